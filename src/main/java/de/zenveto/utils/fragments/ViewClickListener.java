/*
 * Forwards each click to the fragment's stopLocalization and passes the clicked view, whereas
 * ButtonClickListener passes null.
 */
package de.zenveto.utils.fragments;

import android.view.View;

class ViewClickListener implements View.OnClickListener {

    final LocationSearchFragment owner;

    ViewClickListener(LocationSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.stopLocalization(view);
    }
}
