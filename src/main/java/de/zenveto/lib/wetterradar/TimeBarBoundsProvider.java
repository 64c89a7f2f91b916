/*
 * Supplies the area within which the time bar may be dragged over the map, recomputed on each call
 * from the current map width and control bar position.
 */
package de.zenveto.lib.wetterradar;

import android.graphics.Rect;
import android.view.View;

import de.zenveto.lib.wetterradar.customviews.RectProvider;

class TimeBarBoundsProvider implements RectProvider {
    int dragMargin;
    int insetTopBottom;
    final WeatherRadarFragment radar;

    TimeBarBoundsProvider(WeatherRadarFragment radarFragment) {
        this.radar = radarFragment;
        // Dimensions are read once here, so the fragment must be attached when this provider is
        // built.
        this.insetTopBottom = radarFragment.getResources().getDimensionPixelSize(R.dimen.time_moveable_bg_inset_topbottom);
        this.dragMargin = radarFragment.getResources().getDimensionPixelSize(R.dimen.time_moveable_drag_margin);
    }

    @Override
    public Rect getBounds(View childView) {
        int controlTop = this.radar.controlBar.getTop();
        int backgroundWidth = this.radar.mapView.getWidth();
        int dragLeft = this.dragMargin;
        int dragTop = -this.insetTopBottom + this.dragMargin;
        // Example: margin 8, inset 4, map width 1080, child 200 by 60, control top 1500 gives
        // Rect(8, 4, 872, 1444).
        return new Rect(dragLeft, dragTop, (backgroundWidth - childView.getWidth()) - this.dragMargin, (controlTop - childView.getHeight()) + this.insetTopBottom);
    }
}
