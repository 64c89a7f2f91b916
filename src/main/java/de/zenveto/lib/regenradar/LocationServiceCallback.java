/*
 * Starts a location search once a requested location permission is granted, resetting messageShown
 * first so failure toasts can show again; a denial changes nothing.
 */
package de.zenveto.lib.regenradar;

import de.zenveto.utils.app.PermissionCallback;

/**
 * Reacts on granting permission callback.
 */
class LocationServiceCallback implements PermissionCallback {

    final LocationClickListener clickListener;

    LocationServiceCallback(LocationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPermissionGranted() {
        clickListener.controller.messageShown = false;
        clickListener.controller.startLocationSearch();
    }

    @Override
    public void onPermissionDenied() {
        // nothing to be done
    }
}
