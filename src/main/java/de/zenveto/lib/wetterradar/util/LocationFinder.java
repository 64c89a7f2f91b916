/*
 * Tracks the device location. On construction it picks the newest last-known fix across all
 * providers. startUpdates then subscribes to network-provider updates, and each new fix replaces
 * the cached value and is reported to the LocationCallback.
 */
package de.zenveto.lib.wetterradar.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import de.zenveto.utils.LogCategory;

/**
 * Searches for the current location.
 * Checks in the beginning for the last known location of all providers.
 * On each location update a callback on the listener will be triggered.
 */
public class LocationFinder implements LocationListener, LocationProvider {

  private final LocationManager locationManager;
  private final LocationCallback listener;

  /**
   * Volatile, so a write from onLocationChanged is visible to readers on other threads; it stays
   * null until any fix is known.
   */
  private volatile GeoLocation lastLocation;

  public LocationFinder(LocationCallback listener, Context context) {
    this.listener = listener;
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    this.lastLocation = findLastKnownLocation();
  }

  private GeoLocation findLastKnownLocation() {
    long lastTime = 0;
    Location lastLocation = null;
    // The newest fix by timestamp wins. A provider that throws SecurityException is logged and
    // skipped, so the remaining providers are still checked.
    for (String provider : locationManager.getAllProviders()) {
      try {
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
          long thisTime = location.getTime();
          if (thisTime > lastTime) {
            lastTime = thisTime;
            lastLocation = location;
          }
        }
      } catch(SecurityException e) {
        LogCategory.NET.error("LocationFinder", "while reading last known location", e);
      }
    }
    return lastLocation != null ? GeoLocation.fromLocation(lastLocation) : null;
  }

  @Override
  public GeoLocation getLastLocation() {
    return lastLocation;
  }

  @Override
  public void startUpdates() {
    try {
      // Uses the network provider only, with a 1000 metre minimum distance; the cached fix is
      // reported only if this request did not throw.
      locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, -1, 1000f, this);
      if (lastLocation != null) {
        listener.onLocationFound(lastLocation);
      }
    } catch(IllegalArgumentException e) {
      LogCategory.NET.error("LocationFinder", "while requesting location updates", e);
    } catch(SecurityException e) {
      LogCategory.NET.error("LocationFinder", "while requesting location updates", e);
    }
  }

  @Override
  public void stopUpdates() {
    locationManager.removeUpdates(this);
  }

  @Override
  public void onLocationChanged(Location location) {
    if (location != null) {
      // The cache is replaced before the callback runs, so getLastLocation already returns the new
      // fix inside onLocationFound.
      lastLocation = GeoLocation.fromLocation(location);
      if (lastLocation != null) {
        listener.onLocationFound(lastLocation);
      }
    }
  }

  /**
   * Provider and status changes are ignored.
   */
  @Override
  public void onProviderDisabled(String provider) {
  }

  @Override
  public void onProviderEnabled(String provider) {
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
  }

}
