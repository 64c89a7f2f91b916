/*
 * Handles the No button of the last-known-location prompt: it cancels the dialog, and no result
 * reaches the search callback.
 */
package de.zenveto.utils.location;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final LocationSearchTask owner;

    CancelClickListener(LocationSearchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
