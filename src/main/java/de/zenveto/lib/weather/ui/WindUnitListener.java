/*
 * Maps the checked segment id to the fragment's matching unit method and ignores any unknown id.
 */
package de.zenveto.lib.weather.ui;

import android.widget.RadioGroup;

import de.zenveto.lib.weather.R;

class WindUnitListener implements RadioGroup.OnCheckedChangeListener {

    final WeatherPreferencesFragment fragment;

    WindUnitListener(WeatherPreferencesFragment fragment) {
        this.fragment = fragment;
    }


    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Skipped while the fragment is detached, because each select method needs getActivity for
        // its context.
        if (fragment.getActivity() != null) {
            if (checkedId == R.id.preferences_weather_rb_windunit_bft) {
                fragment.selectBft();
            } else if (checkedId == R.id.preferences_weather_rb_windunit_kmh) {
                fragment.selectKmh();
            } else if (checkedId == R.id.preferences_weather_rb_windunit_knot) {
                fragment.selectKnots();
            }
        }
    }
}
