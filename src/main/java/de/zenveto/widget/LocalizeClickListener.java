/*
 * Click handler for the locate button that passes the clicked view to the activity's `localize`,
 * which disables that view and shows its spinner.
 */
package de.zenveto.widget;

import android.view.View;

class LocalizeClickListener implements View.OnClickListener {
    final WidgetConfigActivity activity;

    LocalizeClickListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.localize(v);
    }
}
