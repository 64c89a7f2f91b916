/*
 * Handles the permission result for a location lookup: a grant starts a location request, and a
 * denial opens the search screen only when no location is set yet.
 */
package de.zenveto.lib.wetterapp;

import de.zenveto.utils.app.PermissionCallback;

class SearchCallback implements PermissionCallback {
    final MainActivityBase mainActivity;

    SearchCallback(MainActivityBase mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPermissionGranted() {
        mainActivity.requestLocation();
    }

    @Override
    public void onPermissionDenied() {
        if (mainActivity.location == null) {
            mainActivity.showScreen(R.string.tag_search);
        }
    }
}
