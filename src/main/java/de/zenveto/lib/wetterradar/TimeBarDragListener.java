/*
 * Handles taps and drags on a time element that can be pulled up onto the map. A tap places the
 * moveable time display and enables it. A drag moves the element under the finger and shows the
 * moveable time only while the finger is above the control bar's center; the drop saves that
 * choice and, when shown, the position. Settings are stored per orientation through the landscape
 * flag.
 */
package de.zenveto.lib.wetterradar;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import de.zenveto.lib.wetterradar.customviews.DragCallback;

class TimeBarDragListener implements DragCallback {
    /**
     * Threshold set in onDragStart and read by onDrag and onDrop, so drag start must come first.
     */
    int lastTouchY;
    final WeatherRadarFragment radar;

    TimeBarDragListener(WeatherRadarFragment radar) {
        this.radar = radar;
    }

    @Override
    public void onDown(View childView, Rect viewBounds, MotionEvent event) {
    }

    @Override
    public void onClick(View childView) {
        // A tap enables the display without a drag, saving the flag but no position, and tracks it
        // as a click.
        this.radar.placeTimeMoveable(0);
        this.radar.setTimeMoveableVisible(true);
        this.radar.mapSettings.setMoveableTime(true, this.radar.landscape);
        this.radar.tracker.onStrings("Maps", "click", "moveable_time_on");
    }

    @Override
    public void onDragStart(View childViewContainer, Rect viewBounds, MotionEvent event) {
        int height = childViewContainer.getHeight();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) childViewContainer.getLayoutParams();
        // The element is centered horizontally on the finger and sits just above it in map
        // coordinates. Example: raw x 500 and width 200 give left 400; raw y 1200, map top 150 and
        // height 60 give top 990.
        lp.leftMargin = ((int) event.getRawX()) - (childViewContainer.getWidth() / 2);
        lp.topMargin = (((int) event.getRawY()) - this.radar.getScreenLocation(this.radar.mapView).y) - height;
        childViewContainer.setLayoutParams(lp);
        this.lastTouchY = this.radar.getControlBarCenterY();
    }

    @Override
    public void onDrag(View childView, Rect viewBounds, MotionEvent event) {
        // A smaller raw y means the finger is above the threshold, so the display shows while
        // dragging up and hides below.
        if (((int) event.getRawY()) < this.lastTouchY) {
            this.radar.setTimeMoveableVisible(true);
        } else {
            this.radar.setTimeMoveableVisible(false);
        }
    }

    @Override
    public void onDrop(View childView, Rect viewBounds, MotionEvent event) {
        // Dropped below the threshold, only the setting is turned off; the stored position is left
        // unchanged and nothing is tracked.
        boolean timeMoveableVisible = ((int) event.getRawY()) < this.lastTouchY;
        this.radar.mapSettings.setMoveableTime(timeMoveableVisible, this.radar.landscape);
        if (timeMoveableVisible) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) childView.getLayoutParams();
            this.radar.mapSettings.setMoveableTimeLeft(lp.leftMargin, this.radar.landscape);
            this.radar.mapSettings.setMoveableTimeTop(lp.topMargin, this.radar.landscape);
            this.radar.tracker.onStrings("Maps", "move", "moveable_time_on");
        }
    }

    @Override
    public void onRelease(View childView, Rect viewBounds, MotionEvent event) {
    }
}
