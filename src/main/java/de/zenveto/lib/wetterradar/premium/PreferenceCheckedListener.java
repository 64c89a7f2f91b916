/*
 * Writes a checkbox's new state into the fragment's settings, choosing the setting by the button's
 * view id.
 */
package de.zenveto.lib.wetterradar.premium;

import android.widget.CompoundButton;

import de.zenveto.lib.wetterradar.R;

class PreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final WetterradarPreferencesFragment fragment;

    PreferenceCheckedListener(WetterradarPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Ids other than the forecast, zoom-keep and zoom-control checkboxes fall through all
        // branches and are ignored, unlike in LoopZoomRadioListener.
        if (id == R.id.preferences_wradar_checkbox_forecast) {
                fragment.settings.setForecastEnabled(isChecked);
        } else if (id == R.id.preferences_wradar_checkbox_zoom_keep) {
                fragment.settings.setZoomKeepEnabled(isChecked);
        } else if (id == R.id.preferences_wradar_checkbox_zoomcontrol) {
                fragment.settings.setZoomControlEnabled(isChecked);
        }
    }
}
