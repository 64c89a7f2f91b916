/*
 * Robolectric checks of the ticker page in the Wetter App. openPage stores Berlin, launches the
 * activity, opens the ticker and idles. Each check then drives the WebView's own WebViewClient
 * with made-up URLs. It reads back what the shadow WebView recorded, the activity the app started
 * and the fragment in the container.
 */
package de.zenveto.lib.wetterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import de.zenveto.lib.regenradar.RegenRadarFragment;
import de.zenveto.lib.wetterapp.fragments.NewsFragment;
import de.zenveto.lib.wetterapp.fragments.TickerFragment;
import de.zenveto.lib.wetterapp.widget.PageType;
import de.zenveto.testing.TestApp;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job 6: the ticker page loads its assets into the WebView, its links switch pages, shares a post,
 * and builds the video URL.
 */
@RunWith(RobolectricTestRunner.class)
public class TickerTest extends WetterAppTestBase {

    @Test
    public void tickerLoadsLinksShareAndVideo() throws Exception {
        TickerFragment ticker = (TickerFragment) openPage(R.string.tag_ticker);
        WebView content = (WebView) activity.findViewById(R.id.contentWebView);

        // The shadow keeps the arguments of the last loadDataWithBaseURL call. The base URL is the
        // server property plus "/", so relative URLs in the ticker HTML resolve against the test
        // server.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(content).getLastLoadDataWithBaseURL();
        assertEquals(System.getProperty("wettermaps.server") + "/", page.baseUrl);
        assertTrue(page.data.contains("function loadStart()"));
        assertTrue(page.data.contains("var oldScrollTop = 0;"));
        // The loaded HTML must not contain the "###" sequence anywhere.
        assertFalse(page.data.contains("###"));

        // a post's video: the stream URL with the "_sq" quality
        WebViewClient client = shadowOf(content).getWebViewClient();
        // The number after "show_video_" is the post id. The expected URI below puts that same
        // 4711 into the file name "4711_sq.mp4".
        client.shouldOverrideUrlLoading(content, "http://api.forecast-service.example/show_video_4711");
        VideoView video = (VideoView) activity.findViewById(R.id.ticker_videoView);
        assertEquals(System.getProperty("wettermaps.server") + "/media-vod/_definst_/mp4:4711_sq.mp4/playlist.m3u8",
                shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ticker_fl_video).getVisibility());

        // share a post: the page hands title and image back through the JS bridge
        client.shouldOverrideUrlLoading(content, "http://api.forecast-service.example/_share_4711");
        // The share link does not share at once: it loads a script that asks the page for the
        // title of post 4711.
        assertTrue(shadowOf(content).getLastLoadedUrl().contains("getShareTitle(4711)"));
        TestApp.addShareTarget(context, "text/plain");
        // shareText is called directly, in place of the page's answer. The text must still end up
        // with the link plus 4711, so the fragment keeps the id from the share URL until this
        // call.
        ticker.shareText("Sturm im Norden");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(context.getString(R.string.ticker_share_link) + "4711"));

        // links to the site switch pages
        client.shouldOverrideUrlLoading(content, "http://www.forecast-site.example/wetterbericht");
        // Lets the fragment transaction run before the container is read.
        idle();
        assertTrue(page() instanceof NewsFragment);
        assertEquals(PageType.GERMANY, page().getArguments().getSerializable("report"));
        activity.showScreen(R.string.tag_ticker);
        idle();
        // Showing the ticker again builds a new view, so the WebView and its client are looked up
        // again.
        content = (WebView) activity.findViewById(R.id.contentWebView);
        shadowOf(content).getWebViewClient().shouldOverrideUrlLoading(content, "http://www.forecast-site.example/regenradar");
        idle();
        assertTrue(page() instanceof RegenRadarFragment);
    }

    @Test
    public void shareAndDiscussionLinksHandTheirPostIdAsAValueToBridgeMethodsThatExist() throws Exception {
        openPage(R.string.tag_ticker);
        WebView content = (WebView) activity.findViewById(R.id.contentWebView);
        final List<String> scripts = new ArrayList<>();
        // This subclass records each URL given to loadUrl and never runs it. Passing it to the
        // client captures every script the client loads into it, in order.
        WebView page = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        };
        WebViewClient client = shadowOf(content).getWebViewClient();
        client.shouldOverrideUrlLoading(page, "http://api.forecast-service.example/_share_4711");
        client.shouldOverrideUrlLoading(page, "http://api.forecast-service.example/_diskus_sturm-4711");

        assertTrue(scripts.get(0), scripts.get(0).contains("getImageSource(4711)"));
        // Index 3 can only come from the discussion link. A numeric id goes into the call bare,
        // and a non-numeric one goes in as a quoted JS string.
        assertTrue(scripts.get(3), scripts.get(3).contains("getShareTitle('sturm-4711')"));
        // Collects every HTMLOUT.name( call across all the captured scripts.
        Matcher call = Pattern.compile("HTMLOUT\\.(\\w+)\\(").matcher(String.join(" ", scripts));
        while (call.find()) {
            // getMethod throws NoSuchMethodException, and so fails the test, if JsBridge has no
            // public method of that name taking one String.
            Method method = Class.forName("de.zenveto.lib.wetterapp.fragments.JsBridge")
                    .getMethod(call.group(1), String.class);
            // Without @JavascriptInterface the WebView does not expose the method to page script
            // on newer API levels, so the call in the script would do nothing.
            assertTrue(method.getName(), method.isAnnotationPresent(JavascriptInterface.class));
        }
    }
}
