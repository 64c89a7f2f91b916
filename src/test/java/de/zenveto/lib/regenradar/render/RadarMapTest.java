package de.zenveto.lib.regenradar.render;

import static de.zenveto.testing.TestApp.get;
import static de.zenveto.testing.TestApp.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import de.zenveto.lib.regenradar.RadarTestSupport;
import de.zenveto.lib.regenradar.RegenRadarFragment;
import de.zenveto.lib.wetterradar.ProState;
import de.zenveto.lib.wetterradar.RadarApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: map gestures on the viewports, zoom levels and the overlay set they pick. */
@RunWith(RobolectricTestRunner.class)
public class RadarMapTest {

    @Rule
    public final RadarTestSupport s = new RadarTestSupport();

    private static void send(RadarView view, long down, int[] actions, float[][] points) {
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(touch(down, down + 60 * i, actions[i], points[i]));
        }
        // gestures apart in time, so one does not read as the second tap of another
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;
    private static final int POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private static final int POINTER_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void touchGesturesPanFlingAndZoomTheMap() throws Exception {
        RegenRadarFragment page = s.openRadarPage();
        RadarView view = RadarTestSupport.mapView(page);
        RadarViewport p = get(RadarTestSupport.surface(page, 480, 800), "projection");
        float start = p.scale;

        // double tap zooms in one step
        long t = SystemClock.uptimeMillis();
        send(view, t, new int[] {DOWN, UP, DOWN, UP},
                new float[][] {{240, 400}, {240, 400}, {240, 400}, {240, 400}});
        float zoomed = p.scale;
        assertTrue(zoomed > start);

        // a drag pans the map with the finger
        float y = p.offsetY;
        t = SystemClock.uptimeMillis();
        send(view, t, new int[] {DOWN, MOVE, MOVE, UP},
                new float[][] {{240, 400}, {240, 440}, {240, 470}, {240, 470}});
        assertTrue(p.offsetY != y);

        // a fling keeps moving the map after the finger has left, rendering continuously meanwhile
        t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(t, t, DOWN, 240, 440));
        view.dispatchTouchEvent(touch(t, t + 8, MOVE, 240, 425));
        view.dispatchTouchEvent(touch(t, t + 16, MOVE, 240, 410));
        view.dispatchTouchEvent(touch(t, t + 24, UP, 240, 400));
        assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, view.getRenderMode());
        float released = p.offsetY;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(p.offsetY != released);
        assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY, view.getRenderMode());

        // spreading two fingers zooms in, a quick two-finger tap zooms out
        t = SystemClock.uptimeMillis();
        send(view, t, new int[] {DOWN, POINTER_DOWN, MOVE, MOVE, MOVE, POINTER_UP, UP}, new float[][] {
                {100, 400}, {100, 400, 300, 400}, {80, 400, 320, 400}, {60, 400, 340, 400},
                {40, 400, 360, 400}, {40, 400, 360, 400}, {40, 400}});
        float pinched = p.scale;
        assertTrue(pinched > zoomed);
        t = SystemClock.uptimeMillis();
        send(view, t, new int[] {DOWN, POINTER_DOWN, POINTER_UP, UP},
                new float[][] {{200, 400}, {200, 400, 260, 400}, {200, 400, 260, 400}, {200, 400}});
        assertTrue(p.scale < pinched);
    }

    @Test
    public void zoomLevelPicksTheOverlaySetAndProGetsTheFinest() throws Exception {
        RegenRadarFragment page = s.openRadarPage();
        RadarRenderer renderer = RadarTestSupport.surface(page, 480, 800);
        RadarViewport p = get(renderer, "projection");
        TextureManager textures = get(renderer, "textureLimits");

        List<ForecastWindow> levels = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            levels.add(p.getZoomLevel());
            renderer.zoomIn(new PointF(240, 400));
        }
        // ever finer windows, ending at the pro window, whose overlay free users lack
        assertEquals(Arrays.asList(ForecastWindow.M0120, ForecastWindow.M0120, ForecastWindow.M0090,
                ForecastWindow.M0060, ForecastWindow.M0060), levels);
        float limit = p.scale;
        assertEquals(textures.getOverlayTexture(ForecastWindow.M0090, Corner.TOP_LEFT),
                textures.getOverlayTexture(ForecastWindow.M0060, Corner.TOP_LEFT));

        // becoming pro loads the finest set on the next drawn frame and allows one more step in
        ((RadarApplication) RuntimeEnvironment.getApplication()).getUserState().setProState(ProState.PRO);
        renderer.onDrawFrame(null);
        assertNotEquals(textures.getOverlayTexture(ForecastWindow.M0090, Corner.TOP_LEFT),
                textures.getOverlayTexture(ForecastWindow.M0060, Corner.TOP_LEFT));
        renderer.zoomIn(new PointF(240, 400));
        assertEquals(limit * 1.5f, p.scale, 0.01f);
    }

    @Test
    public void viewportsClampPanningAndStartAtTheConfiguredZoom() {
        Context c = RuntimeEnvironment.getApplication();
        RadarViewport p = new VerticalViewport(c, 480, 800, 1700, 1376, null, 16, new GestureTracker(), false, 0);
        // at the smallest scale the map fills the height: no vertical room, and a pan far to
        // the side stops at the edge on both axes, which ends a fling
        assertFalse(p.pan(10000, -100));
        assertEquals(0, p.offsetY, 0);
        assertEquals(480 * (p.scale - 1) / 2, p.offsetX, 0.01f);
        p.zoomAt(new PointF(240, 400), 1.5f, false);
        float y = p.offsetY;
        assertTrue(p.pan(0, -50));
        assertEquals(y + 50, p.offsetY, 0.01f);
        // pinching cannot leave the zoom range
        p.zoomAt(new PointF(240, 400), 100, true);
        assertEquals(p.zoomInLimit, p.scale, 0);
        p.zoomAt(new PointF(240, 400), 0.001f, true);
        assertEquals(p.minScale, p.scale, 0);

        // initial zoom 0 = whole map, 2 = fit, otherwise medium (but never below the zoom-out step)
        p.setFitMode(2);
        assertEquals(Math.max(p.zoomOutLimit, p.fitScale), p.scale, 0);
        p.setFitMode(1);
        assertEquals(Math.max(p.zoomOutLimit, p.mediumScale), p.scale, 0);
        RadarViewport landscape = new HorizontalViewport(c, 800, 480, 1700, 1376, null, 16, new GestureTracker(), false, 0);
        // landscape keeps the padding room above the map
        landscape.zoomAt(new PointF(400, 240), 1.5f, false);
        landscape.pan(0, -10000);
        assertEquals(480 * (landscape.scale - 1) / 2 + 16, landscape.offsetY, 0.01f);
    }
}
