/*
 * Click action of the storage rationale snackbar: when the user taps it, read and write external
 * storage permissions are requested again on the helper's activity.
 */
package de.zenveto.utils.app;

import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

class StorageRetryListener implements View.OnClickListener {

    final PermissionHelper helper;

    StorageRetryListener(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {

        if (WetterApplication.isDevelopmentEnabled()) {
            Log.d(PermissionHelper.tag, "Storage Permission requestet");
        }
        // Request code 103 is the one PermissionHelper.onRequestPermissionsResult handles as the
        // storage case.
        ActivityCompat.requestPermissions(helper.activity,
                PermissionHelper.storagePermissions, 103);
    }
}
