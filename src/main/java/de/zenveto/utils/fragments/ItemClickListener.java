/*
 * Submits the search through the owning fragment with a null argument whenever any list item is
 * clicked. It ignores which item or position was chosen.
 */
package de.zenveto.utils.fragments;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final LocationSearchFragment owner;

    ItemClickListener(LocationSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        owner.submitSearch(null);
    }

}
