package de.zenveto.lib.wetterradar;

import android.view.View;

/**
 * The zoom-out button zooms the owner's map view out; the clicked view is ignored.
 */
class MapButtonClickListener
    implements android.view.View.OnClickListener
{
    final WeatherRadarFragment owner;

    MapButtonClickListener(WeatherRadarFragment weatherradarfragment)
    {
        owner = weatherradarfragment;
    }

    public void onClick(View view)
    {
        owner.mapView.zoomOut();
    }
}
