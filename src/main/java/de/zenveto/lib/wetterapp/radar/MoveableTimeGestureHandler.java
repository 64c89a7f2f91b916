/*
 * Drag callback for the moveable time label on the map. Each drag start captures the control bar's
 * center in screen coordinates. Each move and the drop compare the touch's raw screen Y against
 * that center. Above it counts as up, which keeps the moveable label. Outside fullscreen, dropping
 * below the center turns the setting off. Results and upward drop margins are saved per
 * orientation in the fragment's time store.
 */
package de.zenveto.lib.wetterapp.radar;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import de.zenveto.lib.wetterradar.customviews.DragCallback;

class MoveableTimeGestureHandler implements DragCallback {
    /**
     * Center of the control bar in screen coordinates at drag start.
     */
    int lastCenterY;

    /**
     * Parent fragment.
     */
    final RadarFragment radarFragment;

    MoveableTimeGestureHandler(RadarFragment radarFragment) {
        super();
        this.radarFragment = radarFragment;
    }

    @Override
    public void onDown(View view, Rect oldRect, MotionEvent event) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDragStart(View view, Rect oldRect, MotionEvent event) {
        // This is stored once so that onDrag and onDrop both compare against the same line.
        lastCenterY = radarFragment.getCenterY();
        // In fullscreen the moveable label is already shown. Dragging it turns the setting on, so
        // it stays shown after fullscreen ends.
        if (radarFragment.fullscreen && !radarFragment.timeStore.isMoveableTime(radarFragment.landscape)) {
            radarFragment.timeStore.setMoveableTime(true, radarFragment.landscape);
            radarFragment.tracker.onStrings("MapsGL", "move", "moveable_time_on");
        }
    }

    @Override
    public void onDrag(View view, Rect oldRect, MotionEvent event) {
        // Fullscreen has no control bar to return to, so labels are only switched outside it.
        if (!radarFragment.fullscreen) {
            if ((int) event.getRawY() < lastCenterY) {
                radarFragment.setTimeTextVisible(true);
            } else {
                radarFragment.setTimeTextVisible(false);
            }
        }
    }

    @Override
    public void onDrop(View view, Rect oldRect, MotionEvent event) {
        // A raw Y of 900 against a center of 1500 counts as up.
        boolean dropUp = (int) event.getRawY() < lastCenterY;

        if (!radarFragment.fullscreen) {
            radarFragment.timeStore.setMoveableTime(dropUp, radarFragment.landscape);
            // Dropping below the center turns the setting off and resets the stored placement for
            // this orientation.
            if (!dropUp) {
                radarFragment.timeStore.resetMoveableTime(radarFragment.landscape);
                radarFragment.tracker
                        .onStrings("MapsGL", "move", "moveable_time_off");
            }
        }

        // Only an upward drop saves the margins, so the label reopens where it was left. This also
        // runs in fullscreen.
        if (dropUp) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            radarFragment.timeStore.setMoveableTimeLeft(lp.leftMargin, radarFragment.landscape);
            radarFragment.timeStore.setMoveableTimeTop(lp.topMargin, radarFragment.landscape);
        }
    }

    @Override
    public void onRelease(View view, Rect oldRect, MotionEvent event) {
    }
}
