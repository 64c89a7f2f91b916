package de.zenveto.lib.wetterradar.util;

/**
 * Provides access to the last known location and
 * starts and stops location updates.
 */
public interface LocationProvider {

  /**
   * LocationFinder returns null here when no fix is known.
   */
  public GeoLocation getLastLocation();
  public void startUpdates();
  public void stopUpdates();

}
