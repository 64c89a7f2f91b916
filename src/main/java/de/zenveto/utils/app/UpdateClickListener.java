/*
 * Dialog button listener that opens the application's store page, using the activity held by the
 * VersionChecker.
 */
package de.zenveto.utils.app;

import android.content.DialogInterface;

import de.zenveto.utils.AppLinks;

/**
 * "Update now": opens this application's store page.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {

    final VersionChecker dialog;

    UpdateClickListener(VersionChecker dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is the VersionChecker field, not the DialogInterface parameter of the same
        // name.
        AppLinks.openBaseStore(this.dialog.activity);
    }
}
