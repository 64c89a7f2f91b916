/*
 * Tapping the search field cancels any GPS request still running and restores the locate button.
 */
package de.zenveto.widget;

import android.view.View;

class StopLocalizeClickListener implements View.OnClickListener {
    final WidgetConfigActivity activity;

    StopLocalizeClickListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopLocalize(null);
    }
}
