/*
 * Starts the activity's search when Enter is pressed in the search field.
 */
package de.zenveto.widget;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final WidgetConfigActivity activity;

    SearchKeyListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only ACTION_DOWN counts, so one press starts one search and not a second one on key up.
        // Returning true consumes Enter so the field doesn't handle it as well.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.search(null);
            ret = true;
        }
        return ret;
    }
}
