/*
 * Drives the launcher's radar map page under Robolectric against the local server, with one test
 * per job: loading the config and tiles, playback and the prognosis mode, zoom and touch gestures,
 * locating the device, dragging the time label and sharing a screenshot. Most tests begin with
 * openMap, which starts the shell activity, finds the radar fragment, sends the surface callbacks
 * and waits for a first frame. Later steps poll with waitFor and drawMap because tile loads and
 * frame changes finish on background threads and the main looper. Expected times come from the
 * names of the served composite files, so the assertions follow whatever data the server copy
 * holds. One test builds a SequentialIterator on its own, without the page.
 */
package de.zenveto.lib.wetterradar;

import static de.zenveto.lib.wetterradar.RadarTestSupport.drawMap;
import static de.zenveto.lib.wetterradar.RadarTestSupport.idle;
import static de.zenveto.lib.wetterradar.RadarTestSupport.requested;
import static de.zenveto.lib.wetterradar.RadarTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import de.zenveto.lib.wetterradar.cache.CacheModel;
import de.zenveto.lib.wetterradar.cache.SequentialIterator;
import de.zenveto.lib.wetterradar.customviews.MapView;
import de.zenveto.lib.wetterradar.data.RadarImage;
import de.zenveto.lib.wetterradar.render.RadarRenderer;
import de.zenveto.lib.wetterradar.render.RadarState;
import de.zenveto.testing.TestApp;
import de.zenveto.utils.helper.AppSettings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.helpers.AttributesImpl;

/** The radar map page (home page of the launcher): jobs 1 to 6. */
@RunWith(RobolectricTestRunner.class)
public class RadarMapTest extends RadarTestSupport {

    /**
     * The order matters. radarPage polls until the fragment is attached, then showSurface sends
     * the surface callbacks to its map view. Only after that does waitForFirstFrame poll for
     * loaded frames and a current image, drawing the map between polls.
     */
    private WeatherRadarFragment openMap() throws Exception {
        startLauncher();
        WeatherRadarFragment page = radarPage();
        RadarTestSupport.showSurface(page);
        waitForFirstFrame(page);
        return page;
    }

    /**
     * Fetches the renderer through TestApp.get under the key mapController, so tests can watch
     * zoom and center in its state.
     */
    static RadarRenderer renderer(MapView view) throws Exception {
        return TestApp.get(view, "mapController");
    }

    /** The times of the served composites (wetterradar/images/yyyyMMddHHmm.png in UTC, f_ forecast), oldest first. */
    private static List<Long> served(boolean forecast) throws Exception {
        // The zone must be UTC because the names carry UTC minutes. DateFormat.parse(String) reads
        // from the start and ignores the trailing .png, so only the f_ prefix has to be removed.
        SimpleDateFormat utc = new SimpleDateFormat("yyyyMMddHHmm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<Long> times = new ArrayList<>();
        for (String f : new File(data, "wetterradar/images").list()) {
            // Comparing startsWith to the flag keeps the f_ names when forecast is true and all
            // other names when it is false.
            if (f.startsWith("f_") == forecast) times.add(utc.parse(f.replace("f_", "")).getTime());
        }
        // File.list gives no defined order, so sorting is what makes the first element the oldest
        // and the last the newest.
        Collections.sort(times);
        return times;
    }

    /** The time as the device's clock writes it. */
    private static String clock(long time) {
        // Formats with the app's own time format, 12 or 24 hour as the device is set, so expected
        // labels match the page's text under any test locale.
        return DateFormat.getTimeFormat(RuntimeEnvironment.getApplication()).format(new Date(time));
    }

    private static String label(WeatherRadarFragment page) {
        return page.toolbarFragment.getTimeText().getText().toString();
    }

    /** Job 1: setup URL → config XML → tiles through the tile cache; opens on the newest frame, the label reads each frame's time. */
    @Test public void mapLoadsConfigAndTilesAndShowsFrameTime() throws Exception {
        // openMap already waited for the first frame, so the setup and config requests must be in
        // the server log by now.
        WeatherRadarFragment page = openMap();
        assertTrue(requested("/weatherradar/setup"));
        assertTrue(requested("/weatherradar/free/config.xml"));
        // Each poll draws the map once before checking whether any tile request has reached the
        // server.
        waitFor(() -> { drawMap(page); return requested("/tile?"); });
        List<Long> past = served(false);
        // The last element of the sorted past list is the newest frame, which the page must show
        // on opening.
        assertEquals(past.get(past.size() - 1).longValue(), page.currentImage.getTimeMillis());
        assertEquals(clock(past.get(past.size() - 1)), label(page));
        assertTrue(page.toolbarFragment.getTimeSlider().isEnabled());
        // the slider's first place is the oldest frame
        page.timeSlider.onProgressChanged(page.timeSlider, 0, true);
        assertEquals(clock(past.get(0)), label(page));
    }

    /** Job 2: play steps forward in time, the spinner switches to the prognosis frames. */
    @Test public void playStepsForwardAndModeSpinnerShowsPrognosis() throws Exception {
        WeatherRadarFragment page = openMap();
        View play = page.getView().findViewById(R.id.play_ll);
        // One click on the play area starts playback. A second click below stops it.
        play.performClick();
        assertTrue(page.playing);
        // Reads the loader's autoAdvance value to check that playback reached the frame loop, not
        // only the page's flag.
        assertTrue(TestApp.<Boolean>get(page.app.getLoader(), "autoAdvance"));
        // Starts with the frame already shown. A time is added only when it differs from the last
        // one seen, so three entries mean two steps.
        List<Long> seen = new ArrayList<>(Collections.singletonList(page.currentImage.getTimeMillis()));
        waitFor(() -> {
            drawMap(page);
            long t = page.currentImage.getTimeMillis();
            if (t != seen.get(seen.size() - 1)) seen.add(t);
            return seen.size() == 3;
        });
        // Strictly rising times prove both steps went forward, and the list is printed if they did
        // not.
        assertTrue(seen.toString(), seen.get(0) < seen.get(1) && seen.get(1) < seen.get(2));
        play.performClick();
        assertFalse(page.playing);

        Spinner mode = (Spinner) page.getView().findViewById(R.id.mode_selector);
        // Position 1 selects the prognosis. idle lets the selection listener run before the frames
        // are read.
        mode.setSelection(1);
        idle();
        List<Long> prognosis = new ArrayList<>();
        for (RadarImage image : page.app.getLoader().getFrames()) {
            assertTrue(image.isForecastOrMapsProg());
            prognosis.add(image.getTimeMillis());
        }
        // Equality with the sorted f_ times shows the loader holds exactly the forecast files,
        // oldest first.
        assertEquals(served(true), prognosis);
        // The label may change only after a draw, so the test polls until it shows the first
        // prognosis time.
        waitFor(() -> { drawMap(page); return clock(prognosis.get(0)).equals(label(page)); });
    }

    /** A frame of the config with the id yyyyMMdd-HHmm. */
    private static RadarImage frame(String id) {
        // Only the id attribute is set, so the parsed frame carries nothing but its time. Both
        // flags are passed as false.
        AttributesImpl attrs = new AttributesImpl();
        attrs.addAttribute("", "id", "id", "CDATA", id);
        return RadarImage.parse(attrs, false, false);
    }

    /** Job 2 with the forecast off: 5-minute frames, none on the 15-minute step of the transition frame. */
    @Test(timeout = 20000) public void playWithForecastOffAndNoFrameOnTheStepStaysOnTheNewest() throws Exception {
        // The forecast is turned off before the iterator is built from the same settings.
        app().getSettings().setForecastEnabled(false);
        SequentialIterator loop = new SequentialIterator(app().getSettings());
        RadarImage newest = frame("20161216-0000");
        // Gives two frames five minutes apart, newest first, plus one frame five minutes after the
        // newest in the second list. The count 3 is passed as it stands.
        loop.updateFrames(Arrays.asList(newest, frame("20161215-2355")), Collections.singletonList(frame("20161216-0005")), 3);
        loop.setRunning(true);
        // before the mend the step spun for good on the map's thread, holding the lock: the radar froze (ANR)
        Thread step = new Thread(loop::advance);
        step.setDaemon(true);
        step.start();
        step.join();
        // With no frame on the step, the current frame must still be the newest.
        assertEquals(newest, loop.getCurrent());
    }

    /** Job 2: in the prognosis the frame after the last one is the first, as the slider asks when its list is older. */
    @Test public void prognosisWrapsFromItsLastFrameToTheFirst() throws Exception {
        WeatherRadarFragment page = openMap();
        ((Spinner) page.getView().findViewById(R.id.mode_selector)).setSelection(1);
        idle();
        // After the switch, the loader's frame list is the prognosis list.
        CacheModel loop = page.app.getLoader();
        List<RadarImage> prognosis = loop.getFrames();
        // before the mend this threw out-of-bounds on the UI thread (RadarLoadTask): the app crashed
        assertEquals(prognosis.get(0), loop.getNextFrame(prognosis.get(prognosis.size() - 1)));
    }

    /** Job 3: zoom buttons (setting on), scroll, double tap and pinch reach MapRenderer, single tap goes full screen. */
    @Test public void zoomButtonsGesturesAndFullscreen() throws Exception {
        // The setting is turned on before openMap so the page sees it when it builds its controls.
        RadarTestSupport.app().getSettings().setZoomControlEnabled(true);
        WeatherRadarFragment page = openMap();
        assertEquals(View.VISIBLE, page.zoomControls.getVisibility());
        RadarRenderer renderer = renderer(page.mapView);
        final float start = renderer.getState().zoom;
        // ZoomControls holds the zoom-out button first, then zoom-in.
        ((ViewGroup) page.zoomControls).getChildAt(1).performClick();
        // The zoom change reaches the renderer later, so the test polls instead of asserting at
        // once.
        waitFor(() -> renderer.getState().zoom > start);
        final float zoomed = renderer.getState().zoom;
        ((ViewGroup) page.zoomControls).getChildAt(0).performClick();
        waitFor(() -> renderer.getState().zoom < zoomed);

        RadarState before = renderer.getState();
        long t = SystemClock.uptimeMillis();
        // Sends a down at 100,100, then five moves 20 ms apart, each 25 px further along the
        // diagonal, then an up at 225,225. The whole drag covers 125 px on each axis and must move
        // the center.
        page.mapView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 5; i++) {
            page.mapView.onTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100 + 25 * i, 100 + 25 * i, 0));
        }
        page.mapView.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 225, 225, 0));
        waitFor(() -> renderer.getState().centerX != before.centerX);

        final float beforeDouble = renderer.getState().zoom;
        t = SystemClock.uptimeMillis();
        // Two taps on the same point, 100 ms apart and each lasting 30 ms, form the double tap.
        for (int i = 0; i < 2; i++) {
            page.mapView.onTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, 150, 150, 0));
            page.mapView.onTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i + 30, MotionEvent.ACTION_UP, 150, 150, 0));
        }
        waitFor(() -> renderer.getState().zoom != beforeDouble);

        final float beforePinch = renderer.getState().zoom;
        t = SystemClock.uptimeMillis();
        // The first finger goes down at x 120. Pointer 1 follows at x 200, and the index shifted
        // into the action marks which pointer went down or up. The four moves raise the spread by
        // 30 each time, to 120, so the gap grows from 80 to 320 px.
        page.mapView.onTouchEvent(pinch(t, t, MotionEvent.ACTION_DOWN, 1, 0));
        page.mapView.onTouchEvent(pinch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 0));
        for (int i = 1; i <= 4; i++) {
            page.mapView.onTouchEvent(pinch(t, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, 2, 30 * i));
        }
        page.mapView.onTouchEvent(pinch(t, t + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 120));
        page.mapView.onTouchEvent(pinch(t, t + 130, MotionEvent.ACTION_UP, 1, 120));
        waitFor(() -> renderer.getState().zoom != beforePinch);

        int[] loc = new int[2];
        page.mapView.getLocationOnScreen(loc);
        // y is the vertical middle of the map in screen coordinates. The tap at x 100 there must
        // enter full screen, and the later tap at 1,1 must leave it.
        float y = loc[1] + page.mapView.getHeight() / 2f;
        page.handleGesture(de.zenveto.lib.wetterradar.customviews.GestureType.SINGLE_TAP_CONFIRMED,
                MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
        assertTrue(page.fullscreen);
        page.handleGesture(de.zenveto.lib.wetterradar.customviews.GestureType.SINGLE_TAP_CONFIRMED,
                MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(page.fullscreen);
    }

    /** Two fingers on a horizontal line, spread by the given distance. */
    private static MotionEvent pinch(long down, long time, int action, int pointers, float spread) {
        // One pointer puts only the left finger at 120 minus spread. Two pointers add the right
        // finger at 200 plus spread, both at y 200. For example, spread 30 places them at 90 and
        // 230, 140 px apart.
        return pointers == 1 ? TestApp.touch(down, time, action, 120 - spread, 200)
                : TestApp.touch(down, time, action, 120 - spread, 200, 200 + spread, 200);
    }

    /** Job 4: the locate button asks for the fix and moves the map there; the radar area check. */
    @Test public void locateMeMovesMapAndChecksRadarArea() throws Exception {
        // Both location permissions are granted before the page opens, so the locate button may
        // ask for a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WeatherRadarFragment page = openMap();
        RadarRenderer renderer = renderer(page.mapView);
        RadarState before = renderer.getState();
        page.getView().findViewById(R.id.action_ll).performClick();
        Location berlin = new Location(LocationManager.NETWORK_PROVIDER);
        berlin.setLatitude(52.52);
        berlin.setLongitude(13.40);
        berlin.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // The fix is fed through the shadow location manager after the click that asks for it.
        shadowOf(manager).simulateLocation(berlin);
        // A change in either coordinate of the center counts as the map having moved.
        waitFor(() -> renderer.getState().centerX != before.centerX || renderer.getState().centerY != before.centerY);

        // The area check is static and needs only a context: the first point must lie inside the
        // radar area, the second outside.
        assertTrue(WeatherRadarFragment.isInsideRadarArea(page.getActivity(), 52.52, 13.40));
        assertFalse(WeatherRadarFragment.isInsideRadarArea(page.getActivity(), 40.71, -74.0));
    }

    /** Job 5: dragging the time label stores its margins for the orientation. */
    @Test public void draggingTimeLabelStoresMargins() throws Exception {
        // Turns the movable label on, with false as the second argument, which is the same flag
        // the getters below take.
        RadarTestSupport.app().getSettings().setMoveableTime(true, false);
        WeatherRadarFragment page = openMap();
        View label = page.getView().findViewById(R.id.time_moveable);
        int[] loc = new int[2];
        label.getLocationOnScreen(loc);
        // Touches 5 px inside the label's top-left corner. The move then goes 8 px right and 12 px
        // up before the finger lifts.
        int x = loc[0] + 5, y = loc[1] + 5;
        long t = SystemClock.uptimeMillis();
        label.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, x + 8, y - 12, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x + 8, y - 12, 0));
        android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) label.getLayoutParams();
        // The stored margins for the false flag must equal the label's layout margins after the
        // drag.
        assertEquals(lp.leftMargin, page.mapSettings.getMoveableTimeLeft(false));
        assertEquals(lp.topMargin, page.mapSettings.getMoveableTimeTop(false));
        assertTrue(page.mapSettings.isMoveableTime(false));
        // Integer.MIN_VALUE for the true flag shows that only the dragged setting was written.
        assertEquals(Integer.MIN_VALUE, page.mapSettings.getMoveableTimeTop(true));
    }

    /** Job 6: share screenshot hands a composed picture to the share chooser. */
    @Test public void shareScreenshotStartsChooser() throws Exception {
        // Saving the screenshot when sharing is turned off before the page is opened.
        AppSettings.setSaveScreenshotWhenSharing(RuntimeEnvironment.getApplication(), false);
        // One app on the device takes images.
        TestApp.addShareTarget(RuntimeEnvironment.getApplication(), "image/*");
        WeatherRadarFragment page = openMap();
        page.shareScreenshot(page.getView());
        idle();
        // The next started activity must be a chooser that wraps an ACTION_SEND intent carrying a
        // stream extra.
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotEquals(null, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
