/*
 * Receives location results found or lost by a location source.
 */
package de.zenveto.lib.wetterradar.util;

/** Listener for location changes */
public interface LocationCallback {

  public void onLocationFound(GeoLocation location);

  public void onLocationLost(GeoLocation location);

}
