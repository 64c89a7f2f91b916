/*
 * Applies pinch gestures: each scale event zooms the renderer by the detector's factor around the
 * midpoint of the two pointers that RadarView tracks. When either pointer is unknown the zoom is
 * skipped, but a redraw is still requested.
 */
package de.zenveto.lib.regenradar.render;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;

class ScaleHandler implements ScaleGestureDetector.OnScaleGestureListener {
    final RadarView view;

    ScaleHandler(RadarView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
        if (view.primaryPoint != null && view.secondaryPoint != null) {
            view.renderer.scaleAt(detector.getScaleFactor(), new PointF(
                    (view.primaryPoint.x + view.secondaryPoint.x) / 2,
                    (view.primaryPoint.y + view.secondaryPoint.y) / 2));
        }
        view.requestRender();
        return true;
    }

    @Override
    public boolean onScaleBegin(final ScaleGestureDetector detector) {
        // Returning true lets the detector keep sending scale events for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(final ScaleGestureDetector detector) {
    }
}
