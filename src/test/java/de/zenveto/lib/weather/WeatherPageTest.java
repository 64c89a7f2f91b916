/*
 * Drives the weather page end to end through WeatherPageBase's launch and the local server. The
 * tests cover the forecast fetch and its rows in the forecast database, the quarter-hour freshness
 * rule, failed and malformed responses, deletion of a place, taps on the interval and day strips,
 * the warning banner and the timed refresh. Finished forecast runs are counted by forecastRuns, a
 * listener on the shared WeatherTaskManager, and await polls until those counts and the page's
 * loaded or settled state match. Server request counts then show whether a run really went to the
 * network.
 */
package de.zenveto.lib.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.zenveto.lib.weather.customviews.MyHorizontalDayScrollView;
import de.zenveto.lib.weather.customviews.MyHorizontalIntervalScrollView;
import de.zenveto.lib.weather.fetch.WeatherTaskManager;
import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.lib.weather.forecast.ForecastParser;
import de.zenveto.lib.weather.task.RefreshTimerTask;
import de.zenveto.testing.TestApp;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.http.InvalidResponseException;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The weather page: forecast, refresh rules, detail overlays, warning banner, timed refresh. */
public class WeatherPageTest extends WeatherPageBase {

    private String symbolText(String code) {
        // Maps a weather code such as a "wm" value to the string resource of the same name.
        // getIdentifier returns 0 for an unknown name and getString then throws, so an unmapped
        // code fails the test.
        return context.getString(context.getResources().getIdentifier(code, "string", context.getPackageName()));
    }

    private int currentHour() {
        // Reads the location row's currentHour, the interval slot the strip starts at, and closes
        // the cursor.
        Cursor loc = db().getLocationById(berlinId);
        loc.moveToFirst();
        int hour = loc.getInt(loc.getColumnIndexOrThrow("currentHour"));
        loc.close();
        return hour;
    }

    /** Counts the finished forecast runs (event 9) of the task relay. */
    private AtomicInteger forecastRuns() {
        final AtomicInteger runs = new AtomicInteger();
        // Tests call this after launch, so the initial fetch is not counted and each later run
        // adds exactly one.
        WeatherTaskManager.getInstance(context).addListener((event, ok, args) -> {
            if (event == 9) {
                runs.incrementAndGet();
            }
        });
        return runs;
    }

    @Test
    public void forecastIsFetchedStoredAndShown() throws Exception {
        launch(null);
        assertEquals(1, requestsTo("/app/weather/forecast?"));
        // The query must ask for 8 days for geo ID 10001.
        assertTrue(server.getRequests().toString().contains("days=8&gid=10001"));

        ForecastDatabase db = db();
        JSONObject forecast = dataFile("forecast/10001.json");
        Cursor days = db.getDays("10001");
        assertEquals(8, days.getCount());
        days.close();
        // the interval strip runs from the location's current hour to slot 71
        int hour = currentHour();
        Cursor intervals = db.getIntervals("10001", berlinId, false);
        // The strip covers slots currentHour to 71; for example, hour 10 gives 62 rows and 62
        // child views.
        assertEquals(72 - hour, intervals.getCount());
        intervals.close();
        ViewGroup today = host.findViewById(R.id.today);
        assertEquals(72 - hour, today.getChildCount());
        ImageView firstSymbol = today.getChildAt(0).findViewById(R.id.interval_img_smybol);
        // The first cell corresponds to the JSON interval at index currentHour, not index 0.
        assertEquals(symbolText(forecast.getJSONArray("intervals").getJSONObject(hour).getString("wm")), firstSymbol.getContentDescription());

        ViewGroup dayStrip = host.findViewById(R.id.days);
        JSONObject day2 = forecast.getJSONArray("days").getJSONObject(2);
        // Child 2 is the third day; its maximum temperature is shown with a degree sign appended.
        View dayCell = dayStrip.getChildAt(2);
        assertEquals(symbolText(day2.getString("wm")), ((ImageView) dayCell.findViewById(R.id.day_img_smybol)).getContentDescription());
        assertEquals(day2.getInt("tx") + "\u00b0", ((TextView) dayCell.findViewById(R.id.day_txt_maxtemp)).getText().toString());

        // fresh data: the header shows name, temperature and the current weather
        String header = ((TextView) host.findViewById(R.id.weather_txt_current_handle)).getText().toString();
        JSONObject current = forecast.getJSONObject("current");
        assertTrue(header, header.startsWith("Berlin " + context.getString(R.string.weather_time_now)));
        assertTrue(header, header.endsWith(current.getInt("tt") + "\u00b0 " + symbolText(current.getString("wm"))));
    }

    @Test
    public void forecastIsFetchedAgainOnceAQuarterHourMarkHasPassed() throws Exception {
        launch(null);
        AtomicInteger runs = forecastRuns();
        Calendar mark = DateTimeUtils.utcCalendar();
        // Rounds down to the quarter hour and adds one minute: at minute 37, 37 % 15 = 7, so the
        // mark becomes minute 31. At minute 45 the mark would be 46, in the future, so the check
        // below moves it back to 31.
        mark.add(Calendar.MINUTE, -(mark.get(Calendar.MINUTE) % 15) + 1);
        mark.set(Calendar.SECOND, 0);
        mark.set(Calendar.MILLISECOND, 0);
        if (mark.getTimeInMillis() > DateTimeUtils.currentTimeMillis()) {
            mark.add(Calendar.MINUTE, -15);
        }

        // stored at the mark (one minute past the quarter hour): a connectivity change finds it fresh
        setStamp(mark.getTimeInMillis());
        // This acts as a connectivity change. The run finishes, yet the request count stays at 1
        // because the stamp counts as fresh.
        page.onBoolean(true);
        assertTrue(await(() -> runs.get() == 1));
        assertEquals(1, requestsTo("/app/weather/forecast?"));

        // stored before the last mark: fetched again
        setStamp(mark.getTimeInMillis() - 1);
        // Waits until the first run is over before triggering the second.
        assertTrue(await(() -> settled()));
        page.onBoolean(true);
        assertTrue(await(() -> runs.get() == 2));
        // A stamp one millisecond before the mark is stale, so this run goes to the server again.
        assertEquals(2, requestsTo("/app/weather/forecast?"));
    }

    @Test
    public void failedRefreshKeepsTheStoredForecastAndSaysSo() throws Exception {
        launch(null);
        AtomicInteger runs = forecastRuns();
        // With the file gone the next forecast request fails. The refresh still counts as a second
        // request, shows the connection toast and keeps all 8 stored days.
        assertTrue(new File(data, "forecast/10001.json").delete());
        page.onRefresh();
        assertTrue(await(() -> runs.get() == 1 && loaded()));
        assertEquals(2, requestsTo("/app/weather/forecast?"));
        assertEquals(context.getString(R.string.wo_string_connection_interrupted), ShadowToast.getTextOfLatestToast());
        assertEquals(8, page.dayAdapter.getCount());
    }

    @Test
    public void brokenForecastLeavesTheStoredRowsInPlace() throws Exception {
        launch(null);
        ForecastDatabase db = db();
        // days becomes a string instead of an array; the parser must reject it with code 422 and
        // leave the 8 rows stored at launch.
        String broken = dataFile("forecast/10001.json").put("gid", "10001").put("local_date", "2026-01-01T10:00:00")
                .put("days", "none").toString();
        try {
            ForecastParser.parse(broken, context);
            // Reaching this line means the parser accepted the broken data.
            throw new AssertionError("no error");
        } catch (InvalidResponseException e) {
            assertEquals(422, e.getCode());
        }
        Cursor days = db.getDays("10001");
        assertEquals(8, days.getCount());
        days.close();
    }

    @Test
    public void deletingThePlaceRemovesItsCachedSnippetAndForecastRows() throws Exception {
        launch(null);
        // The portrait rain snippet is stored as geo ID + name + "1".
        File rainSnippet = new File(context.getDir("WORegenradarSnippet", android.content.Context.MODE_PRIVATE), "10001Berlin1.png");
        assertTrue(rainSnippet.exists());
        assertTrue(db().deleteLocation(berlinId, page));
        assertFalse(rainSnippet.exists());
        // After deletion the queries return null rather than an empty cursor.
        assertEquals(null, db().getDays("10001"));
        assertEquals(null, db().getCurrent("10001"));
    }

    @Test
    public void deletingThePlaceKeepsTheForecastTheCurrentPositionShares() throws Exception {
        launch(null);
        // the device is in Berlin too: after the saved Berlin is deleted, the current position would show no forecast
        db().saveLocation(new JSONObject(BERLIN), "Berlin", context, false, true);
        assertTrue(db().deleteLocation(berlinId, page));
        Cursor days = db().getDays("10001");
        assertNotNull(days);
        assertEquals(8, days.getCount());
        days.close();
    }

    @Test
    public void tappedItemsShowTheirDetailsAndBackClosesThem() throws Exception {
        launch(null);
        JSONObject forecast = dataFile("forecast/10001.json");
        View overlay = host.findViewById(R.id.overlay_ll_content);
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // a tap on the third interval shows its wind in the overlay
        MyHorizontalIntervalScrollView intervals = host.findViewById(R.id.scrollview_intervals);
        // An x of two item widths plus 1 lands in the third cell, which is interval currentHour()
        // + 2.
        intervals.onSingleTapUp(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, intervals.getItemWidth() * 2 + 1, 10, 0));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        JSONObject third = forecast.getJSONArray("intervals").getJSONObject(currentHour() + 2);
        assertEquals(WetterApplication.getFormatter().formatWindWithDirection(third.getDouble("ff"), third.getString("dd")),
                ((TextView) overlay.findViewById(R.id.overlay_txt_wind)).getText().toString());

        // back closes the overlay, not the app
        host.onBackPressed();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertFalse(host.isFinishing());

        // the first tap on a day selects it and slides the drawer, the second shows its sun times
        MyHorizontalDayScrollView dayStrip = host.findViewById(R.id.scrollview_days);
        // An x of one item width plus 1 hits day index 1; the same event is used for both taps.
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dayStrip.getItemWidth() + 1, 10, 0);
        dayStrip.onSingleTapUp(tap);
        assertTrue(dayStrip.getItemView(1).isSelected());
        dayStrip.onSingleTapUp(tap);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        JSONObject day = forecast.getJSONArray("days").getJSONObject(1);
        assertEquals(day.getString("sr") + "\n" + day.getString("ss"), ((TextView) overlay.findViewById(R.id.overlay_txt_sunup)).getText().toString());

        // the drawer snaps to its middle position when dragged up and back to the top when dragged down
        drag(350, 50);
        assertTrue(page.slidingDrawer.isExpanded());
        drag(50, 350);
        assertFalse(page.slidingDrawer.isExpanded());
    }

    private void drag(float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        page.slidingDrawer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        page.slidingDrawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        page.slidingDrawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void warningBannerShowsAndPushesTheSnippetTimesDown() throws Exception {
        launch(null);
        deliverWarning("Sturmböen");
        View banner = host.findViewById(R.id.weather_rl_warning);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Sturmböen", ((TextView) host.findViewById(R.id.weather_txt_warning)).getText().toString());

        // the banner grows within half a second; an animation not yet drawn is run to its end here
        Animation grow = banner.getAnimation();
        // A null animation has nothing to run. Otherwise sampling it at its start and again 10 s
        // later drives it to its end, so the layout height below is final.
        if (grow != null) {
            long t = SystemClock.uptimeMillis();
            grow.getTransformation(t, new Transformation());
            grow.getTransformation(t + 10000, new Transformation());
        }
        // The height is read from the layout params, which the grow step sets.
        int height = banner.getLayoutParams().height;
        assertTrue(height >= context.getResources().getDimensionPixelSize(R.dimen.height_headlines));
        int base = context.getResources().getDimensionPixelSize(R.dimen.snippet_time_top_margin);
        for (int i = 0; i < page.snippetPager.getChildCount(); i++) {
            View time = page.snippetPager.getChildAt(i).findViewById(R.id.snippet_txt_time);
            // Each snippet's time label moves down by exactly the banner height on top of its base
            // margin.
            assertEquals(base + height, ((RelativeLayout.LayoutParams) time.getLayoutParams()).topMargin);
        }
    }

    @Test
    public void nextRefreshIsOneMinutePastTheNextQuarterHourOfServerTime() throws Exception {
        // the server clock says 10:07:30 now
        db().saveServerTime("2026-01-01 10:07:30");
        long before = System.currentTimeMillis();
        launch(null);
        long after = System.currentTimeMillis();
        RefreshTimerTask task = TestApp.<RefreshTimerTask>get(page, "updateTask");
        assertNotNull(task);
        // 10:16:30 by the server clock
        long due = task.scheduledExecutionTime();
        // The due time must lie 9 minutes after launch; before and after bracket launch because
        // its exact moment is unknown.
        assertTrue(new Date(due).toString(), due >= before + 9 * 60000L && due <= after + 9 * 60000L);

        // when the timer fires, the page fetches the forecast again although it is fresh
        AtomicInteger runs = forecastRuns();
        // Running the task directly stands in for the timer firing; it fetches although the data
        // is fresh, making the second request.
        task.run();
        assertTrue(await(() -> runs.get() == 1));
        assertEquals(2, requestsTo("/app/weather/forecast?"));
    }

    @Test
    public void refreshIsScheduledAgainWhenThePageComesBack() throws Exception {
        // With the next refresh 9 minutes away, no timed run can fire during the test, so any run
        // counted here comes from the resume.
        db().saveServerTime("2026-01-01 10:07:30"); // the next refresh is 9 minutes away
        launch(null);
        RefreshTimerTask before = TestApp.<RefreshTimerTask>get(page, "updateTask");
        AtomicInteger runs = forecastRuns();
        // the user leaves the app and comes back: the forecast would never refresh itself again
        controller.pause().stop().start().resume();
        assertTrue(await(() -> runs.get() == 1 && settled()));
        assertNotNull(TestApp.getStatic(WeatherFragment.class, "timer"));
        assertNotSame(before, TestApp.<RefreshTimerTask>get(page, "updateTask"));
    }
}
