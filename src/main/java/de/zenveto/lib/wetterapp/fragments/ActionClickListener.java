/*
 * Forwards every click on the view it is attached to into the owning warnings fragment's
 * openSearch call.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final WarningsPreferenceFragment owner;

    ActionClickListener(WarningsPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openSearch();
    }
}
