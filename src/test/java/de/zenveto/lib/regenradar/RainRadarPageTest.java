/*
 * Tests the rain radar page end to end against the local server's stub data. Each test opens the
 * page through RadarTestSupport and usually waits with waitForFrames until every frame is in the
 * app's files. It then checks the radar requests in the order they were sent, the stored files,
 * the timestamp label, the slider and the renderer's uploaded frames. Some tests change the served
 * config, stop the server, toggle connectivity or leave the page, to check refresh timing, failed
 * downloads, offline start and cleanup. The bounds helpers are also tested directly, against the
 * default radar area and against the area taken from the config.
 */
package de.zenveto.lib.regenradar;

import static de.zenveto.lib.regenradar.RadarTestSupport.waitFor;
import static de.zenveto.lib.regenradar.RadarTestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import de.zenveto.lib.regenradar.model.RadarImage;
import de.zenveto.lib.regenradar.render.RadarRenderer;
import de.zenveto.lib.regenradar.settings.RadarPreferences;
import de.zenveto.lib.regenradar.update.RadarLoader;
import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.testing.TestApp;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.location.GIDLocation;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 1, 2 and 7: download, playback and refresh of the rain radar page, its bounds checks. */
@RunWith(RobolectricTestRunner.class)
public class RainRadarPageTest {

    @Rule
    public final RadarTestSupport s = new RadarTestSupport();

    /** The label a frame valid at the given UTC minute gets on this device. */
    private String time(String utcMinute) throws Exception {
        // Parses a minute string such as "2016-12-16 00:00" with minuteFormat, then formats it
        // with the activity's system time format, so the expected label follows the device's own
        // settings.
        return DateTimeUtils.systemTimeFormatNoZone(s.activity).format(DateTimeUtils.minuteFormat().parse(utcMinute));
    }

    private static TextView stamp(RegenRadarFragment page) {
        return (TextView) page.getView().findViewById(R.id.regenradar_txt_timestamp);
    }

    /** Under the starts' NATIVE graphics, where BitmapFactory's loader thread dies if the host stops it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadsConfigThenCurrentPastAndForecastFramesAndHandsThemToTheRenderer() throws Exception {
        RegenRadarFragment page = s.openRadarPage();
        waitForFrames(page);

        // default range -30/+90 min: 2 past frames (the newest is current), 6 forecast ones asked
        List<String> requests = s.radarRequests();
        // The list is the failure message, so a wrong count shows every request. Five requests are
        // expected: one config, then two past frames and two forecast frames.
        assertEquals(requests.toString(), 5, requests.size());
        assertTrue(requests.get(0), requests.get(0).contains("sid=config") && requests.get(0).contains("past_images=2")
                && requests.get(0).contains("forecast_images=6"));
        // Past frames are fetched newest first: the current frame p_201612160000, then
        // p_201612152355.
        assertTrue(requests.get(1), requests.get(1).contains("name=p_201612160000"));
        assertTrue(requests.get(2), requests.get(2).contains("name=p_201612152355"));
        // Both forecast names start with f_2016121600, so this check passes whichever of the two
        // comes first.
        assertTrue(requests.get(3).contains("name=f_2016121600") && requests.get(4).contains("name=f_2016121600"));

        File dir = s.activity.getDir("WORegenRadar", Context.MODE_PRIVATE);
        // Comparing sets ignores the listing order, but the directory must hold exactly these four
        // files and nothing else.
        assertEquals(new HashSet<>(Arrays.asList("p_201612152355.png", "p_201612160000.png", "f_201612160005.png",
                "f_201612160010.png")), new HashSet<>(Arrays.asList(dir.list())));
        // the current frame is shown with its time
        assertEquals(time("2016-12-16 00:00"), stamp(page).getText().toString());
        // Frames are ordered oldest first (0 p_…2355, 1 p_…0000, 2 f_…0005, 3 f_…0010), so
        // progress 1 is the current frame.
        assertEquals(1, ((SeekBar) page.getView().findViewById(R.id.regenradar_seekbar)).getProgress());

        // the frames reach the renderer: each decoded one is uploaded on the next drawn frame
        final RadarRenderer renderer = RadarTestSupport.surface(page, 480, 800);
        // Frames are uploaded only while a frame is drawn, so each poll draws once and then checks
        // all four; a null frame or slot 0 means not uploaded yet.
        waitFor("all frames uploaded", () -> {
            renderer.onDrawFrame(null);
            for (int i = 0; i < 4; i++) {
                RadarImage frame = renderer.selectFrame(i);
                if (frame == null || frame.getSlot() == 0) {
                    return false;
                }
            }
            return true;
        }, 10000);
        // Index 3 is the newest forecast frame, the last in the order given above.
        assertEquals("f_201612160010", renderer.selectFrame(3).getName());

        // job 7: the bounds now follow the config's image box (east edge 15.1 instead of 19.012)
        assertFalse(RegenRadarFragment.isInBounds(s.activity, 52.0, 16.0));
        assertTrue(RegenRadarFragment.isInBounds(s.activity, 52.0, 15.0));
    }

    @Test
    public void playPausesAndTheSliderScrubsThroughTheFrames() throws Exception {
        RegenRadarFragment page = s.openRadarPage();
        waitForFrames(page);
        View play = page.getView().findViewById(R.id.regenradar_ll_play);
        View playButton = page.getView().findViewById(R.id.regenradar_img_play);
        final SeekBar slider = (SeekBar) page.getView().findViewById(R.id.regenradar_seekbar);

        play.performClick();
        assertTrue(playButton.isSelected());
        // one frame a second from the one after the current frame
        waitFor("the next frame", () -> slider.getProgress() == 2, 4000);
        assertEquals(time("2016-12-16 00:05"), stamp(page).getText().toString());
        play.performClick();
        assertFalse(playButton.isSelected());
        // Pausing puts the slider back on the current frame, even though playback had reached
        // progress 2.
        assertEquals(1, slider.getProgress());

        // dragging the thumb to the end shows the last forecast frame
        Rect thumb = slider.getThumb().getBounds();
        long t = SystemClock.uptimeMillis();
        float y = thumb.exactCenterY();
        // All three events share down time t; the move and the release at the slider's full width
        // carry the thumb to the last index, 3.
        assertTrue(slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, thumb.exactCenterX(), y, 0)));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
        assertEquals(3, slider.getProgress());
        assertEquals(time("2016-12-16 00:10"), stamp(page).getText().toString());
        // a press beside the thumb is refused
        assertFalse(slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, 0, y, 0)));
    }

    @Test
    public void aFrameLostToANetworkErrorIsNotReportedAsDownloaded() throws Exception {
        RegenRadarFragment page = s.openRadarPage();
        waitForFrames(page);
        // With the server stopped, any frame download meets a network error.
        TestApp.stopServer(s.server);
        RadarImage next = new RadarImage(new JSONObject("{\"number\":5,\"name\":\"f_201612160015\","
                + "\"time_view\":\"00:15\",\"data_valid\":\"2016-12-16 00:15\"}"), 4);
        // before the mend it counted as loaded: the renderer waited for the missing file and later frames stopped loading
        assertFalse(RadarLoader.downloadImage(s.activity, next));
    }

    @Test
    public void refreshesOnTheConfigsScheduleAfterTheLastUpdate() throws Exception {
        RegenRadarFragment page = s.openRadarPage();
        waitForFrames(page);
        // So far only the page's first download has asked for the config.
        assertEquals(1, configRequests());

        // now frames come every minute (search_time 60 s) and the newest is 58 s old, so after
        // the next download the following update is due in about 2 s
        try (Writer w = new FileWriter(new File(s.data, "regenradar/config.json"))) {
            // Writes into the test's own copy of the server data, so the next config request
            // serves search_time 60 and the new image box.
            w.write("{\"settings\":{\"delta_time\":5,\"forecast_url\":\"\",\"loop\":600,\"search_time\":60},"
                    + "\"image\":{\"width\":32,\"height\":36,\"lat1\":55.1,\"lat2\":47.2,\"lon1\":5.8,\"lon2\":15.1,"
                    + "\"resolution\":\"M0120\"}}");
        }
        for (File f : new File(s.data, "regenradar/images").listFiles()) {
            // Backdates every served image by 58 s. With frames due every 60 s, the next one is
            // due about 2 s after the download.
            f.setLastModified(System.currentTimeMillis() - 58000);
        }
        // a new time range starts that download at once
        RadarPreferences.setRangeIndices(4, 11, s.activity);
        waitFor("the download for the new range", () -> configRequests() == 2, 5000);
        // The third config request has to come from the timed refresh alone, since the test does
        // nothing more after the second download.
        waitFor("the timed refresh", () -> configRequests() == 3, 8000);
    }

    private int configRequests() {
        int n = 0;
        for (String r : s.radarRequests()) {
            n += r.contains("sid=config") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aConnectivityChangeReloadsThePageThatOpenedOffline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the online network info so it can be restored later; null makes the device look
        // offline while the page opens.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        RegenRadarFragment page = s.openRadarPage();
        assertEquals(s.activity.getString(R.string.wo_string_offline), stamp(page).getText().toString());
        // Offline, the page shows its offline text and sends no radar request.
        assertTrue(s.radarRequests().isEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Restoring the network alone is not enough: the page reacts to the connectivity
        // broadcast, then downloads and shows the current frame.
        s.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForFrames(page);
        assertEquals(time("2016-12-16 00:00"), stamp(page).getText().toString());
    }

    @Test
    public void leavingThePageStopsItsLoaderThreadAndDropsItsRendererFromTheAppState() throws Exception {
        RegenRadarFragment page = s.openRadarPage();
        RadarRenderer renderer = RadarTestSupport.mapView(page).getRenderer();
        // Reads the renderer's private loader thread by reflection before the page is left.
        Thread loader = TestApp.get(renderer, "loaderThread");
        s.activity.showScreen(R.string.tag_weather);
        RadarTestSupport.settle();

        // Waits up to 2 s for the thread to end, so that a slow shutdown does not fail the check.
        loader.join(2000);
        assertFalse(loader.isAlive());
        AppState state = ((RadarApplication) s.activity.getApplication()).getUserState();
        // The app state's private PropertyChangeSupport holds its listeners; the renderer must no
        // longer be one of them.
        PropertyChangeSupport listeners = TestApp.get(state, "changeSupport");
        assertFalse(Arrays.asList(listeners.getPropertyChangeListeners()).contains(renderer));
    }

    @Test
    public void boundsChecksUseTheStoredRadarAreaWithStrictEdges() {
        // No page is opened and no config has been loaded, so the checks use the default radar
        // area.
        Context c = RuntimeEnvironment.getApplication();
        // defaults before any config: N 55.76, E 19.012, S 45.44, W 2.0
        assertTrue(RegenRadarFragment.isInBounds(c, 52.52, 13.405));
        // Longitude 19.0 is just under the east edge 19.012, so it is inside; 2.0 equals the west
        // edge and counts as outside, because the edges are strict.
        assertTrue(RegenRadarFragment.isInBounds(c, 52.0, 19.0));
        assertFalse(RegenRadarFragment.isInBounds(c, 50.0, 2.0));
        assertFalse(RegenRadarFragment.isInBounds(c, 51.5, -0.1));
        assertTrue(RegenRadarFragment.isLocationInRange(c, new GIDLocation(48.137, 11.575, "M\u00fcnchen", false)));
        // Latitude 45.0 lies south of the southern edge 45.44, so the location is out of range.
        assertFalse(RegenRadarFragment.isLocationInRange(c, new GIDLocation(45.0, 11.0, "Verona", false)));
    }
}
