/*
 * Robolectric tests of the news page. The online run checks that each of the four report types is
 * requested from the test server and saved as a non-empty HTML file in the WOreports directory. It
 * then checks that a teaser opens its saved file in the report web view, that back closes that
 * view before leaving the page, and that a refresh right afterwards sends no request. The offline
 * run reopens the page with no active network and expects the saved teasers under an offline row
 * with a retry button.
 */
package de.zenveto.lib.wetterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zenveto.lib.wetterapp.fragments.NewsFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: the news page fetches the four reports, stores them, builds teasers, opens a report and
 * shows the stored teasers with a retry row offline.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends WetterAppTestBase {

    /**
     * Each label must show up in a request as a type= query parameter and as a <label>.html file
     * in the report directory.
     */
    private static final String[] LABELS = {"GermanyWeather", "Weekend", "GermanyTrend", "DailyTopics"};

    @Test
    public void reportsAreFetchedStoredAndShownAsTeasers() throws Exception {
        openPage(R.string.tag_news);
        // teasers() is looked up again on every check because the layout can still be null; four
        // children means each report has its teaser.
        idleUntil(() -> teasers() != null && teasers().getChildCount() == 4);
        LinearLayout teasers = teasers();

        File dir = context.getDir("WOreports", Context.MODE_PRIVATE);
        for (String label : LABELS) {
            assertTrue(label, server.getRequests().toString().contains("type=" + label));
            assertTrue(label, new File(dir, label + ".html").length() > 0);
        }
        assertEquals(4, teasers.getChildCount());
        View germany = teasers.findViewById(12);
        assertEquals("Wetter in Deutschland", ((TextView) germany.findViewById(R.id.news_report_teaser_txt_headline1)).getText().toString());
        assertEquals(View.VISIBLE, germany.findViewById(R.id.news_report_teaser_img).getVisibility());

        germany.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.news_ll_report).getVisibility());
        assertEquals("file:///" + new File(dir, "GermanyWeather.html").getAbsolutePath(),
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.news_wv_report)).getLastLoadedUrl());

        // back closes the report first
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.news_ll_report).getVisibility());
        assertTrue(page() instanceof NewsFragment);

        // a second visit within 15 minutes asks nothing again
        int asked = server.getRequests().size();
        ((NewsFragment) page()).onRefresh();
        idle();
        // An unchanged request count shows the refresh reused the saved reports.
        assertEquals(asked, server.getRequests().size());
    }

    @Test
    public void offlineShowsStoredTeasersAndRetry() throws Exception {
        openPage(R.string.tag_news);
        idleUntil(() -> teasers() != null && teasers().getChildCount() == 4);
        activity.showScreen(R.string.tag_weather);
        idle();

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the page sees no connection when it is shown again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.showScreen(R.string.tag_news);
        idle();

        LinearLayout teasers = (LinearLayout) activity.findViewById(R.id.news_ll_scrollview_inner);
        // the offline row first, then the four stored reports
        assertEquals(5, teasers.getChildCount());
        View retry = teasers.findViewById(R.id.no_connection_retry);
        assertEquals(View.VISIBLE, ((View) retry.getParent()).getVisibility());
        retry.performClick();
        idle();
        // A retry while still offline must leave the same five rows, with no teasers added twice.
        assertEquals(5, teasers.getChildCount());
    }

    /**
     * Looks the container up on each call instead of keeping it, so every check sees the view that
     * is current at that moment.
     */
    private LinearLayout teasers() {
        return (LinearLayout) activity.findViewById(R.id.news_ll_scrollview_inner);
    }
}
