/*
 * Viewport for a portrait layout, the landscape one with its axes swapped. The projection's
 * vertical extent follows the view's height-to-width ratio, and the corner quads are one unit wide
 * and aspectRatio tall. Pan offsets are clamped to bounds that depend on the scale, and only then
 * does the base class check for a settled drag. The padding is passed on as the inset, which
 * shrinks the height used for the base scale.
 */
package de.zenveto.lib.regenradar.render;

import static java.lang.Math.max;
import static java.lang.Math.signum;

import android.content.Context;
import android.opengl.Matrix;

public class VerticalViewport extends RadarViewport {

    private float aspectRatio;

    public VerticalViewport(Context context, int viewAspectRatioWidth, int viewAspectRatioHeight,
            int contentAspectRatioWidth, int contentAspectRatioHeight, RadarView surfaceView,
            int padding, GestureTracker gestureTracker, boolean wideMode, int fitMode) {
        // Passing padding as the inset makes computeBaseScale subtract it from the height.
        super(context, surfaceView, viewAspectRatioWidth, viewAspectRatioHeight, padding,
                contentAspectRatioWidth, contentAspectRatioHeight, gestureTracker, wideMode, fitMode);

        // Only half is kept here, using integer division: 25 gives 12.
        this.padding = padding / 2;

        // View height over width: a 1080 by 1920 view gives 1.78.
        this.textureWidth = (float) viewAspectRatioHeight / viewAspectRatioWidth;
        this.aspectRatio = (float) contentAspectRatioHeight / contentAspectRatioWidth;
        this.cropX = this.textureWidth - this.textureWidth * (this.aspectRatio - 1);
    }

    @Override
    protected float computeBaseScale(int viewWidth, int viewHeight, int mapWidthOnZoomX0, int mapHeightOnZoomX0, int inset) {
        // A 1080 by 1920 view with inset 100 and a map of 2752 by 3400 gives 1820 / 1080 × 1.24 ≈
        // 2.08.
        float aspect = ((float) viewHeight - (float) inset) / (float) viewWidth;
        return aspect * ((float) mapHeightOnZoomX0 / mapWidthOnZoomX0);
    }

    @Override
    public boolean pan(float byX, float byY) {
        boolean hitx = false;
        boolean hity = false;

        this.offsetX += byX;
        // x may move by half of the extra width beyond scale 1: viewWidth 1000 at scale 3 allows
        // ±1000.
        if (Math.abs(this.offsetX) >= this.viewWidth * (this.scale - 1) / 2) {
            this.offsetX = this.viewWidth * (this.scale - 1) / 2 * signum(this.offsetX);
            hitx = true;
        }

        this.offsetY += -byY;
        // The y bound is the same on both sides and grows with the scale above minScale, so at
        // minScale offsetY is pinned to 0.
        if (this.offsetY >= 0) {
            if (this.offsetY >= this.viewWidth * max(0.0f, this.scale - this.minScale)
                    * this.aspectRatio / 2) {
                this.offsetY = this.viewWidth * max(0.0f, this.scale - this.minScale)
                        * this.aspectRatio / 2 * signum(this.offsetY);
                hity = true;
            }
        } else if (Math.abs(this.offsetY) >= this.viewWidth * max(0.0f, this.scale - this.minScale)
                * this.aspectRatio / 2) {
            this.offsetY = this.viewWidth * max(0.0f, this.scale - this.minScale) * this.aspectRatio
                    / 2 * signum(this.offsetY);
            hity = true;
        }

        // Clamping happens before the base call so that the settle check sees the final offsets.
        super.pan(byX, byY);

        // True unless both axes hit their bounds.
        return !hitx || !hity;
    }

    @Override
    public boolean panTo(float byX, float byY) {
        boolean hitx = false;
        boolean hity = false;

        // Same clamps as pan, applied to an absolute target; y is used as given.
        this.offsetX = byX;
        if (Math.abs(this.offsetX) >= this.viewWidth * (this.scale - 1) / 2) {
            this.offsetX = this.viewWidth * (this.scale - 1) / 2 * signum(this.offsetX);
            hitx = true;
        }

        this.offsetY = byY;
        if (this.offsetY >= 0) {
            if (this.offsetY >= this.viewWidth * max(0.0f, this.scale - this.minScale)
                    * this.aspectRatio / 2) {
                this.offsetY = this.viewWidth * max(0.0f, this.scale - this.minScale)
                        * this.aspectRatio / 2 * signum(this.offsetY);
                hity = true;
            }
        } else if (Math.abs(this.offsetY) >= this.viewWidth * max(0.0f, this.scale - this.minScale)
                * this.aspectRatio / 2) {
            this.offsetY = this.viewWidth * max(0.0f, this.scale - this.minScale) * this.aspectRatio
                    / 2 * signum(this.offsetY);
            hity = true;
        }

        super.panTo(byX, byY);

        return !hitx || !hity;
    }

    @Override
    public float[] createProjectionMatrix(int width, int height) {
        float[] projMatrix = new float[16];
        // The horizontal extent is −1 to 1 and the vertical extent ±textureWidth; width and height
        // are passed as the near and far planes.
        Matrix.frustumM(projMatrix, 0, -1, 1, -this.textureWidth, this.textureWidth, width, height);
        return projMatrix;
    }

    /**
     * Calculate the dest coordinates for the quad
     *
     * @param corner
     *            of the location to compute coordinates
     * @return composed coordinates of the destination quad
     */
    @Override
    public float[] getCornerTexCoords(Corner corner) {
        // Four x,y pairs per corner in the order top-left, bottom-left, bottom-right, top-right.
        // The quads meet at the origin, each 1 wide and aspectRatio tall.
        float[] coords = null;

        switch (corner) {
            case TOP_LEFT:
                coords = new float[] { 0, this.aspectRatio, 0, 0, 1, 0, 1, this.aspectRatio };
                break;
            case TOP_RIGHT:
                coords = new float[] { -1, this.aspectRatio, -1, 0, 0, 0, 0, this.aspectRatio };
                break;
            case BOTTOM_LEFT:
                coords = new float[] { 0, 0, 0, -this.aspectRatio, 1, -this.aspectRatio, 1, 0 };
                break;
            case BOTTOM_RIGHT:
                coords = new float[] { -1, 0, -1, -this.aspectRatio, 0, -this.aspectRatio, 0,
                        0 };
                break;
        }

        return coords;
    }
}
