/*
 * Click listener that zooms the fragment's map view in. configureZoom attaches it to the zoom
 * controls.
 */
package de.zenveto.lib.wetterapp.radar;

import android.view.View;

class ZoomInClickListener implements View.OnClickListener {
    /**
     * Parent fragment.
     */
    final RadarFragment radarFragment;

    ZoomInClickListener(RadarFragment radarFragment) {
        super();
        this.radarFragment = radarFragment;
    }

    @Override
    public void onClick(View v) {
        radarFragment.mapView.zoomIn();
    }
}
