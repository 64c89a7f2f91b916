/*
 * Handles taps and drags on the time element in the control bar. A tap toggles playback, and a
 * drag decides whether the moveable time display is kept over the map. In fullscreen the display
 * is forced on at drag start and never hidden while dragging. Outside fullscreen, the side of the
 * control bar's center where the finger is dropped decides. Positions are saved per orientation
 * through the landscape flag.
 */
package de.zenveto.lib.wetterradar;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import de.zenveto.lib.wetterradar.customviews.DragCallback;

class TimeBarTouchListener implements DragCallback {
    /**
     * Threshold captured in onDragStart; onDrag and onDrop compare raw y against it.
     */
    int lastTouchY;
    final WeatherRadarFragment radar;

    TimeBarTouchListener(WeatherRadarFragment radar) {
        this.radar = radar;
    }

    @Override
    public void onDown(View childView, Rect viewBounds, MotionEvent event) {
    }

    @Override
    public void onClick(View childView) {
        // The new state is the inverse of the fragment's current playing flag, and the loop state
        // is tracked after it.
        this.radar.toolbarFragment.setPlaying(!this.radar.playing);
        this.radar.trackLoopState();
    }

    @Override
    public void onDragStart(View childView, Rect viewBounds, MotionEvent event) {
        this.lastTouchY = this.radar.getControlBarCenterY();
        // In fullscreen the display is switched on at once, and tracked only when it was off
        // before.
        if (this.radar.fullscreen && !this.radar.mapSettings.isMoveableTime(this.radar.landscape)) {
            this.radar.mapSettings.setMoveableTime(true, this.radar.landscape);
            this.radar.tracker.onStrings("Maps", "move", "moveable_time_on");
        }
    }

    @Override
    public void onDrag(View childView, Rect viewBounds, MotionEvent event) {
        // Fullscreen keeps the display visible whatever the finger position.
        if (!this.radar.fullscreen) {
            if (((int) event.getRawY()) < this.lastTouchY) {
                this.radar.setTimeMoveableVisible(true);
            } else {
                this.radar.setTimeMoveableVisible(false);
            }
        }
    }

    @Override
    public void onDrop(View childView, Rect viewBounds, MotionEvent event) {
        boolean timeMoveableVisible = ((int) event.getRawY()) < this.lastTouchY;
        // Outside fullscreen the drop decides. Below the threshold, the setting is turned off and
        // the saved position reset, so a later tap or drag starts from defaults.
        if (!this.radar.fullscreen) {
            this.radar.mapSettings.setMoveableTime(timeMoveableVisible, this.radar.landscape);
            if (!timeMoveableVisible) {
                this.radar.mapSettings.resetMoveableTime(this.radar.landscape);
                this.radar.tracker.onStrings("Maps", "move", "moveable_time_off");
            }
        }
        // Runs in both modes, but in fullscreen a drop below the threshold saves nothing and
        // leaves the setting on.
        if (timeMoveableVisible) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) childView.getLayoutParams();
            this.radar.mapSettings.setMoveableTimeLeft(lp.leftMargin, this.radar.landscape);
            this.radar.mapSettings.setMoveableTimeTop(lp.topMargin, this.radar.landscape);
        }
    }

    @Override
    public void onRelease(View childView, Rect viewBounds, MotionEvent event) {
    }
}
