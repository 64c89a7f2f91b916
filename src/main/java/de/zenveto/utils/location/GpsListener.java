/*
 * Listens to one platform location provider for a single GpsLocator search and stops after the
 * first update or when that provider is switched off. It works directly on the locator's
 * package-visible fields: the location manager, the best location so far and the searching flag.
 */
package de.zenveto.utils.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsListener implements LocationListener {

    final GpsLocator locator;

    @Override
    public void onLocationChanged(Location loc) {
        // Unregistering and calling abort(false) also cancels the pending timeout tasks, so they
        // cannot report ABORT after this fix.
        locator.locationManager.removeUpdates(this);
        locator.abort(false);

        if (loc != null) {
            // The earlier best location is kept if isBetterLocation rejects this one; SUCCESS is
            // reported either way.
            locator.bestLocation = (locator.isBetterLocation(loc, locator.bestLocation)) ? loc
                    : locator.bestLocation;
            locator.resultCallback.onLocation(locator.bestLocation,
                    FindStatus.SUCCESS);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // clean up
        locator.locationManager.removeUpdates(this);
        locator.abort(false);

        // return null
        locator.resultCallback.onLocation(null, FindStatus.DISABLED);
        locator.searching = false;
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public GpsListener(GpsLocator locator) {
        this.locator = locator;
    }
}
