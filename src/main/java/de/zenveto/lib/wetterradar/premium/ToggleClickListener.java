package de.zenveto.lib.wetterradar.premium;

import android.view.View;

import de.zenveto.lib.wetterradar.R;

/**
 * Lets a tap anywhere on a settings row flip that row's checkbox. Changing the checkbox fires
 * PreferenceCheckedListener when one is attached, and that listener saves the new value.
 */
class ToggleClickListener implements View.OnClickListener {

    final WetterradarPreferencesFragment fragment;

    ToggleClickListener(WetterradarPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids compared here belong to the row layouts, not to the checkboxes themselves.
        if (id == R.id.preferences_wradar_ll_settings_forecast) {
            fragment.forecastCheckbox.setChecked(!fragment.forecastCheckbox.isChecked());
        } else if (id == R.id.preferences_wradar_ll_settings_zoom_keep) {
            fragment.zoomKeepCheckbox.setChecked(!fragment.zoomKeepCheckbox.isChecked());
        } else if (id == R.id.preferences_wradar_ll_settings_zoomcontrol) {
            fragment.zoomControlCheckbox.setChecked(!fragment.zoomControlCheckbox.isChecked());
        }
    }
}
