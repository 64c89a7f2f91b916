package de.zenveto.lib.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import de.zenveto.lib.weather.customviews.SnippetPagerAdapter;
import de.zenveto.lib.weather.display.RadarFrame;
import de.zenveto.lib.weather.display.WeatherPrefs;
import de.zenveto.lib.weather.fetch.WeatherApi;
import de.zenveto.utils.DateTimeUtils;

import java.io.File;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;

/** The radar snippets of the weather page: fetch, cache with meta data, 304, tap. */
public class SnippetTest extends WeatherPageBase {

    // 2026-01-01 10:00:00 UTC, the time of both radar pictures
    private static final long PICTURE_TIME = 1767261600000L;

    @Test
    public void bothSnippetsAreCachedWithTheirMetaDataAndA304ReusesTheCache() throws Exception {
        assertTrue(new File(data, "snippets/rainradar.png").setLastModified(PICTURE_TIME));
        assertTrue(new File(data, "snippets/weatherradar.png").setLastModified(PICTURE_TIME));
        launch(null);
        assertEquals(1, requestsTo("/app/snippet/weatherradar?"));
        assertEquals(1, requestsTo("/app/snippet/rainradar?"));

        // the weather radar page comes first, the (complete) rain radar page second
        SnippetPagerAdapter pages = (SnippetPagerAdapter) page.snippetPager.getAdapter();
        assertFalse(pages.getItem(0).isComplete());
        assertTrue(pages.getItem(1).isComplete());

        // the picture's time shows in the place's time zone (UTC+1 in the forecast)
        String time = DateTimeUtils.systemTimeFormat(context).format(new Date(PICTURE_TIME + 3600000L));
        for (int i = 0; i < page.snippetPager.getChildCount(); i++) {
            assertEquals(time, ((TextView) page.snippetPager.getChildAt(i).findViewById(R.id.snippet_txt_time)).getText().toString());
        }

        // portrait snippets are stored as geoID + name + "1", the weather radar one with a "w"
        String rain = "10001Berlin1.png";
        assertTrue(new File(context.getDir("WORegenradarSnippet", Context.MODE_PRIVATE), rain).exists());
        assertTrue(new File(context.getDir("WOWeatherradarSnippet", Context.MODE_PRIVATE), "10001Berlin1w.png").exists());
        assertNotNull(db().getLastModified(rain));
        assertNotNull(db().getWoMetaData(rain));

        // unchanged on the server: 304, and the frame comes from the cache with its stored meta data
        RadarFrame cached = WeatherApi.fetchRainRadarSnippet(context, 52.52, 13.405, 320, 220, rain, false);
        assertTrue(cached.isInterpolated());
        assertEquals(PICTURE_TIME, cached.getReferenceDate().getTime());
        assertEquals(2, requestsTo("/app/snippet/rainradar?"));
    }

    private void tapSnippet() {
        long t = SystemClock.uptimeMillis();
        page.snippetPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        page.snippetPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // a single tap is confirmed once the double-tap time has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void tapOnTheWeatherRadarSnippetOpensTheWeatherRadar() throws Exception {
        launch(null);
        assertEquals(0, page.snippetPager.getCurrentItem());
        tapSnippet();
        assertTrue(shows(R.string.tag_wetterradar));
    }

    @Test
    public void tapOnTheRainRadarSnippetOpensTheRainRadar() throws Exception {
        // the pager starts on the page the user left it on
        WeatherPrefs.setWeatherStartPage(context, 1);
        launch(null);
        assertEquals(1, page.snippetPager.getCurrentItem());
        tapSnippet();
        assertTrue(shows(R.string.tag_regenradar));
    }
}
