/*
 * Forwards every click to the owning fragment's startLocalization and passes the clicked view
 * along.
 */
package de.zenveto.utils.fragments;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final LocationSearchFragment owner;

    ActionClickListener(LocationSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.startLocalization(v);
    }

}
