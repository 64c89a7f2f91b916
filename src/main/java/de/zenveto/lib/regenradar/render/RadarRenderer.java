/*
 * Renders the rain radar map with OpenGL ES 2.0: four corner RainLayerRenderer tiles plus an
 * optional marker quad, placed by a RadarViewport that onSurfaceChanged chooses by screen
 * orientation. Decoded frames come from a BitmapLoader thread that shares frameQueue with the
 * static RenderHandler; the loader parks each bitmap through setFrame and waits until onDrawFrame
 * has uploaded it. propertyChange and requestLayerRefresh only set flags, which the next
 * onDrawFrame applies on the GL thread. The zoom and pan methods change the viewport directly, and
 * onDrawFrame relies on onSurfaceChanged, which GLSurfaceView calls first, having created the
 * viewport and layers.
 */
package de.zenveto.lib.regenradar.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Message;

import de.zenveto.lib.regenradar.LocationMessageHandler;
import de.zenveto.lib.regenradar.R;
import de.zenveto.lib.regenradar.model.RadarImage;
import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.RadarApplication;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.nio.IntBuffer;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RadarRenderer implements GLSurfaceView.Renderer, PropertyChangeListener {

    /**
     * Static, so getFrameHandler returns the handler of the most recently constructed renderer.
     */
    public static RenderHandler scheduler;
    private final float[] mvpMatrix = new float[16];
    private float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private float[] translationMatrix = new float[16];
    private float[] scaleMatrix = new float[16];
    private final float[] offsetMatrix = new float[16];
    /**
     * The marker's matrix receives only translations and no scale, so the marker keeps its size on
     * screen while the map zooms.
     */
    private final float[] overlayMatrix = new float[16];
    private final Context context;
    private final RadarView view;
    private final BitmapLoader loaderThread;
    private final AppState radarManager;
    LinkedBlockingQueue<RadarImage> frameQueue;
    /**
     * Holds the app state's hasProAccess result, which selects the textures and viewport mode
     * handed to the texture manager and the viewport.
     */
    private boolean metricUnits;
    private RainLayerRenderer topLeftLayer;
    private RainLayerRenderer bottomLeftLayer;
    private RainLayerRenderer topRightLayer;
    private RainLayerRenderer bottomRightLayer;
    private QuadRenderer marker;
    /**
     * Null until onSurfaceChanged, which is why the public zoom and pan methods check it.
     */
    private RadarViewport projection;
    /**
     * Pixels added to offsetY when translating; half the seek bar height in one orientation and 0
     * in the other.
     */
    private int verticalOffset;
    /**
     * Keeps the remembered pan position as its first point and the centered location as its second
     * point; a second point of -1 means none is set.
     */
    private GestureTracker viewport;
    private Handler captureHandler;
    private boolean captureRequested;
    /**
     * Set by propertyChange and consumed on the GL thread by refreshProjection.
     */
    private boolean projectionDirty;
    private boolean overlayEnabled = false;
    private RadarImage selectedFrame = null;
    /**
     * Together with pendingFrame, written by the loader thread in setFrame and read in
     * uploadPendingBitmap, both under this object's monitor.
     */
    private Bitmap pendingBitmap;
    private RadarImage pendingFrame;
    private TextureManager textureLimits;
    private boolean refreshPending;
    /**
     * -1 until setZoomLevel is called; it is passed to every viewport created in onSurfaceChanged.
     */
    private int zoomLevel;

    public RadarRenderer(Activity activity, RadarView view) {
        this.context = activity;
        frameQueue = new LinkedBlockingQueue<>();
        this.view = view;

        radarManager = ((RadarApplication) activity.getApplication()).getUserState();
        radarManager.addListener(this);
        metricUnits = radarManager.hasProAccess();
        textureLimits = new TextureManager(activity, metricUnits);

        // The loader blocks on frameQueue at once; release interrupts it, which ends its loop.
        loaderThread = new BitmapLoader(context, frameQueue, view);
        loaderThread.start();
        // Replaces the static handler, so frames queued through getFrameHandler go to this
        // renderer's loader.
        scheduler = new RenderHandler(frameQueue, textureLimits);

        viewport = new GestureTracker();

        projectionDirty = false;
        zoomLevel = -1;
    }

    /**
     * Caches the decoded image until the GL thread uploads it.
     */
    public synchronized void setFrame(RadarImage frame, Bitmap bitmap) {
        pendingBitmap = bitmap;
        pendingFrame = frame;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        Matrix.setIdentityM(translationMatrix, 0);
        Matrix.setIdentityM(offsetMatrix, 0);
        int[] maxSize = new int[1];
        // Reading the limit needs a current GL context, so it happens here rather than in the
        // constructor.
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        textureLimits.setMaxTextureSize(maxSize[0]);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Set the camera position (View matrix)
        Matrix.setLookAtM(viewMatrix, 0, 0, 0, -1, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        // Calculate the projection and view transformation
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        // Both matrices start as projection times view; mvp then gets scale and translation, while
        // overlay gets only translation.
        Matrix.multiplyMM(overlayMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        //zooming and translating
        Matrix.setIdentityM(scaleMatrix, 0);
        // Scale and translation are multiplied on the left, giving T·S·P·V, so pan offsets are not
        // scaled. Offsets are pixels converted to clip space by ×2/size; for example, an offsetX
        // of 270 on a 1080-pixel-wide view moves by 0.5.
        Matrix.scaleM(scaleMatrix, 0, projection.scale, projection.scale, 1f);
        Matrix.setIdentityM(translationMatrix, 0);
        Matrix.translateM(
                translationMatrix,
                0,
                projection.offsetX * 2f / projection.viewWidth,
                (projection.offsetY + verticalOffset) * 2f / projection.viewHeight,
                0.0f
        );
        Matrix.multiplyMM(mvpMatrix, 0, scaleMatrix, 0, mvpMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, translationMatrix, 0, mvpMatrix, 0);

        //marker matrix
        Matrix.setIdentityM(offsetMatrix, 0);
        Matrix.translateM(offsetMatrix, 0,
                (projection.offsetX * 2f / projection.viewWidth),
                (projection.offsetY + verticalOffset) * 2f / projection.viewHeight, 0.0f);
        // Places the marker at the remembered first point times the current scale, divided by the
        // view size: first·scale/2 pixels under the same ×2/size rule, matching the
        // panTo(-first·scale/2) calls elsewhere.
        Matrix.translateM(offsetMatrix,
                0,
                (viewport.getFirstX() * projection.scale) / projection.viewWidth,
                (viewport.getFirstY() * projection.scale) / projection.viewHeight,
                0.0f);
        Matrix.multiplyMM(overlayMatrix, 0, offsetMatrix, 0, overlayMatrix, 0);
        // The pending upload and the flag changes are applied on the GL thread before drawing, so
        // this frame already uses them.
        uploadPendingBitmap();
        refreshProjection();
        refreshLayers();
        // All four layers are created together in onSurfaceChanged, so checking one of them is
        // enough.
        if (null != topLeftLayer) {
            ForecastWindow level = projection.getZoomLevel();
            bottomLeftLayer.draw(mvpMatrix, level);
            bottomRightLayer.draw(mvpMatrix, level);
            topLeftLayer.draw(mvpMatrix, level);
            topRightLayer.draw(mvpMatrix, level);
        }
        if (overlayEnabled) {
            // Created lazily on the GL thread and dropped when the overlay is off, so re-enabling
            // it rebuilds the marker from the current viewport's vertices.
            if (null == marker) {
                marker = new QuadRenderer(context, textureLimits, projection.getMarkerVertices());
            }
            marker.draw(overlayMatrix);
        } else if (null != marker) {
            marker = null;
        }
        // Runs after drawing, so the pixels it reads contain this frame.
        captureFrame();
    }

    private void refreshLayers() {
        // The flag is set by requestLayerRefresh; the texture swap needs the GL thread and
        // therefore waits for the next drawn frame.
        if (refreshPending) {
            refreshPending = false;
            textureLimits.swapTopographyTextures(context, metricUnits);
        }
    }

    private void refreshProjection() {
        // Applies an access change reported by propertyChange: the viewport's wide mode and any
        // missing overlay textures.
        if (projectionDirty) {
            projectionDirty = false;
            if (null != projection) {
                projection.setWideMode(metricUnits);
            }
            if (null != context) {
                textureLimits.addMissingOverlay(context, metricUnits);
            }
        }
    }

    private void uploadPendingBitmap() {
        synchronized (this) {
            if (null == pendingBitmap) {
                return;
            }
            textureLimits.addFrame(context, pendingBitmap, pendingFrame);
            // Cleared before the loader is released, so the next frame it hands over is kept.
            pendingBitmap = null;
        }
        // Releases the loader, which blocks after each frame until that frame has been
        // uploaded. Outside the lock: the loader takes its own lock before setFrame takes this one.
        loaderThread.wakeUp();
    }

    private void captureFrame() {
        // One-shot: the handler is cleared after sending, so each request delivers one bitmap.
        if (captureRequested && null != captureHandler) {
            captureRequested = false;
            Bitmap bmp = readFrameBitmap(projection.viewWidth, projection.viewHeight);
            // The captured bitmap travels in msg.obj with what code 0.
            captureHandler.sendMessage(Message.obtain(captureHandler, 0, bmp));
            captureHandler = null;
        }
    }

    private Bitmap readFrameBitmap(int w, int h) {
        // Allocates two w·h int arrays for every capture.
        int[] pixels = new int[w * h];
        int[] rgb = new int[w * h];
        IntBuffer buf = IntBuffer.wrap(pixels);
        buf.position(0);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        // Flip vertically and swap red and blue channels
        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w; ++x) {
                int p = pixels[y * w + x];
                // Alpha and green bits stay while bits 0–7 and 16–23 swap; for example, 0xFF0000FF
                // becomes 0xFFFF0000. Row y, counted from the bottom, is written to row h-y-1.
                rgb[(h - y - 1) * w + x] = ((p) & 0xff00ff00) | ((p << 16) & 0xff0000) | ((p >> 16) & 0xff);
            }
        }
        return Bitmap.createBitmap(rgb, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Requests a capture of the next drawn frame, delivered to the given handler.
     */
    public void requestCapture(Handler handler) {
        // Nothing is drawn here, so in render-when-dirty mode the capture waits for the next
        // requestRender or fling frame.
        captureHandler = handler;
        captureRequested = true;
    }

    /**
     * Recalculates the projection matrix.
     * with window size.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        RadarViewport.logError(GLES20.glGetError(), "GLES20.glViewport(0, 0, " + width + ", " + height + ")");
        // Reads access again because it may have changed while there was no surface.
        metricUnits = radarManager.hasProAccess();
        viewport.setTolerance(width, height);
        int heightSeekBar = context.getResources().getDimensionPixelSize(R.dimen.heightSeekbarWithPadding);
        // ORIENTATION_LANDSCAPE is 2 and ORIENTATION_UNDEFINED is 0, so both get the horizontal
        // viewport, while portrait (1) gets the vertical one.
        if (context.getResources().getConfiguration().orientation % 2 == 0) {
            verticalOffset = 0;
            projection = new HorizontalViewport(
                    context,
                    width, height,
                    1700, 1376,
                    view, heightSeekBar, viewport,
                    metricUnits, zoomLevel
            );
        } else {
            // In portrait the map is shifted by half the seek bar height.
            verticalOffset = heightSeekBar / 2;
            projection = new VerticalViewport(
                    context,
                    width, height,
                    1700, 1376,
                    view, heightSeekBar, viewport,
                    metricUnits, zoomLevel
            );
        }
        projectionMatrix = projection.createProjectionMatrix(1, 5);

        textureLimits.loadTextures(context, metricUnits);
        textureLimits.addMissingOverlay(context, metricUnits);
        // Each surface change rebuilds the four layers against the new viewport and the currently
        // selected frame.
        topRightLayer = new RainLayerRenderer(context, textureLimits, projection, Corner.TOP_RIGHT, selectedFrame);
        bottomRightLayer = new RainLayerRenderer(context, textureLimits, projection, Corner.BOTTOM_RIGHT, selectedFrame);
        bottomLeftLayer = new RainLayerRenderer(context, textureLimits, projection, Corner.BOTTOM_LEFT, selectedFrame);
        topLeftLayer = new RainLayerRenderer(context, textureLimits, projection, Corner.TOP_LEFT, selectedFrame);
        // Only an existing, enabled marker is rebuilt here; otherwise onDrawFrame creates it
        // lazily.
        if (null != marker && overlayEnabled) {
            marker = new QuadRenderer(context, textureLimits, projection.getMarkerVertices());
        }
        // If a location was centered earlier, the new viewport is centered on it again and the
        // remembered pan is reapplied.
        if (viewport.getSecondX() != -1 && viewport.getSecondY() != -1) {
            centerOnPoint(viewport.getSecondX(), viewport.getSecondY());
            projection.panTo(-viewport.getFirstX() * projection.scale / 2.0f, -viewport.getFirstY() * projection.scale / 2.0f);
            //remember first point again
            viewport.setFirst(projection.offsetX, projection.offsetY);
        }
    }

    /**
     * Must run on the GL thread; each step's error code is passed to logError, and the shader
     * handle is returned to the caller.
     */
    public static int createShader(int type, String shader) {
        int sharder = GLES20.glCreateShader(type);
        RadarViewport.logError(GLES20.glGetError(), "GLES20.glCreateShader(" + type + ")");
        GLES20.glShaderSource(sharder, shader);
        RadarViewport.logError(GLES20.glGetError(), "GLES20.glShaderSource(...)");
        GLES20.glCompileShader(sharder);
        RadarViewport.logError(GLES20.glGetError(), "GLES20.glCompileShader(...)");
        return sharder;
    }

    public RadarImage selectFrame(int selected) {
        // The selection is also kept in selectedFrame, so layers built later in onSurfaceChanged
        // start with it.
        selectedFrame = textureLimits.getFrame(selected);
        if (null != topLeftLayer) {
            bottomLeftLayer.setCurrentFrame(selectedFrame);
            bottomRightLayer.setCurrentFrame(selectedFrame);
            topLeftLayer.setCurrentFrame(selectedFrame);
            topRightLayer.setCurrentFrame(selectedFrame);
        }
        return selectedFrame;
    }

    public void setOverlayEnabled(boolean arg) {
        overlayEnabled = arg;
    }

    public void scaleAt(float factor, PointF touchPoint) {
        if (null != projection) {
            // While dragging, zooms around the view center raised by the padding and then
            // reapplies the remembered pan, so the followed point stays in place; otherwise it
            // zooms at the pinch midpoint.
            if (viewport.isDragging()) {
                projection.zoomAt(new PointF(
                                (float) projection.viewWidth / 2, (float) projection.viewHeight / 2 - projection.padding
                        ),
                        factor,
                        true);
                //pan to the remembered position
                projection.panTo(-viewport.getFirstX() * projection.scale / 2.0f, -viewport.getFirstY() * projection.scale / 2.0f);
                //remember first point again
                viewport.setFirst(projection.offsetX, projection.offsetY);
            } else {
                projection.zoomAt(touchPoint, factor, true);
            }
        }
    }

    /**
     * Fixed step of 1.5; zoomOut uses 0.66666667, about 1/1.5, so zooming in and then out returns
     * to roughly the same scale.
     */
    public void zoomIn(PointF point) {
        if (null != projection) {
            if (viewport.isDragging()) {
                projection.zoomAt(
                        new PointF(((float) projection.viewWidth / 2), ((float) projection.viewHeight / 2) - projection.padding),
                        1.5f,
                        false
                );
                projection.panTo(-viewport.getFirstX() * projection.scale / 2.0f, -viewport.getFirstY() * projection.scale / 2.0f);
                viewport.setFirst(projection.offsetX, projection.offsetY);
            } else {
                projection.zoomAt(point, 1.5f, false);
            }
        }
    }

    public void zoomOut(PointF point) {
        if (null != projection) {
            if (viewport.isDragging()) {
                projection.zoomAt(new PointF(
                                ((float) projection.viewWidth / 2), ((float) projection.viewHeight / 2) - projection.padding
                        ),
                        0.66666667f,
                        false);
                //pan to the remembered position
                projection.panTo(-viewport.getFirstX() * projection.scale / 2.0f, -viewport.getFirstY() * projection.scale / 2.0f);
                //remember first point again
                viewport.setFirst(projection.offsetX, projection.offsetY);
            } else {
                projection.zoomAt(point, 0.66666667f, false);
            }
        }
    }

    /**
     * Returns the viewport's pan result, or false when there is no viewport yet; stepFling cancels
     * the fling on false.
     */
    public boolean hitTest(float distanceX, float distanceY) {
        if (null == projection) {
            return false;
        }
        return projection.pan(distanceX, distanceY);
    }

    public void centerOnPoint(float x, float y) {
        if (null != projection) {
            viewport.setSecond(x, y);
            // Converts a content point to a position relative to the content center with y
            // pointing up, divided by half the larger content-to-view ratio. Example: content
            // 2000×1500 on a 500×1000 view gives ratios 4 and 1.5, so scale is 2, and x=1300 gives
            // centerX 300 and a relative x of 150.
            float scale = Math.max(projection.contentWidth / projection.viewWidth,
                    projection.contentHeight / projection.viewHeight
            ) / 2.0f;
            float centerX = x - projection.contentWidth / 2;
            float centerY = projection.contentHeight / 2 - y;
            viewport.setRelativePosition(centerX / scale, centerY / scale);
            // The marker appears on the next drawn frame.
            overlayEnabled = true;
        } else {
            // Without a viewport, only the point is stored; onSurfaceChanged centers on it later.
            viewport.setSecond(x, y);
        }
    }

    public void applyPan() {
        if (null != projection) {
            projection.startFling(viewport.getFirstX(), viewport.getFirstY());
        }
    }

    public void resetProjection() {
        if (null != projection) {
            // Called on touch down, so a touch stops a running fling in the viewport.
            projection.cancelFling();
        }
    }

    public static Handler getFrameHandler() {
        return RadarRenderer.scheduler;
    }

    public void setSettings(LocationMessageHandler listener) {
        viewport.setHandler(listener);
    }

    public void setZoomLevel(int levelNumber) {
        zoomLevel = levelNumber;
        // Applied now if a viewport exists; the stored value also feeds viewports created later.
        if (projection != null) {
            projection.setFitMode(levelNumber);
        }
    }

    /**
     * Leaves the app-wide state and stops the loader thread, once the view is gone.
     */
    public void release() {
        radarManager.removeListener(this);
        // The interrupt ends the loader's loop through the InterruptedException raised in take or
        // wait.
        loaderThread.interrupt();
    }

    public void requestLayerRefresh() {
        refreshPending = true;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        // Only pro and premium changes matter; the result is applied at the next draw by
        // refreshProjection.
        if (AppState.isUserProChange(propertyChangeEvent) || AppState.isUserPremiumChange(propertyChangeEvent)) {
            metricUnits = radarManager.hasProAccess();
            projectionDirty = true;
        }
    }

}
