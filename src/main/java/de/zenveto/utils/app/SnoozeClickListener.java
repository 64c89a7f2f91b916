/*
 * Dialog button handler: it stores, as the last version check time, now plus three days (259200
 * seconds) in seconds, in the app settings of the VersionChecker's activity.
 */
package de.zenveto.utils.app;

import android.content.DialogInterface;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.helper.AppSettings;

class SnoozeClickListener implements DialogInterface.OnClickListener {

    final VersionChecker dialog;

    SnoozeClickListener(VersionChecker dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        // snooze 3 days
        AppSettings.setLastVersionCheck(this.dialog.activity, (DateTimeUtils.currentTimeMillis() / 1000) + 3 * 24 * 60 * 60);
    }
}
