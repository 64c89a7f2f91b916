/*
 * Saves the widget with a stored location when its list row is clicked.
 */
package de.zenveto.widget;

import android.view.View;
import android.widget.TextView;

import de.zenveto.lib.wetterapp.R;

class LocationItemClickListener implements View.OnClickListener {
    final WidgetConfigActivity activity;

    LocationItemClickListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The row's view id is the location id that `createLocationView` set from cursor column 0,
        // so no lookup is needed here.
        activity.saveWidget(((TextView) v.findViewById(R.id.location_txt_locationname)).getText().toString(), v.getId(), false, 0);
    }
}
