/*
 * Routes clicks on the edit button to the fragment's onToolbarCreated, which switches the location
 * list into or out of edit mode.
 */
package de.zenveto.utils.fragments;

import android.view.View;

class EditButtonClickListener implements View.OnClickListener {
    final LocationSearchFragment fragment;

    EditButtonClickListener(LocationSearchFragment locationSearchFragment) {
        fragment = locationSearchFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onToolbarCreated();
    }

}
