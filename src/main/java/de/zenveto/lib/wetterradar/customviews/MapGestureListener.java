/*
 * Turns callbacks from the platform GestureDetector, the pinch detector and the two-finger tap
 * detector into calls on the MapView's holder and its current renderer. Each gesture is first
 * reported to the holder through handleGesture. For scale, double tap and two-finger tap, the
 * holder's answer decides which of two renderer methods runs. The scroll state lives across the
 * callbacks of one touch sequence and is reset on each down and at the end of each pinch.
 */
package de.zenveto.lib.wetterradar.customviews;

import android.view.GestureDetector;
import android.view.MotionEvent;

import de.zenveto.lib.wetterradar.util.OnTapListener;
import de.zenveto.lib.wetterradar.util.ScaleDetector;
import de.zenveto.lib.wetterradar.util.ScaleListener;

class MapGestureListener extends GestureDetector.SimpleOnGestureListener implements OnTapListener, ScaleListener {
    /**
     * scrolling and scrollCount carry over between onScroll calls and are cleared only in onDown
     * and onScaleEnd.
     */
    boolean scrolling;
    int scrollCount;
    final MapView mapView;
    String tag = "MapView";
    int scrollCountLimit = 10;
    int scrollDistanceLimit = 15;
    int scrollStepThreshold = 2;

    MapGestureListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // only treat the events as scrolling after enough steps or a large enough distance
        if (Math.abs(distanceX) >= scrollStepThreshold || Math.abs(distanceY) >= scrollStepThreshold) {
            // Steps under 2 px on both axes are not counted. Scrolling then starts after 11
            // counted steps (count above 10) or after any single step over 15 px, whichever comes
            // first.
            scrollCount++;
        }
        if (!scrolling) {
            if (scrollCount > scrollCountLimit || Math.abs(distanceX) > scrollDistanceLimit || Math.abs(distanceY) > scrollDistanceLimit) {
                scrolling = true;
            }
        }
        if (scrolling) {
            mapView.viewHolder.handleGesture(GestureType.SCROLL, null);
            // Once scrolling is set it stays on until the next reset, and each further step passes
            // the raw distances to the renderer.
            mapView.renderer.onFling(distanceX, distanceY);
        }

        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        scrollCount = 0;
        scrolling = false;
        mapView.viewHolder.handleGesture(GestureType.DOWN, e);
        mapView.renderer.onTouchEnd();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mapView.viewHolder.handleGesture(GestureType.FLING, null);
        mapView.renderer.onDragStart(velocityX, velocityY);
        return true;
    }

    @Override
    public boolean onScale(ScaleDetector detector) {
        boolean handled = mapView.viewHolder.handleGesture(GestureType.SCALE, null);
        if (handled) {
            // If the holder handled the pinch, the renderer gets only the focus Y; otherwise it
            // gets the scale factor and both focus coordinates.
            mapView.renderer.onZoom(detector.getFocusY());
        } else {
            mapView.renderer.onPinch(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleDetector detector) {
        scrollCount = 0;
        scrolling = false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean handled = mapView.viewHolder.handleGesture(GestureType.DOUBLE_TAP, e);
        if (handled) {
            mapView.renderer.onStop();
        } else {
            mapView.renderer.onDragEnd(e.getX(), e.getY());
        }

        return true;
    }

    @Override
    public void onTap(float x, float y) {
        boolean handled = mapView.viewHolder.handleGesture(GestureType.TWO_FINGER_TAP, null);
        if (handled) {
            mapView.renderer.onPause();
        } else {
            mapView.renderer.onFlingEnd(x, y);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        mapView.viewHolder.handleGesture(GestureType.SINGLE_TAP_CONFIRMED, e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mapView.viewHolder.handleGesture(GestureType.LONG_PRESS, e);
    }
}
