/*
 * Runs after the "current place" row asks for location permission: if permission is granted, it
 * opens the update-interval dialog; if it is denied, nothing happens and the dialog stays closed.
 */
package de.zenveto.widget;

import de.zenveto.utils.app.PermissionCallback;

class LocalizePermissionCallback implements PermissionCallback {
    final LocalizePermissionClickListener clickListener;

    LocalizePermissionCallback(LocalizePermissionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPermissionGranted() {
        clickListener.activity.showUpdateIntervalDialog(clickListener.activity);
    }

    @Override
    public void onPermissionDenied() {

    }
}
