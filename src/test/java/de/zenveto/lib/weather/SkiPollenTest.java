/*
 * Tests the weather page's ski overlay and pollen report against the local server set up by
 * WeatherPageBase. launchWithSki edits the stored forecast so the place offers ski data, then
 * writes or deletes the ski report before the app starts, because the page reads both at launch.
 * openSki taps the ski button and polls until the overlay content is visible, since the report
 * arrives asynchronously. The pollen tests find the PollenFragment by its tag and inspect its
 * WebView through the Robolectric shadow, switching connectivity and firing WebViewClient
 * callbacks by hand.
 */
package de.zenveto.lib.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import de.zenveto.lib.weather.ui.PollenFragment;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The ski overlay and the pollen report of the weather page. */
public class SkiPollenTest extends WeatherPageBase {

    /**
     * Ski report for place 10001: one of two lifts open, with 10 in the valley and 25 on the
     * mountain. These are the numbers the first test expects in the formatted lift and snow
     * templates.
     */
    private static final String SKI = "{\"location\":{\"name\":\"Teufelsberg\",\"altitude_minimum\":60,\"altitude_maximum\":120},"
            + "\"report\":{\"lifts_opened\":1,\"lifts_total\":2,\"run_possible\":\"yes\",\"snow_height_valley\":10,"
            + "\"snow_height_mountain\":25,\"racing_track_conditions\":\"good\"}}";

    private void launchWithSki(String report) throws Exception {
        // The forecast has to be rewritten before launch, because the ski button's visibility
        // follows ski_available in the forecast the app fetches at start.
        write("forecast/10001.json", dataFile("forecast/10001.json").put("ski_available", true).toString());
        if (report != null) {
            write("ski/10001.json", report);
        } else {
            // With no file on the server the ski request cannot succeed, which the no-report test
            // relies on.
            new File(data, "ski/10001.json").delete();
        }
        launch(null);
    }

    /**
     * Reads the current label text from the ski overlay; the id must belong to a TextView or the
     * cast throws.
     */
    private String text(int id) {
        return ((TextView) page.skiOverlay.findViewById(id)).getText().toString();
    }

    private void openSki() throws Exception {
        page.skiLayout.performClick();
        // await runs the main looper for up to 300 rounds of 20 ms, so a report that never arrives
        // fails here instead of hanging.
        assertTrue(await(() -> page.skiOverlay.findViewById(R.id.ski_rl_content).getVisibility() == View.VISIBLE));
    }

    @Test
    public void skiButtonShowsTheResortReport() throws Exception {
        launchWithSki(SKI);
        // the place has ski data, so its ski button shows
        assertEquals(View.VISIBLE, page.skiLayout.getVisibility());
        openSki();
        // Exactly one request shows that opening the overlay fetches the report once.
        assertEquals(1, requestsTo("/app/ski?"));
        assertEquals("Teufelsberg", text(R.id.ski_txt_label));
        assertEquals(context.getString(R.string.ski_template_lifts_opened, 1, 2), text(R.id.ski_txt_lifts_opened));
        assertEquals(context.getString(R.string.ski_template_snow_height, 10, 25), text(R.id.ski_txt_snow_height));
        // the next tap closes it
        page.skiLayout.performClick();
        // The whole overlay goes GONE, not only its content, so this checks that the second tap
        // toggles it shut.
        assertEquals(View.GONE, page.skiOverlay.getVisibility());
    }

    @Test
    public void skiOverlaySaysSoWhenThereIsNoReport() throws Exception {
        launchWithSki(null);
        openSki();
        // Without a report, the label that would hold the resort name shows the error text
        // instead.
        assertEquals(context.getString(R.string.ski_txt_error), text(R.id.ski_txt_label));
    }

    @Test
    public void pollenButtonOpensThePollenReportOfThePlace() throws Exception {
        launchWithSki(SKI);
        host.findViewById(R.id.weather_ll_pollen).performClick();
        // shows polls until a fragment is registered under the pollen tag, so the cast below finds
        // the fragment.
        assertTrue(shows(R.string.tag_pollen));
        PollenFragment pollen = (PollenFragment) host.getSupportFragmentManager().findFragmentByTag(context.getString(R.string.tag_pollen));
        WebView web = pollen.getView().findViewById(R.id.pollen_wv);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure prints what was actually
        // loaded.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/wetterapp/pollen?"));
        assertTrue(url, url.contains("gid=10001"));
        assertEquals(context.getString(R.string.pollen_title, "Berlin"),
                ((TextView) pollen.getView().findViewById(R.id.pollen_txt_headline)).getText().toString());
    }

    @Test
    public void pollenDialogOffersARetryWhileOffline() throws Exception {
        launch(null);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The real network info is kept in online so it can be put back later; null makes the app
        // see no active network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PollenFragment.newInstance(null).show(host.getSupportFragmentManager(), "pollen");
        // Showing a dialog fragment is asynchronous, so the fragment's view only exists after this
        // wait.
        await(() -> ShadowDialog.getLatestDialog() != null);
        View root = host.getSupportFragmentManager().findFragmentByTag("pollen").getView();
        assertEquals(View.GONE, root.findViewById(R.id.pollen_txt_headline).getVisibility());
        View retry = root.findViewById(R.id.pollen_no_connection);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // back online: retry loads the page again and hides the retry layout
        shadowOf(connectivity).setActiveNetworkInfo(online);
        WebView web = root.findViewById(R.id.pollen_wv);
        // Loading a blank page resets the last loaded URL, so the check after retry proves the
        // pollen page was loaded again.
        web.loadUrl("about:blank");
        root.findViewById(R.id.no_connection_retry).performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/wetterapp/pollen?"));

        // a page that fails to load shows the retry layout, a loaded one hides the progress bar
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, retry.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // isShown is false if the bar or any of its parents is hidden, so either way of hiding it
        // passes.
        assertFalse(root.findViewById(R.id.pollen_pb).isShown());
    }
}
