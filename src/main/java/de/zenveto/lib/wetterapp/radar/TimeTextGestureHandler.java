/*
 * Drag callback for the toolbar's time label. A tap turns the moveable label on at its stored or
 * default spot. A drag repositions the dragged view under the finger. The control bar center
 * captured at drag start decides which label shows on each move, and on drop whether the moveable
 * setting is kept.
 */
package de.zenveto.lib.wetterapp.radar;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import de.zenveto.lib.wetterradar.customviews.DragCallback;

class TimeTextGestureHandler implements DragCallback {
    /**
     * Center of the control bar in screen coordinates at drag start.
     */
    int lastCenterY;

    /**
     * Parent fragment.
     */
    final RadarFragment radarFragment;

    TimeTextGestureHandler(RadarFragment radarFragment) {
        super();
        this.radarFragment = radarFragment;
    }

    @Override
    public void onDown(View view, Rect oldRect, MotionEvent event) {
    }

    @Override
    public void onClick(View view) {
        // With no stored position, gravity 0 centers the label vertically.
        radarFragment.positionMoveableTime(0);
        radarFragment.setTimeTextVisible(true);
        radarFragment.timeStore.setMoveableTime(true, radarFragment.landscape);
        radarFragment.tracker.onStrings("MapsGL", "click", "moveable_time_on");
    }

    @Override
    public void onDragStart(View view, Rect oldRect, MotionEvent event) {
        int height = view.getHeight();
        int width = view.getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // This centers the view on the finger: raw X 540 with width 300 gives a left margin of
        // 390.
        params.leftMargin = (int) event.getRawX() - width / 2;
        // This converts screen Y into the map view's frame and puts the view's bottom at the
        // finger: raw Y 1200, map top 200 and height 100 give a top margin of 900.
        params.topMargin = (int) event.getRawY()
                - radarFragment.getScreenLocation(radarFragment.mapView).y - height;
        view.setLayoutParams(params);
        lastCenterY = radarFragment.getCenterY();
    }

    @Override
    public void onDrag(View view, Rect oldRect, MotionEvent event) {
        // Unlike the moveable label's handler, this switching also applies in fullscreen.
        if ((int) event.getRawY() < lastCenterY) {
            radarFragment.setTimeTextVisible(true);
        } else {
            radarFragment.setTimeTextVisible(false);
        }
    }

    @Override
    public void onDrop(View view, Rect oldRect, MotionEvent event) {
        boolean dropUp = (int) event.getRawY() < lastCenterY;

        // The setting follows the drop side in every mode, fullscreen included.
        radarFragment.timeStore.setMoveableTime(dropUp, radarFragment.landscape);

        // Only upward drops save the margins and report the move.
        if (dropUp) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            radarFragment.timeStore.setMoveableTimeLeft(lp.leftMargin, radarFragment.landscape);
            radarFragment.timeStore.setMoveableTimeTop(lp.topMargin, radarFragment.landscape);
            radarFragment.tracker
                    .onStrings("MapsGL", "move", "moveable_time_on");
        }
    }

    @Override
    public void onRelease(View view, Rect oldRect, MotionEvent event) {
    }
}
