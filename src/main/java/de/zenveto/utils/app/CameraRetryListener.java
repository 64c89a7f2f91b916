/*
 * Click action of the camera rationale snackbar: when the user taps it, the camera permission is
 * requested again from the system on the helper's activity.
 */
package de.zenveto.utils.app;

import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

class CameraRetryListener implements View.OnClickListener {

    final PermissionHelper helper;

    CameraRetryListener(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {

        if (WetterApplication.isDevelopmentEnabled()) {
            Log.d(PermissionHelper.tag, "Camera Permission requestet");
        }
        // Request code 102 is the one PermissionHelper.onRequestPermissionsResult handles as the
        // camera case.
        ActivityCompat.requestPermissions(helper.activity,
                PermissionHelper.cameraPermissions, 102);
    }
}
