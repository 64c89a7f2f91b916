/*
 * Handles the choice of an update interval for a dynamic-location widget and saves the widget as
 * "Dynamic Location".
 */
package de.zenveto.widget;

import android.content.DialogInterface;

import de.zenveto.lib.wetterapp.R;

class UpdateIntervalClickListener implements DialogInterface.OnClickListener {
    final WidgetConfigActivity activity;

    UpdateIntervalClickListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item the user clicked is labelled from `widget_location_update_interval`, and its
        // index `which` picks the entry at the same position in `location_update_interval_ms`, so
        // the two arrays must stay in the same order and length.
        String[] intervals = activity.getResources().getStringArray(R.array.location_update_interval_ms);
        long interval = Long.parseLong(intervals[which]);
        // Location id -1 marks the location as dynamic, not a stored row.
        activity.saveWidget("Dynamic Location", -1, true, interval);
    }
}
