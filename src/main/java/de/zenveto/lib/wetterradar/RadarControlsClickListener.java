package de.zenveto.lib.wetterradar;

import android.view.View;

class RadarControlsClickListener implements View.OnClickListener {
    final WeatherRadarFragment radar;

    RadarControlsClickListener(WeatherRadarFragment radar) {
        this.radar = radar;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the controls container are forwarded to the map view.
        this.radar.mapView.onControlsClicked();
    }
}
