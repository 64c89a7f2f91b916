/*
 * Switches prognosis on or off when the radar mode spinner selection changes, and tracks every
 * change except the first callback.
 */
package de.zenveto.lib.wetterradar;

import android.view.View;
import android.widget.AdapterView;

class RadarModeSpinnerListener implements AdapterView.OnItemSelectedListener {
    boolean firstSelection = true;
    final WeatherRadarFragment radar;

    RadarModeSpinnerListener(WeatherRadarFragment radar) {
        this.radar = radar;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // Only position 1 means prognosis; any other position turns it off.
        boolean prognosis = pos == 1;
        this.radar.setPrognosis(prognosis);
        // Android also reports a spinner's initial selection here, so the first call is applied
        // but not tracked.
        if (this.firstSelection) {
            this.firstSelection = false;
        } else {
            this.radar.trackModeState();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
