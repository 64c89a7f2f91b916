/*
 * Data set observer that calls rebuildChildren on its LinearListView whenever the observed data
 * changes or is invalidated, treating both events the same way.
 */
package de.zenveto.lib.weather.customviews;

import android.database.DataSetObserver;

class LinearListObserver extends DataSetObserver {
    final LinearListView list;

    LinearListObserver(LinearListView listView) {
        this.list = listView;
    }

    @Override
    public void onChanged() {
        list.rebuildChildren();
    }

    @Override
    public void onInvalidated() {
        list.rebuildChildren();
    }
}
