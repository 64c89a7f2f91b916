/*
 * Forwards taps on the play and slider layouts to the fragment's onPlayClicked, which tells them
 * apart by view id.
 */
package de.zenveto.lib.regenradar;

import android.view.View;

class RegenRadarClickListener implements View.OnClickListener {

    final RegenRadarFragment fragment;

    RegenRadarClickListener(RegenRadarFragment regenRadarFragment) {
        fragment = regenRadarFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPlayClicked(v);
    }
}
