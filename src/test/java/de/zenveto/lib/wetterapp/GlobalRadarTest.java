package de.zenveto.lib.wetterapp;

import static de.zenveto.testing.TestApp.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.zenveto.lib.wetterapp.radar.RadarFragment;
import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.lib.wetterradar.customviews.DragCallback;
import de.zenveto.lib.wetterradar.customviews.GestureType;
import de.zenveto.lib.wetterradar.customviews.MapView;
import de.zenveto.lib.wetterradar.render.RadarRenderer;
import de.zenveto.lib.wetterradar.render.RendererState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 8: the global radar page fetches its snippet, a tap toggles full screen, the offline state
 * follows the connection, the time label can be dragged onto the map, the zoom buttons zoom.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalRadarTest extends WetterAppTestBase {

    @Test
    public void snippetFullScreenTimeLabelAndZoom() throws Exception {
        RadarFragment radar = (RadarFragment) openPage(R.string.tag_wetterradar_global);
        // the device's surface for the map comes up, then the page loads its snippet
        MapView map = (MapView) activity.findViewById(R.id.mapsView);
        map.surfaceCreated(map.getHolder());
        controller.pause().resume();
        idleUntil(() -> ((TextView) activity.findViewById(R.id.time_text)).getText().length() > 0);
        String snippet = server.getRequests().stream().filter(r -> r.startsWith("/weatherradar/snippet?")).findFirst().get();
        assertTrue(snippet, snippet.contains("lat=52.52") && snippet.contains("gid=10001") && snippet.contains("width=630"));
        assertTrue(((TextView) activity.findViewById(R.id.time_text)).getText().length() > 0);

        // a tap in the middle of the map enters full screen, the next one leaves it
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2, map.getHeight() / 2, 0);
        tap.setLocation(map.getWidth() / 2, map.getHeight() / 2);
        radar.handleGesture(GestureType.SINGLE_TAP_CONFIRMED, tap);
        assertTrue((Boolean) get(radar, "fullscreen"));
        assertFalse(activity.getSupportActionBar().isShowing());
        radar.handleGesture(GestureType.SINGLE_TAP_CONFIRMED, tap);
        assertFalse((Boolean) get(radar, "fullscreen"));
        assertTrue(activity.getSupportActionBar().isShowing());

        // the connection drops and comes back while the page is shown
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        View status = activity.findViewById(R.id.status_text);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, status.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.INVISIBLE, status.getVisibility());

        // the toolbar time dropped above the control bar becomes the moveable time on the map
        AppPreferences timeStore = (AppPreferences) get(radar, "timeStore");
        DragCallback drag = (DragCallback) get(get(activity.findViewById(R.id.time_text), "touchListener"), "mCallback");
        View moveable = activity.findViewById(R.id.time_moveable);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, -10000, 0);
        drag.onDragStart(moveable, new Rect(), up);
        drag.onDrop(moveable, new Rect(), up);
        assertTrue(timeStore.isMoveableTime(false));

        // the zoom buttons follow the map: at the closest zoom, zoom in is off
        RendererState state = ((RadarRenderer) get(radar, "renderer")).getFrame();
        View zoomIn = (View) get(activity.findViewById(R.id.zoom_anchor), "mZoomIn");
        state.updateZoomFlags((Float) get(state, "minZoom"));
        idle();
        assertTrue(zoomIn.isEnabled());
        state.updateZoomFlags((Float) get(state, "maxZoom"));
        idle();
        assertFalse(zoomIn.isEnabled());
        zoomIn.performClick();
    }
}
