package de.zenveto.lib.wetterradar;

import android.view.View;

class RadarControlsClickListener implements View.OnClickListener {
    final WeatherRadarFragment radar;

    RadarControlsClickListener(WeatherRadarFragment radar) {
        this.radar = radar;
    }

    @Override
    public void onClick(View v) {
        // The zoom-in button zooms the map view in.
        this.radar.mapView.zoomIn();
    }
}
