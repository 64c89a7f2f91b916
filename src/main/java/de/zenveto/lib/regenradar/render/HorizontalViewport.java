/*
 * Viewport for a landscape layout. It clamps pan offsets so the content cannot scroll past its
 * edges, builds a projection whose horizontal extent follows the view's width-to-height ratio, and
 * lays out four corner quads that are aspectRatio wide and one unit tall. Offsets are clamped
 * first, and only then does the base class check whether a drag has settled.
 */
package de.zenveto.lib.regenradar.render;

import static java.lang.Math.max;
import static java.lang.Math.signum;

import android.content.Context;
import android.opengl.Matrix;

public class HorizontalViewport extends RadarViewport {

    private float aspectRatio;

    public HorizontalViewport(Context context, int viewAspectRatioWidth, int viewAspectRatioHeight,
            int contentAspectRatioWidth, int contentAspectRatioHeight, RadarView surfaceView,
            int padding, GestureTracker gestureTracker, boolean wideMode, int fitMode) {
        // No inset is passed, so the base scale ignores it; padding is kept only for the upper y
        // bound when panning.
        super(context, surfaceView, viewAspectRatioWidth, viewAspectRatioHeight, 0,
                contentAspectRatioWidth, contentAspectRatioHeight, gestureTracker, wideMode, fitMode);

        this.padding = padding;

        // View width over height: a 1920 by 1080 view gives 1.78.
        this.textureWidth = (float) viewAspectRatioWidth / viewAspectRatioHeight;
        this.aspectRatio = (float) contentAspectRatioWidth / contentAspectRatioHeight;
        // Equals textureWidth × (2 − aspectRatio); with an aspectRatio of 1 it is textureWidth
        // itself.
        this.cropX = textureWidth - textureWidth * (this.aspectRatio - 1);
    }

    @Override
    protected float computeBaseScale(int viewWidth, int viewHeight, int mapWidthOnZoomX0, int mapHeightOnZoomX0, int inset) {
        float aspect = (float) viewWidth / viewHeight;
        // Ignores inset: a 1920 by 1080 view (1.78) with a map of 2752 by 3400 gives 1.78 × 0.81 ≈
        // 1.44.
        return aspect * ((float) mapWidthOnZoomX0 / mapHeightOnZoomX0);
    }

    @Override
    public boolean pan(float byX, float byY) {
        boolean hitx = false;
        boolean hity = false;

        this.offsetX += byX;
        // The x bound grows with how far the scale is above minScale, so at minScale offsetX is
        // pinned to 0; reaching the bound records a hit on this axis.
        if (Math.abs(this.offsetX) >= this.viewHeight * max(0.0f, this.scale - this.minScale)
                * this.aspectRatio / 2) {
            this.offsetX = this.viewHeight * max(0.0f, this.scale - this.minScale)
                    * this.aspectRatio / 2 * signum(this.offsetX);
            hitx = true;
        }

        // byY is subtracted, so screen y and offset y run in opposite directions.
        this.offsetY += -byY;
        // Positive y may go padding further than negative y: with viewHeight 1000, scale 2 and
        // padding 20 the range is −500 to 520.
        if (signum(this.offsetY) >= 0) {
            if (this.offsetY >= this.viewHeight * (this.scale - 1) / 2 + this.padding) {
                this.offsetY = this.viewHeight * (this.scale - 1) / 2 + this.padding;
                hity = true;
            }
        } else if (Math.abs(this.offsetY) >= this.viewHeight * (this.scale - 1) / 2) {
            this.offsetY = this.viewHeight * (this.scale - 1) / 2 * signum(this.offsetY);
            hity = true;
        }

        // The base call runs after clamping so that the settle check sees the final offsets.
        super.pan(byX, byY);

        // True unless both axes reached their bounds.
        return !hitx || !hity;
    }

    @Override
    public boolean panTo(float byX, float byY) {
        boolean hitx = false;
        boolean hity = false;

        // Same clamps as pan, but the target is absolute and y is taken as given rather than
        // negated.
        this.offsetX = byX;
        if (Math.abs(this.offsetX) >= this.viewHeight * max(0.0f, this.scale - this.minScale)
                * this.aspectRatio / 2) {
            this.offsetX = this.viewHeight * max(0.0f, this.scale - this.minScale)
                    * this.aspectRatio / 2 * signum(this.offsetX);
            hitx = true;
        }

        this.offsetY = byY;
        if (signum(this.offsetY) >= 0) {
            if (this.offsetY >= this.viewHeight * (this.scale - 1) / 2 + this.padding) {
                this.offsetY = this.viewHeight * (this.scale - 1) / 2 + this.padding;
                hity = true;
            }
        } else if (Math.abs(this.offsetY) >= this.viewHeight * (this.scale - 1) / 2) {
            this.offsetY = this.viewHeight * (this.scale - 1) / 2 * signum(this.offsetY);
            hity = true;
        }

        super.panTo(byX, byY);

        return !hitx || !hity;
    }

    @Override
    public float[] createProjectionMatrix(int width, int height) {
        float[] projMatrix = new float[16];
        // The horizontal extent is ±textureWidth and the vertical extent −1 to 1; width and height
        // are passed as the near and far planes.
        Matrix.frustumM(projMatrix, 0, -this.textureWidth, this.textureWidth, -1, 1, width, height);
        return projMatrix;
    }

    /**
     * Calculate the dest coordinates for the quad
     *
     * @param corner of the location to compute coordinates
     * @return composed coordinates of the destination quad
     */
    @Override
    public float[] getCornerTexCoords(Corner corner) {
        // Each array holds four x,y pairs in the order top-left, bottom-left, bottom-right,
        // top-right. The four quads meet at the origin, each aspectRatio wide and 1 tall.
        float[] coords = null;

        switch (corner) {
            case TOP_LEFT:
                coords = new float[] { 0, 1, 0, 0, this.aspectRatio, 0, this.aspectRatio, 1 };
                break;
            case TOP_RIGHT:
                coords = new float[] { -this.aspectRatio, 1, -this.aspectRatio, 0, 0, 0, 0, 1 };
                break;
            case BOTTOM_LEFT:
                coords = new float[] { 0, 0, 0, -1, this.aspectRatio, -1, this.aspectRatio, 0 };
                break;
            case BOTTOM_RIGHT:
                coords = new float[] { -this.aspectRatio, 0, -this.aspectRatio, -1, 0, -1, 0, 0 };
                break;
        }

        return coords;
    }
}
