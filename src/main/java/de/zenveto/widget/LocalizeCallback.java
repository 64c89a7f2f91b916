/*
 * Waits for the location permission request started from `localize` and, if permission is granted,
 * calls `localize` again with the same view; a denial changes nothing.
 */
package de.zenveto.widget;

import android.view.View;

import de.zenveto.utils.app.PermissionCallback;

class LocalizeCallback implements PermissionCallback {
    final View view;
    final WidgetConfigActivity activity;

    LocalizeCallback(WidgetConfigActivity activity, View v) {
        this.activity = activity;
        this.view = v;
    }

    @Override
    public void onPermissionGranted() {
        activity.localize(view);
    }

    @Override
    public void onPermissionDenied() {

    }
}
