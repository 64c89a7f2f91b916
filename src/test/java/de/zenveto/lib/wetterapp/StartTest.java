/*
 * Robolectric tests of how the activity starts, plus direct checks of DeepLinkParser. The cases
 * are a first launch with a device fix, a stored place, deep links by path, a link naming a place,
 * coordinate extras and a warning notification's extras. Each run stores or locates a place and
 * launches with an optional intent. It then checks the tracker's current place, the page's class
 * and arguments, the server requests and the shadow services. The deep-link loop destroys and
 * clears the controller after each launch, so the next launch builds a new activity.
 */
package de.zenveto.lib.wetterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import de.zenveto.lib.regenradar.RegenRadarFragment;
import de.zenveto.lib.weather.WeatherFragment;
import de.zenveto.lib.wetterapp.fragments.MenuItems;
import de.zenveto.lib.wetterapp.fragments.NewsFragment;
import de.zenveto.lib.wetterapp.fragments.TickerFragment;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.lib.wetterapp.preferences.DeepLinkParser;
import de.zenveto.lib.wetterapp.widget.PageType;
import de.zenveto.lib.wetterradar.WeatherRadarFragment;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.location.GIDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 1 (the start) and job 2 (deep links and external launch extras).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WetterAppTestBase {

    @Test
    public void firstStartFindsThePlaceShowsItsWeatherCleansUpAndSchedulesUpdates() {
        deviceAt(52.52, 13.405);
        // with warnings on, the update alarm is kept
        context.getSharedPreferences(context.getString(R.string.prefkey_utils_settings), Context.MODE_PRIVATE).edit()
                .putBoolean(context.getString(R.string.prefkey_warnings_enabled), true).commit();
        // The warnings flag was written to the settings preferences with commit, so it is already
        // stored when launch reads it.
        launch(null);
        // The fix is reported only after launch, so the position arrives at a running activity.
        reportFix();

        assertTrue(page() instanceof WeatherFragment);
        GIDLocation location = WetterApplication.getLocationTracker().getCurrent();
        assertEquals("Berlin", location.getName());
        // A place found from the device fix is dynamic, unlike the stored place in the next test.
        assertTrue(location.isDynamic());
        assertTrue(server.getRequests().toString().contains("/search?"));
        // first start: clean-up service and the repeating update alarm
        assertFalse(AppPreferences.isInitPending(context));
        // The clean-up intent is recognised by its action string.
        Intent cleanUp = shadowOf(activity).getNextStartedService();
        assertEquals("de.zenveto.wetterapppro.fragments.Init.CleanUp", cleanUp.getAction());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // An interval of 900000 ms is 15 minutes between update runs.
        assertEquals(900000L, alarms.peekNextScheduledAlarm().interval);
    }

    @Test
    public void storedPlaceStartsWithItsWeather() throws Exception {
        storeLocation(BERLIN);
        launch(null);

        assertTrue(page() instanceof WeatherFragment);
        assertEquals("Berlin", WetterApplication.getLocationTracker().getCurrent().getName());
        assertFalse(WetterApplication.getLocationTracker().getCurrent().isDynamic());
    }

    @Test
    public void deepLinksOpenTheirPages() throws Exception {
        storeLocation(BERLIN);
        Object[][] links = {
                {"http://weather.example/wetterbericht", NewsFragment.class},
                {"http://weather.example/wetterticker", TickerFragment.class},
                {"http://weather.example/regenradar", RegenRadarFragment.class},
                {"http://weather.example/wetterradar", WeatherRadarFragment.class},
                {"http://weather.example/wettertrend", WeatherFragment.class},
        };
        for (Object[] link : links) {
            launch(new Intent(Intent.ACTION_VIEW, Uri.parse((String) link[0])));
            // The link is the failure message, so a wrong row shows which path failed.
            assertEquals((String) link[0], link[1], page().getClass());
            // Destroying and clearing the controller keeps each link in a separate activity.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    @Test
    public void deepLinkWithAPlaceSearchesIt() throws Exception {
        storeLocation(BERLIN);
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weather.example/wetter/hamburg")));

        // The segment after wetter is sent as name=hamburg, lower case as in the link, while the
        // place found is named Hamburg.
        assertTrue(server.getRequests().toString().contains("name=hamburg"));
        assertEquals("Hamburg", WetterApplication.getLocationTracker().getCurrent().getName());
        assertTrue(page() instanceof WeatherFragment);
    }

    @Test
    public void coordinatesFromWettermapsShowThatPlace() throws Exception {
        storeLocation(BERLIN);
        // Lat and lon double extras near Hamburg pick that place even though no entry for it is
        // stored.
        launch(new Intent().putExtra("lat", 53.551).putExtra("lon", 9.994));

        assertEquals("Hamburg", WetterApplication.getLocationTracker().getCurrent().getName());
        assertTrue(page() instanceof WeatherFragment);
    }

    @Test
    public void warningNotificationOpensThePlaceWithTheWarning() throws Exception {
        int id = storeLocation(BERLIN);
        // City passes the id storeLocation returned; that place must become current, and the
        // warning text must reach the weather page's arguments.
        launch(new Intent().putExtra("City", id).putExtra("Dynamic", false).putExtra("warning", "Sturm"));

        assertEquals(id, WetterApplication.getLocationTracker().getCurrent().getLocationId());
        WeatherFragment weather = (WeatherFragment) page();
        assertEquals("Sturm", weather.getArguments().getString("warning"));
    }

    @Test
    public void deepLinkArguments() {
        Bundle trend = DeepLinkParser.getDeepLinkArguments(Uri.parse("http://weather.example/wettertrend/koeln"));
        assertTrue(trend.getBoolean("trend"));
        // For wettertrend/koeln the parser sets trend and takes the second segment as the name.
        assertEquals("koeln", trend.getString("name"));
        // only exactly two segments name a place
        assertNull(DeepLinkParser.getDeepLinkArguments(Uri.parse("http://weather.example/wetter/a/b")).getString("name"));
        // The path wetter-wochenende maps to PageType.WEEKEND under the report key.
        assertEquals(PageType.WEEKEND, DeepLinkParser.getDeepLinkArguments(Uri.parse("http://weather.example/wetter-wochenende"))
                .getSerializable("report"));
        // The path regenradar-prognose sets the loop flag.
        assertTrue(DeepLinkParser.getDeepLinkArguments(Uri.parse("http://weather.example/regenradar-prognose")).getBoolean("loop"));
        // query parameters come last and win
        assertEquals("1", DeepLinkParser.getDeepLinkArguments(Uri.parse("http://weather.example/wetter?trend=1")).getString("trend"));
        // links of other hosts keep the stored start page
        assertEquals(MenuItems.weatherItem, DeepLinkParser.getLaunchFragment(context, Uri.parse("http://other.example/regenradar")));
    }
}
