/*
 * Turns detected gestures into renderer calls on the RadarView. A double tap zooms in at the tap
 * point, a scroll pans, and a fling starts the Scroller-driven animator whose ticks are applied by
 * stepFling. Every callback returns true to consume the event.
 */
package de.zenveto.lib.regenradar.render;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    final RadarView view;

    GestureHandler(RadarView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent ev) {
        view.renderer.zoomIn(new PointF(ev.getX(), ev.getY()));
        view.requestRender();
        return true;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // Scroll distances are the previous position minus the current one, so they are negated to
        // move the map with the finger.
        view.renderer.hitTest(-distanceX, -distanceY);
        view.requestRender();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        view.scroller.fling(0, 0, (int) velocityX, (int) velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        view.flingAnimator.setDuration(view.scroller.getDuration());
        // The fling starts at 0,0 and stepFling pans by the difference from these values, so they
        // must be reset before the animator starts.
        view.lastFlingX = 0;
        view.lastFlingY = 0;
        view.flingAnimator.start();
        return true;
    }
}
