/*
 * Starts the fragment's search when Enter goes down in the search field and consumes that event.
 * All other key events pass through. submitSearch ignores its view argument, so null is passed.
 */
package de.zenveto.utils.fragments;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final LocationSearchFragment fragment;

    SearchKeyListener(LocationSearchFragment locationSearchFragment) {
        fragment = locationSearchFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            fragment.submitSearch(null);
            return true;
        }
        return false;
    }

}
