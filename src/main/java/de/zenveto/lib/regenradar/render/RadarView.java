/*
 * GLSurfaceView hosting the RadarRenderer with OpenGL ES 2.0 in render-when-dirty mode. Each touch
 * event first goes to handleTouch, which tracks a primary and a secondary pointer for pinch
 * midpoints and detects a two-finger tap, and then to the scale and gesture detectors, which call
 * back into ScaleHandler and GestureHandler. Flings run on a Scroller driven by a ValueAnimator,
 * whose listeners call stepFling on each tick and switch the render mode for the animation's
 * duration.
 */
package de.zenveto.lib.regenradar.render;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.Scroller;

import de.zenveto.utils.app.WetterApplication;

public class RadarView extends GLSurfaceView {
    final RadarRenderer renderer;
    final ValueAnimator flingAnimator;
    PointF primaryPoint;
    PointF secondaryPoint;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    Scroller scroller;
    int lastFlingX;
    int lastFlingY;
    private int primaryPointerId;
    private int secondaryPointerId;
    private float gestureDistance;
    private float maxTapDistance;
    private long twoFingerStart;

    public RadarView(Activity context) {
        super(context);
        this.gestureDistance = 0;
        // Once the summed movement of the primary pointer exceeds this many pixels, a two-finger
        // touch no longer counts as a tap.
        this.maxTapDistance = 20;
        this.secondaryPointerId = -1; // -1: no secondary pointer
        // Tell that we use OpenGL ES 2.0
        this.setEGLContextClientVersion(2);
        RadarViewport.logError(GLES20.glGetError(), "setEGLContextClientVersion(2)");
        if (WetterApplication.isDevelopmentEnabled()) {
            this.setDebugFlags(DEBUG_CHECK_GL_ERROR);
            RadarViewport.logError(GLES20.glGetError(), "setDebugFlags(DEBUG_CHECK_GL_ERROR)");
        }
        // 8 bits per RGBA channel, a 16-bit depth buffer and no stencil.
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        renderer = new RadarRenderer(context, this);
        this.setRenderer(renderer);
        // Redraws only on requestRender; RenderModeListener switches to continuous rendering
        // during a fling.
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        RadarViewport.logError(GLES20.glGetError(), "setRenderMode(RENDERMODE_WHEN_DIRTY);");

        scaleDetector = new ScaleGestureDetector(context, new ScaleHandler(this));
        gestureDetector = new GestureDetector(context, new GestureHandler(this));

        // Flywheel is enabled, so a new fling in the same direction adds to the remaining
        // velocity.
        scroller = new Scroller(getContext(), null, true);

        // The animated 0..1 value is unused; the animator only supplies ticks, and onFling sets
        // its duration to the scroller's.
        flingAnimator = ValueAnimator.ofFloat(0f, 1f);
        flingAnimator.addListener(new RenderModeListener(this));
        flingAnimator.addUpdateListener(new AnimationUpdater(this));
    }

    /**
     * The Scroller reports absolute positions from the 0,0 start, so the difference from the last
     * applied position is panned. For example, currX 30 after lastFlingX 12 pans by 18. A false
     * result from hitTest cancels the animator.
     */
    final void stepFling() {
        if (!scroller.isFinished()) {
            scroller.computeScrollOffset();
            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();
            if (!renderer.hitTest(currX - lastFlingX, currY - lastFlingY)) {
                flingAnimator.cancel();
            }
            lastFlingX = currX;
            lastFlingY = currY;
        } else {
            // Cancelling the finished animator makes RenderModeListener restore render-when-dirty
            // mode.
            lastFlingX = 0;
            lastFlingY = 0;
            flingAnimator.cancel();
        }
    }

    public RadarRenderer getRenderer() {
        return renderer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            this.handleTouch(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The non-short-circuit | makes all three handlers see every event; the result is true if
        // any of them consumed it.
        return (this.scaleDetector.onTouchEvent(event) |
                this.gestureDetector.onTouchEvent(event) |
                super.onTouchEvent(event));
    }

    /**
     * Tracks the primary and secondary pointers.
     * A two-finger tap (little movement, released within 500 ms) zooms out.
     */
    private void handleTouch(MotionEvent event) {
        int actionIndex;
        PointF currentPoint;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //instantiate new point
                actionIndex = event.getActionIndex();
                primaryPoint = new PointF(event.getX(actionIndex), event.getY(actionIndex));
                // ACTION_DOWN equals 0, so this reads the id of the pointer at index 0.
                primaryPointerId = event.getPointerId(MotionEvent.ACTION_DOWN);
                secondaryPointerId = -1; //signal that there is none
                // Touching the map stops any running fling.
                renderer.resetProjection();
                break;
            case MotionEvent.ACTION_UP:
                primaryPointerId = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                int primaryIndex = event.findPointerIndex(primaryPointerId);
                currentPoint = new PointF(event.getX(primaryIndex), event.getY(primaryIndex));
                float dX = currentPoint.x - primaryPoint.x;
                float dY = currentPoint.y - primaryPoint.y;
                // Sums the Manhattan movement of the primary pointer; moves of (8,5) and then
                // (4,6) total 23, which exceeds 20 and clears twoFingerStart, so the 500 ms test
                // later fails.
                this.gestureDistance = Math.abs(dX) + Math.abs(dY) + this.gestureDistance;
                if (this.gestureDistance > this.maxTapDistance) { // no two finger tap
                    this.twoFingerStart = 0;
                }
                primaryPoint = currentPoint;
                // The secondary point is refreshed only while a second pointer is being tracked.
                if (this.secondaryPointerId != -1 && event.getPointerCount() > 1) {
                    primaryIndex = event.findPointerIndex(secondaryPointerId);
                    secondaryPoint = new PointF(event.getX(primaryIndex), event.getY(primaryIndex));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.primaryPointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() > 1) { //2 point-gesture started
                    // The secondary pointer's id is always taken from index 1, whichever pointer
                    // actually went down.
                    this.secondaryPointerId = event.getPointerId(1);
                    primaryIndex = event.findPointerIndex(secondaryPointerId);
                    this.secondaryPoint = new PointF(event.getX(primaryIndex), event.getY(primaryIndex));
                }
                // Timing and distance reset only when exactly two pointers are down.
                if (event.getPointerCount() == 2) {
                    this.twoFingerStart = System.currentTimeMillis();
                    this.gestureDistance = 0;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                actionIndex = event.getActionIndex();
                int releasedPointerId = event.getPointerId(actionIndex);
                // The count still includes the pointer that is lifting, so 2 means a two-finger
                // touch is ending; within 500 ms and without too much movement, the map zooms out
                // at the midpoint.
                if (event.getPointerCount() == 2 && System.currentTimeMillis() - this.twoFingerStart <= 500) {
                    renderer.zoomOut(new PointF((this.primaryPoint.x + this.secondaryPoint.x) / 2,
                            (this.primaryPoint.y + this.secondaryPoint.y) / 2)
                    );
                    this.requestRender();
                }
                // If the primary finger lifts, the remaining pointer becomes primary and secondary
                // tracking stops.
                if (releasedPointerId == this.primaryPointerId) {
                    actionIndex = actionIndex != 0 ? 0 : 1; // this assumes only 2 pointers
                    this.primaryPoint = new PointF(event.getX(actionIndex), event.getY(actionIndex));
                    this.primaryPointerId = event.getPointerId(actionIndex);
                    this.secondaryPointerId = -1;
                }
                break;
        }
    }
}
