/*
 * Keeps the visible map rectangle in map units, floored to hundredths. The center and half-size
 * are recomputed on every setRect, so getCenterX and zoomAround can read them directly. shift,
 * grow, setCenter and zoomAround all finish in setRect.
 */
package de.zenveto.lib.wetterradar.map.render;

import android.graphics.RectF;

import de.zenveto.lib.wetterradar.util.FloatVector;

public final class Viewport {

    private final RectF rectangle = new RectF();

    private final FloatVector center = new FloatVector();

    private final FloatVector diameter = new FloatVector();

    public Viewport() {
        setRect(0, 0, 0, 0);
    }

    public void shift(float x, float y) {
        setRect(rectangle.left + x, rectangle.top + y, rectangle.right + x, rectangle.bottom + y);
    }

    public void grow(float dx, float dy) {
        // Moves the top-left corner to (dx, dy) and keeps the width and height.
        setRect(dx, dy, rectangle.width() + dx, rectangle.height() + dy);
    }

    private float roundToHundredth(float num) {
        // Floors, so negative values move down: 12.345 gives 12.34, and -0.005 gives -0.01.
        return (float) Math.floor(num * 100.f) / 100.f;
    }

    public Viewport setRect(float left, float top, float right, float bottom) {
        rectangle.set(roundToHundredth(left), roundToHundredth(top),
                roundToHundredth(right), roundToHundredth(bottom));

        center.set(rectangle.centerX(), rectangle.centerY());
        diameter.set(rectangle.width() / 2.0f, rectangle.height() / 2.0f);
        return this;
    }

    /**
     * Resizes to width x height while the point (x, y) keeps its relative position. Example: rect
     * 0..100 (center 50) with x 80 and width 50 gives growth 2, left 50 + 30 - 15 - 25 = 40 and
     * right 90, so 80 stays at 0.8 of the width. A zero old size gives growth 1, which centers the
     * new rectangle on the old center.
     */
    public void zoomAround(float x, float y, float width, float height) {
        final float offsetX = x - this.center.horizontal;
        final float offsetY = y - this.center.vertical;
        final float growthX = rectangle.width() / width;
        final float growthY = rectangle.height() / height;

        final float adjustedX = growthX == 0 ? 1.0f : growthX;
        final float adjustedY = growthY == 0 ? 1.0f : growthY;

        final float halfW = width / 2.0f;
        final float halfH = height / 2.0f;

        final float top = this.center.vertical + offsetY - offsetY / adjustedY - halfH;
        final float left = this.center.horizontal + offsetX - offsetX / adjustedX - halfW;
        final float right = this.center.horizontal + offsetX - offsetX / adjustedX + halfW;
        final float bottom = this.center.vertical + offsetY - offsetY / adjustedY + halfH;

        setRect(left, top, right, bottom);
    }

    public float getLeft() {
        return rectangle.left;
    }

    public float getTop() {
        return rectangle.top;
    }

    public float getRight() {
        return rectangle.right;
    }

    public float getBottom() {
        return rectangle.bottom;
    }

    public float getWidth() {
        return rectangle.width();
    }

    public float getHeight() {
        return rectangle.height();
    }

    public void setCenter(float x, float y) {
        shift(x - this.center.horizontal, y - this.center.vertical);
    }

    public float getCenterX() {
        return center.horizontal;
    }

    public float getCenterY() {
        return center.vertical;
    }

    @Override
    public String toString() {
        return "ViewPort [mRectangle=" + rectangle + ", mCenter=" + center + ", mDiameter="
                + diameter + "]";
    }

}
