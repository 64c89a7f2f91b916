/*
 * Click listener that zooms the fragment's map view out. configureZoom attaches it to the zoom
 * controls.
 */
package de.zenveto.lib.wetterapp.radar;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener {
    /**
     * Parent fragment.
     */
    final RadarFragment radarFragment;

    ZoomOutClickListener(RadarFragment radarFragment) {
        super();
        this.radarFragment = radarFragment;
    }

    @Override
    public void onClick(View v) {
        radarFragment.mapView.zoomOut();
    }
}
