/*
 * Click handler for the "current place" row, which needs location permission before the dynamic
 * update-interval dialog may open.
 */
package de.zenveto.widget;

import android.view.View;

class LocalizePermissionClickListener implements View.OnClickListener {
    final WidgetConfigActivity activity;

    LocalizePermissionClickListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // With permission already held, the dialog opens at once; otherwise
        // `LocalizePermissionCallback` opens it after a grant.
        if (activity.permissionHelper.checkLocationPermission()) {
            activity.showUpdateIntervalDialog(activity);
        } else {
            activity.permissionHelper.requestLocationPermission(new LocalizePermissionCallback(this));
        }
    }
}
