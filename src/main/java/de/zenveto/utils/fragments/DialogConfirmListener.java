/*
 * Calls the fragment's deleteLocationsAboveLimit on any button press of its dialog. It ignores
 * both the dialog and which button was pressed.
 */
package de.zenveto.utils.fragments;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final LocationSearchFragment owner;

    DialogConfirmListener(LocationSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.deleteLocationsAboveLimit();
    }
}
