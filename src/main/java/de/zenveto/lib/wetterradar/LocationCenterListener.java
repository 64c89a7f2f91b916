/*
 * On a granted location permission it starts locating in the mode that centers the map on the
 * user; a denied permission changes nothing.
 */
package de.zenveto.lib.wetterradar;

import de.zenveto.utils.app.PermissionCallback;

class LocationCenterListener implements PermissionCallback {
    final WeatherRadarFragment radar;

    LocationCenterListener(WeatherRadarFragment radar) {
        this.radar = radar;
    }

    @Override
    public void onPermissionGranted() {
        this.radar.startLocating(LocationMode.MY_LOCATION_CENTERED);
    }

    @Override
    public void onPermissionDenied() {
    }
}
