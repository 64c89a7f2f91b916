/*
 * Forwards slider events to the fragment. A user drag shows the touched frame at once. Touching
 * the slider stops playback but remembers whether it was running, and releasing it restarts
 * playback from the next frame if so. Progress changes made by code are ignored, so setProgress in
 * showFrame does not feed back. An index outside the frame list is caught and logged.
 */
package de.zenveto.lib.regenradar;

import android.widget.SeekBar;

import de.zenveto.utils.LogCategory;

class RegenRadarSeekListener implements SeekBar.OnSeekBarChangeListener {

    final RegenRadarFragment fragment;

    RegenRadarSeekListener(RegenRadarFragment regenRadarFragment) {
        fragment = regenRadarFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            try {
                fragment.showFrame(progress);
            } catch (IndexOutOfBoundsException e) {
                LogCategory.logException(e);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.stopWithLoop(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.onSeekFinished();
    }
}
