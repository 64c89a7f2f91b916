/*
 * Check listener for the wind arrows checkbox; it ignores other buttons and the isChecked
 * argument, since the fragment reads the checkbox itself.
 */
package de.zenveto.lib.weather.ui;

import android.widget.CompoundButton;

import de.zenveto.lib.weather.R;

class WindArrowsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final WeatherPreferencesFragment fragment;

    WindArrowsCheckListener(WeatherPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.preferences_weather_checkbox_nautic_windarrows) {
            fragment.onArrowsToggled();
        }
    }
}
