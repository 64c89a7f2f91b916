/*
 * Saves the loop zoom choice for the low, medium and high levels when a radio button in
 * WetterradarPreferencesFragment is checked. Each *_5 button stores false and each *_15 button
 * stores true in the fragment's settings, which are read at the time of the event.
 */
package de.zenveto.lib.wetterradar.premium;

import android.widget.RadioGroup;

import de.zenveto.lib.wetterradar.R;

class LoopZoomRadioListener implements RadioGroup.OnCheckedChangeListener {
    final WetterradarPreferencesFragment fragment;

    LoopZoomRadioListener(WetterradarPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.preferences_wradar_rb_loop_zoom_low_5) {
            fragment.settings.setZoomLevelLow(false);
        } else if (checkedId == R.id.preferences_wradar_rb_loop_zoom_low_15) {
            fragment.settings.setZoomLevelLow(true);
        } else if (checkedId == R.id.preferences_wradar_rb_loop_zoom_medium_5) {
            fragment.settings.setZoomLevelMedium(false);
        } else if (checkedId == R.id.preferences_wradar_rb_loop_zoom_medium_15) {
            fragment.settings.setZoomLevelMedium(true);
        } else if (checkedId == R.id.preferences_wradar_rb_loop_zoom_high_5) {
            fragment.settings.setZoomLevelHigh(false);
        } else if (checkedId == R.id.preferences_wradar_rb_loop_zoom_high_15) {
            fragment.settings.setZoomLevelHigh(true);
        } else
            throw new IllegalArgumentException("I don't know what I am doing here!");
    }
}
