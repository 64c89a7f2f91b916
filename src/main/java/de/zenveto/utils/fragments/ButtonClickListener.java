/*
 * Forwards every click to the owning fragment's stopLocalization. It passes null, so the clicked
 * view is never handed on.
 */
package de.zenveto.utils.fragments;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final LocationSearchFragment owner;

    ButtonClickListener(LocationSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.stopLocalization(null);
    }
}
