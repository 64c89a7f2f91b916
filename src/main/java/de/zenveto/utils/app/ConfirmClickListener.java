/*
 * Dialog button handler: when the user confirms, it stores the version-ignored flag as true in the
 * app settings of the VersionChecker's activity.
 */
package de.zenveto.utils.app;

import android.content.DialogInterface;

import de.zenveto.utils.helper.AppSettings;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final VersionChecker dialog;

    ConfirmClickListener(VersionChecker dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ignore version
        AppSettings.setVersionIgnored(this.dialog.activity, true);
    }
}
