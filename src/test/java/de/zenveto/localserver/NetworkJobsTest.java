/*
 * Runs the utils layer's network jobs through the app's own HTTP classes against the local server:
 * place search by name and by coordinates, name suggestions, the current weather refresh,
 * promotions, the server clock used to sign requests, the version check and error statuses.
 * Background work reports back through the main looper, so await and checkVersion poll by sleeping
 * and idling that looper until a value appears. Each poll loop runs at most 200 rounds of 50 ms,
 * about ten seconds. Some tests first rewrite a served file with write, and one switches the
 * default locale, which is restored after each test.
 */
package de.zenveto.localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import de.zenveto.testing.ServerTestBase;
import de.zenveto.utils.R;
import de.zenveto.utils.app.VersionChecker;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.helper.AppSettings;
import de.zenveto.utils.http.InvalidResponseException;
import de.zenveto.utils.http.RequestManager;
import de.zenveto.utils.http.SearchArea;
import de.zenveto.utils.http.TextResponseReader;
import de.zenveto.utils.http.WeatherApi;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationResult;
import de.zenveto.utils.location.LocationResultBuilder;
import de.zenveto.utils.location.LocationSearchTask;
import de.zenveto.utils.location.MatchResult;
import de.zenveto.utils.storage.NameListLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The utils layer's network jobs, each through the app's own HTTP code against the local server
 * (a copy of stubs/server-data) on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest extends ServerTestBase {

    /**
     * Captured when JUnit builds the instance for a test, before that test changes the default
     * locale.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Lets the main looper run until the reference is set (background tasks post their results). */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Returns null if nothing arrives within 200 rounds, so the caller's assertion fails on
        // the null instead of hanging.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    // ------------------------------------------------------------ place search

    /** Runs a LocationSearchTask as the app does and returns the outcome and the chosen place. */
    private Object[] search(LocationResultBuilder query, AtomicReference<Object[]> result) throws Exception {
        // get waits at most ten seconds for the task itself. The callback's result may still be
        // waiting on the main looper, so await idles it.
        new LocationSearchTask(context).execute(new LocationResult[] {query.build()}).get(10, TimeUnit.SECONDS);
        return await(result);
    }

    private LocationResultBuilder query(final AtomicReference<Object[]> result) {
        // The builder's callback stores the outcome at index 0 and the matched place at index 1.
        return new LocationResultBuilder((request, match, outcome) -> result.set(new Object[] {outcome, match}));
    }

    @Test
    public void searchByNameFindsThePlaceOrNone() throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        Object[] found = search(query(result).name("hamburg"), result);
        assertEquals(MatchResult.MATCH, found[0]);
        assertEquals("10004", ((JSONObject) found[1]).getString("geoID"));

        // The reference must be cleared because await returns at once while it holds a value.
        result.set(null);
        assertEquals(MatchResult.NO_MACHT, search(query(result).name("Atlantis"), result)[0]);
    }

    @Test
    public void searchByCoordinatesTakesTheNearestPlaceAndRefusesOffSite() throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        // The point lies a few metres from Berlin's stored place, and the result must keep this
        // point rather than the place's own.
        Object[] found = search(query(result).location(new GIDLocation(52.5205, 13.4045, "")), result);
        assertEquals(MatchResult.MATCH, found[0]);
        JSONObject berlin = (JSONObject) found[1];
        assertEquals("10001", berlin.getString("geoID"));
        // the device's own point is kept under the matched name
        assertEquals(52.5205, berlin.getDouble("latitude"), 1e-9);

        result.set(null);
        // This point must give NO_MACHT, while the next one must give OFF_SITE.
        assertEquals(MatchResult.NO_MACHT, search(query(result).location(new GIDLocation(51.0, 9.0, "")), result)[0]);

        result.set(null);
        assertEquals(MatchResult.OFF_SITE, search(query(result).location(new GIDLocation(48.85, 2.35, "")), result)[0]);
    }

    @Test
    public void autosuggestListsEachMatchingNameOnce() {
        NameListLoader loader = new NameListLoader(context);
        // The prefix ber must yield exactly these two names in this order, each once, and xyz must
        // yield none.
        assertEquals(Arrays.asList("Berlin", "Bernau bei Berlin"), loader.loadNames("ber", SearchArea.CITIES));
        assertTrue(loader.loadNames("xyz", SearchArea.CITIES).isEmpty());
    }

    // ------------------------------------------------------------ current weather, promo, time

    @Test
    public void currentWeatherRefreshStoresTheServersValues() throws Exception {
        WeatherDatabase db = WeatherDatabase.getInstance(context);
        // The Berlin location is stored first so the refresh has a place to load.
        db.insertLocation(new JSONObject(BERLIN), "Berlin", context, true);

        final AtomicReference<Boolean> done = new AtomicReference<>();
        RequestManager manager = RequestManager.getInstance(context);
        // Only event 7 is recorded, and its success flag ends the wait.
        manager.addListener((event, success, params) -> {
            if (event == 7) {
                done.set(success);
            }
        });
        manager.startLoading(true);
        assertEquals(Boolean.TRUE, await(done));

        // The current-weather row for geoID 10001 must hold the symbol and temperature the server
        // sent.
        Cursor current = db.getCurrent("10001");
        current.moveToFirst();
        assertEquals("bd____", current.getString(current.getColumnIndexOrThrow("symbol")));
        assertEquals(3, current.getInt(current.getColumnIndexOrThrow("tt")));
        current.close();
    }

    @Test
    public void promoFetchStoresThePromotionsOfTheLanguageAndTheTicketPromotion() {
        // English is set before the fetch, so only the English promotion may be stored.
        Locale.setDefault(Locale.ENGLISH);
        assertTrue(WeatherApi.fetchPromo(context));

        WeatherDatabase db = WeatherDatabase.getInstance(context);
        Cursor promotions = db.getPromotions();
        List<String> ids = new ArrayList<>();
        while (promotions.moveToNext()) {
            ids.add(promotions.getString(0));
        }
        promotions.close();
        assertEquals(Arrays.asList("winter_en"), ids);

        Cursor ticket = db.getTicketPromotion();
        assertTrue(ticket.moveToFirst());
        assertEquals("ticket7", ticket.getString(0));
        ticket.close();
    }

    @Test
    public void signedRequestsFollowTheServersClock() throws Exception {
        // The served clock file sets the server's time. The stored server time is then read in
        // UTC, and the promo request must carry that date and hour.
        write("clock.txt", "2030-01-02 03:04:05");
        assertTrue(WeatherApi.fetchPromo(context));

        Calendar serverTime = WeatherDatabase.getInstance(context).getServerTime();
        serverTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(2030, serverTime.get(Calendar.YEAR));
        assertEquals(3, serverTime.get(Calendar.HOUR_OF_DAY));
        // the promo request itself was signed with the server's hour
        String promoRequest = server.getRequests().get(server.getRequests().size() - 1);
        assertTrue(promoRequest, promoRequest.contains("date=2030-01-02-03"));
    }

    // ------------------------------------------------------------ version check, errors

    private AppCompatActivity checkVersion() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the last check was more than a day ago
        AppSettings.setLastVersionCheck(activity, 0);
        new VersionChecker(activity).checkForUpdate();
        // The check is over once it writes a new last-check time, so the loop polls that value.
        for (int i = 0; i < 200 && AppSettings.getLastVersionCheck(activity) == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void versionCheckOffersANewerVersion() throws Exception {
        AppCompatActivity activity = checkVersion();
        // A newer served version must leave a dialog showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(AppSettings.getLastVersionCheck(activity) > 0);
    }

    @Test
    public void versionCheckStaysQuietWithoutANewerVersion() throws Exception {
        // With the served version code set to 0, the check still records its time but must show no
        // dialog.
        write("appversion.json", "{\"wettermaps\":{\"version_code\":0,\"min_sdk\":\"16\",\"version_name\":\"1.0\","
                + "\"feature_list\":{\"en\":\"-\"}}}");
        AppCompatActivity activity = checkVersion();
        assertTrue(AppSettings.getLastVersionCheck(activity) > 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anErrorStatusBecomesInvalidResponseException() throws Exception {
        try {
            // The call is expected to return a 404. get turns that status into
            // InvalidResponseException carrying the code.
            WetterApplication.getApiClient().get("https://api.forecast.example/app/ski?gid=99999", new TextResponseReader());
            fail("404 expected");
        } catch (InvalidResponseException e) {
            assertEquals(404, e.getCode());
        }
        // An unknown promotion id must return false rather than throw.
        assertFalse(WeatherApi.fetchPromoById(context, "missing"));
    }
}
