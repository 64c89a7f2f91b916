/*
 * A SurfaceView that shows the radar map and routes touch, key and trackball input to a
 * RadarViewListener. While no surface exists, that listener is a shared idle adapter. Once the
 * surface exists, it is a RenderLoop running on its own HandlerThread and drawing through the
 * controller supplied by the holder. surfaceCreated starts rendering, and surfaceDestroyed stops
 * the thread, restores the idle listener and returns the controller through onMapDetached.
 * setMapViewHolder and setCacheModel must be called before the surface is created, because these
 * paths use both without null checks.
 */
package de.zenveto.lib.wetterradar.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import de.zenveto.lib.wetterradar.cache.CacheCallback;
import de.zenveto.lib.wetterradar.cache.CacheModel;
import de.zenveto.lib.wetterradar.render.RadarRenderer;
import de.zenveto.lib.wetterradar.render.RadarViewAdapter;
import de.zenveto.lib.wetterradar.render.RadarViewListener;
import de.zenveto.lib.wetterradar.render.RenderLoop;
import de.zenveto.lib.wetterradar.util.PinchZoomDetector;
import de.zenveto.lib.wetterradar.util.ScaleDetector;
import de.zenveto.lib.wetterradar.util.TapDetector;
import de.zenveto.utils.LogCategory;

public class MapView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * One shared listener for all instances takes input while no render loop runs, so renderer is
     * never null.
     */
    private static final RadarViewListener idleRenderer;
    private static final String logTag;

    static {
        idleRenderer = new RadarViewAdapter();
        logTag = MapView.class.getSimpleName();
    }

    /**
     * volatile so that a replacement of the listener is seen by any thread that reads it.
     */
    volatile RadarViewListener renderer = idleRenderer;
    private final TapDetector twoFingerDetector;
    private final ScaleDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private HandlerThread renderThread;
    private CacheModel cacheModel;
    private RadarRenderer mapController;
    MapViewHolder viewHolder;
    public boolean surfaceReady = false;

    public void setMapViewHolder(MapViewHolder mapViewHolder) {
        viewHolder = mapViewHolder;
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor, no callback or detectors are set up, so the view never starts
        // rendering there.
        if (isInEditMode()) {
            scaleDetector = null;
            gestureDetector = null;
            twoFingerDetector = null;
            viewHolder = null;
        } else {
            final SurfaceHolder holder = getHolder();
            holder.addCallback(this);
            setFocusable(true);
            final MapGestureListener gestureListener = new MapGestureListener(this);
            gestureDetector = new GestureDetector(context, gestureListener);
            scaleDetector = new PinchZoomDetector(context, gestureListener);
            twoFingerDetector = new TapDetector(gestureListener);
        }
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context) {
        this(context, null);
    }

    public void setCacheModel(CacheModel cacheModel) {
        this.cacheModel = cacheModel;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceReady must be true before startRendering, which returns early otherwise.
        surfaceReady = true;
        mapController = viewHolder.getMapController();
        mapController.setLoadListener(viewHolder);
        startRendering();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        renderer.onSizeChanged(w, h);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopRenderThread();
        surfaceReady = false;
        renderer = idleRenderer;
        viewHolder.onMapDetached(mapController);
    }

    public void startRendering() {
        // A thread is created only when none exists. After stopRenderThread clears it, the next
        // call builds a fresh one, because a finished HandlerThread cannot be started again.
        if (renderThread == null) {
            renderThread = new HandlerThread("render thread", Process.THREAD_PRIORITY_URGENT_DISPLAY);
        }
        if (!surfaceReady) {
            return;
        }
        try {
            // start throws IllegalThreadStateException if this thread is already running, so a
            // repeated call returns without making a second loop. getLooper waits until the new
            // thread has its looper ready.
            renderThread.start();
            renderer = new RenderLoop(renderThread.getLooper(), mapController, getHolder());
            // The render loop is also the cache's callback, so loaded data reaches it; the cast
            // relies on RenderLoop implementing CacheCallback.
            cacheModel.setCallback((CacheCallback) renderer);
            renderer.onPageChanged(0);
        } catch (IllegalThreadStateException e) {
            return;
        }
    }

    public void pauseRendering() {
        // The current renderer is left in place here; only surfaceDestroyed swaps back to the idle
        // listener. The controller goes back to the holder only once one has been obtained in
        // surfaceCreated.
        stopRenderThread();
        if (mapController != null) {
            viewHolder.onMapAttached(mapController);
        }
    }

    private void stopRenderThread() {
        if (renderThread != null) {
            boolean retry = true;
            final Looper looper = renderThread.getLooper();
            if (looper != null) {
                // Quitting the looper ends the thread's message loop, which lets the join below
                // return.
                looper.quit();
            }
            // join is retried after each interrupt until the thread has finished, so the cache
            // callback is never cleared while the loop may still run.
            while (retry) {
                try {
                    renderThread.join();
                    retry = false;
                } catch (InterruptedException ignore) {
                    // we will try it again and again...
                }
            }
            renderThread = null;
            cacheModel.setCallback(null);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean result = true;
        boolean eventHandled = false;
        try {
            // The two-finger detector and the scale detector see every event. Their
            // IllegalArgumentException is logged so that one bad event does not stop the rest of
            // the dispatch.
            eventHandled = twoFingerDetector.handleTouchEvent(event);
        } catch (IllegalArgumentException e) {
            LogCategory.MAP.error(logTag, "while handling touch event", e);
        }
        try {
            scaleDetector.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            LogCategory.MAP.error(logTag, "while handling touch event", e);
        }
        // The gesture detector is fed only while no pinch is in progress, so a pinch does not also
        // produce scrolls or flings.
        if (!scaleDetector.isInProgress()) {
            boolean onTouchEventResult = gestureDetector.onTouchEvent(event);
            if (scaleDetector.getPointerIndex(event) == 1 && event.getAction() == MotionEvent.ACTION_UP) {
                renderer.onResume();
            }
            // Falls back to the SurfaceView handling only when neither the two-finger detector nor
            // the gesture detector consumed the event.
            if (!eventHandled && !onTouchEventResult) {
                result = super.onTouchEvent(event);
            }
        }
        return result;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The holder is told about every key, including keys that the switch does not handle.
        viewHolder.handleGesture(GestureType.KEY, null);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Each D-pad press pans by 100 units, with the sign opposite to the arrow: up
                // gives (0, 100) and left gives (100, 0). Center zooms out.
                renderer.onPan(0, 100);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                renderer.onPan(0, -100);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                renderer.onPan(100, 0);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                renderer.onPan(-100, 0);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                zoomOut();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean dispatchTrackballEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            zoomOut();
        } else {
            // Trackball movement is scaled by -100 and sent as a fling; for example, an x of 0.5
            // becomes -50.
            renderer.onFling(-event.getX() * 100, -event.getY() * 100);
        }
        return true;
    }

    public void zoomIn() {
        renderer.onStop();
    }

    public void zoomOut() {
        renderer.onPause();
    }

    public void panBy(float deltaX, float deltaY) {
        renderer.onDrag(deltaX, deltaY);
    }

    public void resetView() {
        renderer.onTouchStart();
    }

    public void refreshView() {
        renderer.onDestroy();
    }

    public Bitmap captureBitmap(boolean m) {
        // Creates a bitmap the size of the view, so it needs a non-zero width and height, or
        // createBitmap throws. It also needs mapController, which is only set once the surface has
        // been created. true draws the full map, false only the overlay.
        Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (m) {
            this.mapController.draw(canvas);
        } else {
            this.mapController.drawOverlay(canvas);
        }
        return bitmap;
    }
}
