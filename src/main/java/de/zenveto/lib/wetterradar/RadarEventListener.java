/*
 * Routes renderer property changes to the radar screen. Zoom-limit events enable or disable the
 * zoom buttons, and scene changes set the loader's refresh period. Zooming past the maximum
 * triggers the paywall teaser.
 */
package de.zenveto.lib.wetterradar;

import android.app.Activity;

import de.zenveto.lib.wetterradar.render.RendererMode;
import de.zenveto.lib.wetterradar.render.RendererState;

import java.beans.PropertyChangeEvent;

class RadarEventListener extends UiThreadPropertyListener {
    final WeatherRadarFragment radar;

    RadarEventListener(WeatherRadarFragment radar, Activity activity) {
        super(activity);
        this.radar = radar;
    }

    @Override
    public void onPropertyChanged(PropertyChangeEvent event) {
        // The checks run in order and the first matching type wins, while other events are
        // ignored. Zoom events must carry a Boolean and scene events a RendererMode, or the cast
        // throws.
        if (RendererState.isZoomInEvent(event)) {
            this.radar.zoomControls.setIsZoomInEnabled(((Boolean) event.getNewValue()).booleanValue());
        } else if (RendererState.isZoomOutEvent(event)) {
            this.radar.zoomControls.setIsZoomOutEnabled(((Boolean) event.getNewValue()).booleanValue());
        } else if (RendererState.isSceneEvent(event)) {
            this.radar.app.getLoader().setRefreshPeriod((RendererMode) event.getNewValue());
        } else if (RendererState.isZoomOverMaxEvent(event)) {
            this.radar.paywallTeaser.onAction();
        }
    }
}
