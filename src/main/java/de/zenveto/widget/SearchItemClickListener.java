/*
 * When a suggestion is picked from the autocomplete list, this runs the activity's search, which
 * reads the search field's text instead of the clicked item.
 */
package de.zenveto.widget;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final WidgetConfigActivity activity;

    SearchItemClickListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.search(null);
    }
}
