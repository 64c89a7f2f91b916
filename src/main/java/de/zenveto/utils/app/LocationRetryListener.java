/*
 * Click action of the location rationale snackbar: when the user taps it, the coarse and fine
 * location permissions are requested again on the helper's activity.
 */
package de.zenveto.utils.app;

import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

class LocationRetryListener implements View.OnClickListener {

    final PermissionHelper helper;

    LocationRetryListener(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {

        if (WetterApplication.isDevelopmentEnabled()) {
            Log.d(PermissionHelper.tag, "Location Permission requestet");
        }
        // Request code 101 is the one PermissionHelper.onRequestPermissionsResult handles as the
        // location case.
        ActivityCompat.requestPermissions(helper.activity,
                PermissionHelper.locationPermissions, 101);
    }
}
