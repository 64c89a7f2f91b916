/*
 * Tracks whether the user is dragging the map. It tells a message handler when a drag begins (what
 * 0) and when the view has moved past a tolerance since then (what 1), and it also holds two
 * points for callers. startDrag records the offsets at the start of the drag, and checkSettle or
 * checkMoved compare the viewport's current offsets against them. setHandler must be called before
 * startDrag or either check sends a message, because each send uses the handler directly.
 */
package de.zenveto.lib.regenradar.render;

import android.os.Message;

import de.zenveto.lib.regenradar.LocationMessageHandler;

public class GestureTracker {

    private float startX;
    private float startY;

    private boolean dragging;
    private float tolerance;

    /**
     * Both points start at -1 until they are set.
     */
    private float firstX = -1, firstY = -1;

    private float secondX = -1, secondY = -1;
    private LocationMessageHandler handler;

    public void checkSettle(RadarViewport viewport) {
        if (this.dragging) {
            // Dividing by this ratio measures the distance in content units. Content 2160 wide on
            // a view 1080 wide gives a ratio of 2, so an offset change of 200 counts as 100.
            float aspectRatio = viewport.contentWidth / viewport.viewWidth;

            float xMoved = Math.abs(this.startX / viewport.scale - viewport.offsetX
                    / viewport.scale)
                    * (viewport.scale / aspectRatio);
            float yMoved = Math.abs(viewport.offsetY / viewport.scale - this.startY
                    / viewport.scale)
                    * (viewport.scale / aspectRatio);
            if (xMoved > this.tolerance || yMoved > this.tolerance) {
                this.dragging = false;
                this.handler.sendMessage(Message.obtain(this.handler, 1));
            }
        }
    }

    public void startDrag(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
        this.dragging = true;

        this.handler.sendMessage(Message.obtain(this.handler, 0));
    }

    /**
     * Same test as checkSettle but without requiring an active drag; the fling cancel path calls
     * it.
     */
    public void checkMoved(RadarViewport viewport) {
        float aspectRatio = viewport.contentWidth / viewport.viewWidth;

        float xMoved = Math.abs(this.startX / viewport.scale - viewport.offsetX / viewport.scale)
                * (viewport.scale / aspectRatio);
        float yMoved = Math.abs(viewport.offsetY / viewport.scale - this.startY / viewport.scale)
                * (viewport.scale / aspectRatio);
        if (xMoved > this.tolerance || yMoved > this.tolerance) {
            this.dragging = false;
            this.handler.sendMessage(Message.obtain(this.handler, 1));
        }
    }

    public void setTolerance(int viewWidth, int viewHeight) {
        // Five percent of the mean side, with the mean taken in integer division first: a view of
        // 1080 by 1921 gives 3001 / 2 = 1500, so the tolerance is 75.
        this.tolerance = ((viewWidth + viewHeight) / 2) * 0.05f;
    }

    public float getFirstX() {
        return this.firstX;
    }

    public float getFirstY() {
        return this.firstY;
    }

    public float getSecondX() {
        return this.secondX;
    }

    public float getSecondY() {
        return this.secondY;
    }

    public void setSecond(float x, float y) {
        this.secondX = x;
        this.secondY = y;
    }

    public void setFirst(float x, float y) {
        this.firstX = x;
        this.firstY = y;
    }

    /**
     * Stores the marker position relative to the content centre (y up) as the first point, which
     * the renderer draws the marker at and pans to.
     */
    public void setRelativePosition(float x, float y) {
        this.firstX = x;
        this.firstY = y;
    }

    public void setHandler(LocationMessageHandler handler) {
        this.handler = handler;
    }

    public boolean isDragging() {
        return this.dragging;
    }
}
