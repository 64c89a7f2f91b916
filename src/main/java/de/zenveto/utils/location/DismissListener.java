/*
 * Dismiss listener for the name-search choice dialog; it keeps a reference to its owning task and
 * takes no action when the dialog closes.
 */
package de.zenveto.utils.location;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnDismissListener {
    final LocationSearchTask owner;

    DismissListener(LocationSearchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {

    }
}
