package de.zenveto.lib.weather.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * <h3>Description</h3>
 * <p>
 * This is the myScrollView class which handles a special snapping between
 * the top position and a middle position.
 * </p>
 *
 * @see ScrollView
 * @see OnGestureListener
 *
 */
public class MyVerticalScrollView extends ScrollView implements
        GestureDetector.OnGestureListener {

    private boolean enabled = true;
    private float downY;
    private int middlePosition;
    private boolean dragging;
    // when expanded an touch on "expanded map" needs to be handled; by this
    // flag the intercepting of the Touch Event is forced.
    private boolean touchConsumed;
    private View.OnTouchListener _touchListener;

    private GestureDetector gestureDetector;
    // sets the speed of animation for flingGesture
    private final float scrollFactor = 10.0f;
    // flag defining if we are collapsed (snapped to the horizontal menu) or if
    // we are at the upper position
    private boolean expanded;

    public MyVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * <h3>Description</h3>
     * <p>
     * Intercepts the touch events if the scroll view is enabled.
     * </p>
     *
     *
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // The external listener is asked only on ACTION_DOWN. If it claims the event, the whole
        // gesture is intercepted, and touchConsumed makes the next onTouchEvent decline.
        if (_touchListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (_touchListener.onTouch(this.getRootView(), ev)) {
                touchConsumed = true;
                return true; // onTouchEvent then ignores this event
            }
        }

        if (!enabled)
            return false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
        }

        // The non-short-circuit & makes the gesture detector see every event even when ScrollView
        // declines. Interception happens only when both agree.
        dragging = super.onInterceptTouchEvent(ev)
                & gestureDetector.onTouchEvent(ev);
        return dragging;
    }

    /**
     * <h3>Description</h3>
     * <p>
     * This method handles touch events. Here we handle the swipe gesture.
     * </p>
     *
     *
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The flag holds for one event only. Returning false here on a DOWN means this view gets
        // no more events of that gesture.
        if (!enabled || touchConsumed) {
            touchConsumed = false;
            return false;
        }

        if (gestureDetector.onTouchEvent(ev))
            return true;
        else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!dragging) {
                        dragging = true;
                        downY = ev.getY();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    float upY = ev.getY();
                    if (downY > upY) {
                        // Snaps by drag distance, using half the middle position as the threshold.
                        // A longer upward drag goes to the middle offset, and a shorter one
                        // returns to the top.
                        if (downY - upY > (middlePosition / 2)) {
                            scrollToMiddle(true);
                        } else {
                            scrollToTop();
                        }
                    } else if (downY < upY) {
                        if (upY - downY > (middlePosition / 2)) {
                            scrollToTop();
                        } else {
                            scrollToMiddle(true);
                        }
                    }
                    // Consumes UP so ScrollView's own fling does not move the view away from the
                    // snap target.
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * <h3>Description</h3>
     * <p>
     * This method handles fling events. Scrolling gets handeled here.
     * </p>
     *
     *
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        // Only mainly vertical flings made while dragging are handled here.
        if (e1 == null || e2 == null || !dragging || Math.abs(velocityY) <= Math.abs(velocityX))
            return false;

        float v1 = e1.getY();
        float v2 = e2.getY();
        if (v1 > v2) {
            v1 = v1 - v2;
            // Upward velocityY is negative, so speed adds to the travelled distance. Example:
            // middlePosition 400 (divisor 200) and velocityY -2000 add 100 px.
            v1 = v1 - velocityY / (middlePosition / 2) * scrollFactor;
            if (v1 > (middlePosition / 2))
                scrollToMiddle(true);
            else if (!expanded)
                scrollToTop();
        } else if (v1 < v2) {
            v1 = v2 - v1;
            v1 = v1 + velocityY / (middlePosition / 2) * scrollFactor;
            if (v1 > (middlePosition / 2))
                scrollToTop();
            else if (expanded)
                scrollToMiddle(true);
        }
        return true;
    }

    /**
     * <h3>Description</h3>
     * <p>
     * used for scrolling smoothly to the top position.
     * </p>
     *
     */
    private void scrollToTop() {
        this.smoothScrollTo(0, 0);
        // expanded is false at the top and true at middlePosition, whatever the names suggest.
        expanded = false;
    }

    /**
     * <h3>Description</h3>
     * <p>
     * used for scrolling smoothly to the middle (half collapsed) position.
     * </p>
     *
     *
     */
    private void scrollToMiddle(boolean animation) {
        this.smoothScrollTo(0, middlePosition);
        expanded = true;
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {

    }

    /**
     * <h3>Description</h3>
     * <p>
     * Returns whether a mainly vertical scroll starts while not dragging.
     * </p>
     *
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        // Reports a scroll only before dragging starts and only when it is mainly vertical. This
        // feeds the intercept decision.
        return !dragging && (Math.abs(distanceY) > Math.abs(distanceX));
    }

    @Override
    public void onShowPress(MotionEvent arg0) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    /**
     * <h3>Description</h3>
     * <p>
     * Returns wether the scrollview is currently snapped (half collapsed)
     * or not.
     * </p>
     *
     */
    public boolean isCollapsed() {
        return !expanded;
    }

    /**
     * <h3>Description</h3>
     * <p>
     * scrolls to the middle position if the view is not expanded
     * </p>
     *
     */
    public void collapse() {
        // Acts only from the top position.
        if (!expanded)
            scrollToMiddle(false);
    }

    /**
     * Snaps to the middle position again, so the forecast strips show after a reload.
     */
    public void reload() {
        scrollToMiddle(false);
    }

    // getters and setters.

    /**
     * <h3>Description</h3>
     * <p>
     * sets the middle position the view snaps to.
     * </p>
     *
     *
     */
    public void setMiddlePosition(int middlePosition) {
        this.middlePosition = middlePosition;
    }

    /**
     * <h3>Description</h3>
     * <p>
     * returns wether the view is currently expanded to its full height
     * </p>
     *
     *
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * <h3>Description</h3>
     * <p>
     * enables or disables this view - this will stop any intercepting of touch
     * events. Also, by default, the {@link View#setEnabled(boolean)} property
     * of this view is updated accordingly; this can be overridden by
     * subclasses.
     * </p>
     *
     *
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        super.setEnabled(enabled);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // The listener is kept here instead of in View. It is only called from
        // onInterceptTouchEvent on DOWN, with the root view as its view argument.
        _touchListener = l;
    }
}
