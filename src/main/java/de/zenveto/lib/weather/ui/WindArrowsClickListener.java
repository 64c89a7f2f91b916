/*
 * Click handler for the wind arrows row; it inverts the checkbox, and that change reaches
 * onArrowsToggled through the check listener.
 */
package de.zenveto.lib.weather.ui;

import android.view.View;

import de.zenveto.lib.weather.R;

class WindArrowsClickListener implements View.OnClickListener {

    final WeatherPreferencesFragment fragment;

    WindArrowsClickListener(WeatherPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.preferences_weather_ll_settings_nautic_windarrows) {
            fragment.windArrowsCheckBox.setChecked(!fragment.windArrowsCheckBox.isChecked());
        }
    }
}
