/*
 * Forwards renderer state changes to the fragment's UI. Zoom-limit events enable or disable the
 * zoom buttons, and scene events change the loader's refresh period.
 */
package de.zenveto.lib.wetterapp.radar;

import android.app.Activity;

import de.zenveto.lib.wetterradar.UiThreadPropertyListener;
import de.zenveto.lib.wetterradar.render.RendererMode;
import de.zenveto.lib.wetterradar.render.RendererState;

import java.beans.PropertyChangeEvent;

class RadarPropertyListener extends UiThreadPropertyListener {
    /**
     * Parent fragment.
     */
    final RadarFragment radarFragment;

    RadarPropertyListener(RadarFragment radarFragment, Activity activity) {
        super(activity);
        this.radarFragment = radarFragment;
    }

    @Override
    public void onPropertyChanged(PropertyChangeEvent event) {
        // Events are matched in turn by the RendererState helpers. The new value is cast to the
        // type each event carries: Boolean for the zoom limits and RendererMode for the scene.
        if (RendererState.isZoomInEvent(event)) {
            radarFragment.zoomControls.setIsZoomInEnabled((Boolean) event.getNewValue());
        } else if (RendererState.isZoomOutEvent(event)) {
            radarFragment.zoomControls.setIsZoomOutEnabled((Boolean) event.getNewValue());
        } else if (RendererState.isSceneEvent(event)) {
            // This repeats the update configureZoom makes at setup, so the loader follows later
            // scene changes.
            radarFragment.app.getLoader().setRefreshPeriod((RendererMode) event.getNewValue());
        } else if (RendererState.isZoomOverMaxEvent(event)) {
        }
    }
}
