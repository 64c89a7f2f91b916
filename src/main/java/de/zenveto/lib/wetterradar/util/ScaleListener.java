package de.zenveto.lib.wetterradar.util;

/**
 * Event listener for an encapsulated scale detector touch handling.
 *
 */
public interface ScaleListener {

  /**
   * Receives the detector so focus and factor can be queried.
   */
  boolean onScale(ScaleDetector detector);
  void onScaleEnd(ScaleDetector detector);
  
}
