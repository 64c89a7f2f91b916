package de.zenveto.lib.wetterapp.radar;

import android.app.Activity;

import de.zenveto.lib.wetterradar.UiThreadPropertyListener;
import de.zenveto.lib.wetterradar.render.RendererMode;
import de.zenveto.lib.wetterradar.render.RendererState;

import java.beans.PropertyChangeEvent;

/**
 * Updates the zoom buttons and loader mode as the renderer state changes.
 */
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
        if (RendererState.isZoomInChange(event)) {
            // Assumes zoom change events carry a Boolean new value.
            radarFragment.zoomControls.setIsZoomInEnabled((Boolean) event.getNewValue());
        } else if (RendererState.isZoomOutChange(event)) {
            radarFragment.zoomControls.setIsZoomOutEnabled((Boolean) event.getNewValue());
        } else if (RendererState.isModeChange(event)) {
            // Keeps the loader mode in step with the renderer, as configureZoom does at setup.
            radarFragment.app.getLoader().setMode((RendererMode) event.getNewValue());
        } else if (RendererState.isLayerChange(event)) {
        }
    }
}
