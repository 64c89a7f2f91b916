/*
 * Toggles the toolbar's playing flag on a play click and reports the change as user-driven.
 */
package de.zenveto.lib.wetterradar.premium;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final RadarToolbarFragment toolbar;

    PlayClickListener(RadarToolbarFragment toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        // The flag flips first because updatePlayback reads it.
        toolbar.playing = !toolbar.playing;
        final boolean changedByUser = true;
        toolbar.updatePlayback(changedByUser);
    }
}
