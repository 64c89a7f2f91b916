package de.zenveto.lib.wetterradar.util;

/**
 * Interface definition for a callback to be invoked when a tap event occurs.
 * 
 */
public interface OnTapListener {

  /**
   * x and y are the midpoint between both fingers.
   */
  void onTap(float x, float y);

}
