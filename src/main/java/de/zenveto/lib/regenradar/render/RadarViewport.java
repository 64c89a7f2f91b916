/*
 * Shared state and behaviour for the radar map's viewport: the current scale, pan offsets and zoom
 * limits, plus zooming, fling animation and marker geometry. Subclasses supply the base scale, the
 * pan clamping, the projection and the corner texture coordinates. computeScales derives a ladder
 * of scales from the display density and the subclass's base scale. pan and panTo here only run
 * the gesture tracker's settle check, so overrides clamp first and then call them. Flings drive
 * panTo through a ValueAnimator and hand control back to the gesture tracker when they stop.
 */
package de.zenveto.lib.regenradar.render;

import static java.lang.Math.max;
import static java.lang.Math.min;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import de.zenveto.lib.regenradar.R;
import de.zenveto.utils.app.WetterApplication;

public abstract class RadarViewport {

    /**
     * Pan offsets in pixels; subclasses clamp them to bounds that grow with scale.
     */
    protected float offsetY;
    protected float textureWidth;

    /**
     * 0 starts at the base scale, 2 at the fit scale (or the zoom-out limit if that is higher),
     * and any other value at the medium scale.
     */
    private int fitMode;

    protected float smallScale;

    /**
     * The current scale in the map.
     */
    protected float scale;

    protected float offsetX;

    protected float minScale;

    protected float fitScale;

    protected float mediumScale;

    protected float largeScale;

    protected float padding;

    /**
     * zoomOutLimit is the bottom of the ladder that stepScale climbs; zoomInLimit caps every zoom.
     */
    protected float zoomOutLimit;
    protected float zoomInLimit;

    protected float contentWidth;
    protected float contentHeight;
    protected int viewHeight;
    protected int viewWidth;
    protected int inset;

    protected float cropX;

    protected Context context;
    private ValueAnimator animator;
    private final AccelerateDecelerateInterpolator interpolator;
    private boolean wideMode;

    final protected RadarView surfaceView;
    GestureTracker gestureTracker;

    public RadarViewport(Context context, RadarView surfaceView, int viewWidth, int viewHeight,
            int inset, int contentWidth, int contentHeight, GestureTracker gestureTracker,
            boolean wideMode, int fitMode) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.gestureTracker = gestureTracker;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.wideMode = wideMode;
        this.fitMode = fitMode;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.inset = inset;

        // This runs the abstract computeBaseScale before subclass constructors have set their
        // fields, so overrides may use only their parameters. context must already be set because
        // the density comes from it.
        float[] scales = computeScales(viewWidth, viewHeight, this.inset);
        this.scale = scales[0];
        this.zoomOutLimit = scales[1];
        this.zoomInLimit = scales[2];
    }

    /**
     * Pans the map.
     *
     * @param byX in pixels
     * @param byY in pixels
     */
    public boolean pan(float byX, float byY) {
        this.gestureTracker.checkSettle(this);
        return false;
    }

    public boolean panTo(float byX, float byY) {
        this.gestureTracker.checkSettle(this);
        return false;
    }

    /**
     * Computes the initial, the minimum and the maximum scale of the viewport.
     */
    protected float[] computeScales(int viewWidth, int viewHeight, int inset) {
        float density = this.context.getResources().getDisplayMetrics().density;
        // 1376 and 1700 dp converted to pixels; at density 2 they are 2752 and 3400.
        int minBoundary = (int) (1376 * density);
        int maxBoundary = (int) (1700 * density);

        float minScale = this.computeBaseScale(viewWidth, viewHeight, minBoundary, maxBoundary,
                inset);

        // The scale at which both boundaries fit: a 1080 by 1920 view at density 2 gives
        // max(3400/1080, 2752/1920) ≈ 3.15, so large ≈ 4.72, medium ≈ 2.10 and small ≈ 1.40.
        this.fitScale = max((float) maxBoundary / viewWidth, (float) minBoundary / viewHeight);
        this.largeScale = this.fitScale * 1.5f;
        this.mediumScale = this.fitScale * (2f / 3f);
        this.smallScale = this.mediumScale * (2f / 3f);
        this.minScale = minScale;
        // Picks the smallest fitScale / 1.5^k that is above minScale; with minScale 1 and fitScale
        // 3.15 that is 1.40.
        float zoomOutLimit = this.normalizeScale(minScale, this.fitScale, 1.5f);
        // Wide mode raises the zoom-in cap by another half.
        float maxScale = this.wideMode ? this.largeScale * 1.5f : this.largeScale;

        // 0: base scale, 2: at least the fit scale, otherwise at least the medium scale
        float scale;
        switch (this.fitMode) {
            case 0:
                scale = minScale;
                break;
            case 2:
                scale = max(zoomOutLimit, this.fitScale);
                break;
            default:
                scale = max(zoomOutLimit, this.mediumScale);
        }

        return new float[] { scale, zoomOutLimit, maxScale };
    }

    protected abstract float computeBaseScale(int viewWidth, int viewHeight, int mapWidthOnZoomX0, int mapHeightOnZoomX0, int inset);

    /**
     * If minScale is already at or above currentScale, the loop does not run and the result is
     * currentScale × scaleDivider.
     */
    private float normalizeScale(float minScale, float currentScale, float scaleDivider) {
        while (minScale < currentScale) {
            currentScale *= 1.0f / scaleDivider;
        }

        return currentScale * scaleDivider;
    }

    public ForecastWindow getZoomLevel() {
        // Thresholds are checked from the largest scale down, so each band includes its lower
        // bound.
        if (this.scale >= this.largeScale) {
            return ForecastWindow.M0060;
        } else {
            if (this.scale >= this.fitScale) {
                return ForecastWindow.M0090;
            } else {
                return this.scale >= this.smallScale ? ForecastWindow.M0120 : ForecastWindow.M0180;
            }
        }
    }

    /**
     * @param center  to zoom at
     * @param scaleBy factor applied to the scale
     */
    public void zoomAt(PointF center, float scaleBy, boolean discrete) {
        // The pinch point in content units relative to the view centre, with y flipped to point up
        // and padding included in y.
        PointF before = new PointF(
                (center.x - this.offsetX - this.viewWidth / 2) / this.scale,
                (this.viewHeight / 2 - (center.y + this.offsetY + this.padding)) / this.scale);

        float prevScale = this.scale;
        // The discrete case multiplies directly; otherwise stepScale snaps to the next rung of the
        // ladder.
        if (discrete) {
            this.scale *= scaleBy;
        } else {
            this.scale = this.stepScale(this.scale, scaleBy);
        }

        this.scale = max(this.minScale, min(this.scale, this.zoomInLimit));
        // The shift of the pinch point caused by the change in scale: before.x of 100 with the
        // scale going from 2 to 3 gives a pan of −100 in x.
        PointF after = new PointF(before.x * (this.scale - prevScale), before.y * (this.scale - prevScale));
        this.pan(-after.x, after.y);
    }

    /**
     * Steps geometrically from one limit until it is more than 0.01 past from. With zoomOutLimit
     * 1.4, by 1.5 and from 2.0 it tries 1.4, then 2.1, and returns 2.1; a by below 1 steps down
     * from zoomInLimit instead.
     */
    private float stepScale(float from, float by) {
        float to;
        if (by < 1) {
            to = this.zoomInLimit;
            while (from - to < .01f) {
                to *= by;
            }
        } else {
            to = this.zoomOutLimit;
            while (from - to > -.01f) {
                to *= by;
            }
        }
        return to;
    }

    public abstract float[] createProjectionMatrix(int width, int height);

    /**
     * Calculate the dest coordinates for the quad
     *
     * @param corner of the location to compute coordinates
     * @return composed coordinates of the destination quad
     */
    public abstract float[] getCornerTexCoords(Corner corner);

    public void startFling(float velocityX, float velocityY) {
        // Half the velocity, scaled by the zoom, becomes the fling distance; the target is the
        // current offset minus it.
        float byX = -(velocityX * this.scale) / 2f;
        float byY = -(velocityY * this.scale) / 2f;

        final float toX = this.offsetX - byX;
        final float toY = this.offsetY - byY;
        this.animator = ValueAnimator.ofFloat(0f, 1f);
        // A new listener pair is attached to each fling, so the cancel flag belongs to a single
        // animation.
        FlingUpdateListener updateListener = new FlingUpdateListener(this, byX, toX, byY, toY);
        this.animator.addUpdateListener(updateListener);
        this.animator.setDuration(1000);
        this.animator.addListener(new FlingAnimatorListener(this));
        this.animator.setInterpolator(this.interpolator);
        this.animator.start();
    }

    public void cancelFling() {
        // Cancelling a started animator fires cancel and then end on the listener, which restores
        // on-demand rendering.
        if (this.animator != null && this.animator.isStarted()) {
            this.animator.cancel();
        }
    }

    @SuppressWarnings("boxing")
    public float[] getMarkerVertices() {
        float size = max(
                this.context.getResources().getDimensionPixelSize(R.dimen.width_simpin),
                this.context.getResources().getDimensionPixelSize(R.dimen.height_simpin));
        // Converts the pixel size to normalized device units: 48 px on a 1080-pixel short side
        // gives 0.089.
        size = size / min(this.viewWidth, this.viewHeight) * 2;
        float arrowTopX = -0.5f * size;
        float arrowHeadY = 0.70212764f * size;
        float arrowSpitzeX = 0.5f * size;
        float dickeY = -0.08510638f * size;
        float arrowBodyY = dickeY;
        float dickeFix = size * 0.70212764f;
        float dickeFixX = arrowTopX;
        // Four x,y pairs in the order top-left, bottom-left, bottom-right, top-right, size wide
        // and centred on x 0.
        return new float[] {
                arrowTopX, arrowHeadY, dickeFixX, arrowBodyY,
                arrowSpitzeX, arrowBodyY, arrowSpitzeX, dickeFix
        };
    }

    @SuppressWarnings("boxing")
    public float[] getCornerOffset(Corner corner) {
        // Half-unit offsets per axis: the right corners shift x by 0.5 and the bottom corners
        // shift y by 0.5.
        float[] offset = null;
        switch (corner) {
            case TOP_LEFT:
                offset = new float[] { 0f, 0f };
                break;
            case TOP_RIGHT:
                offset = new float[] { 0.5f, 0f };
                break;
            case BOTTOM_LEFT:
                offset = new float[] { 0f, 0.5f };
                break;
            case BOTTOM_RIGHT:
                offset = new float[] { 0.5f, 0.5f };
                break;
        }
        return offset;
    }

    public void setWideMode(boolean wideMode) {
        this.wideMode = wideMode;
        // Recomputes every derived scale. The current scale is kept and only capped to the new
        // zoom-in limit, unlike setFitMode, which resets it.
        float[] scales = this.computeScales(this.viewWidth, this.viewHeight, this.inset);
        this.zoomOutLimit = scales[1];
        this.zoomInLimit = scales[2];
        this.scale = min(this.zoomInLimit, this.scale);
    }

    public void setFitMode(int mode) {
        this.fitMode = mode;
        float[] scales = this.computeScales(this.viewWidth, this.viewHeight, this.inset);
        this.scale = scales[0];
        this.zoomOutLimit = scales[1];
        this.zoomInLimit = scales[2];
    }

    public static void logError(int error, String message) {
        // Reports only real GL errors: the debug log is written only in development builds, while
        // the analytics event is always sent.
        if (error != GLES20.GL_NO_ERROR) {
            String error_message = error + " : " + message;
            if (WetterApplication.isDevelopmentEnabled()) {
                Log.d("GL", error_message);
            }
            WetterApplication.getGoogleAnalytics().onStrings("GL", String.valueOf(error), message);
        }
    }
}
