/*
 * Forwards a click on the toolbar's action area to the toolbar's listener as an action request,
 * read at click time.
 */
package de.zenveto.lib.wetterradar.premium;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final RadarToolbarFragment toolbar;

    ActionClickListener(RadarToolbarFragment toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        toolbar.listener.onActionRequested();
    }
}
