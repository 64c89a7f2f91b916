/*
 * Runs MainActivity under Robolectric and checks its shell: the launcher start and state restore,
 * page switching and the back stack, the navigation drawer's rows and toggling, menu and toolbar
 * actions, premium and pro state, Play-services handling, the settings page, and ads. Helpers
 * build on the base class's start, idle, page and nextStarted. Pages open through showScreen or
 * drawer taps, and the visible page is read back from the content container after idling. The
 * simulated packages, dialogs and started intents come from Robolectric shadows, so each test
 * first sets up the installed apps or stored places it needs, then starts the activity.
 */
package de.zenveto.wettermaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.zenveto.lib.wetterapp.debug.DebugDialogFragment;
import de.zenveto.lib.wetterradar.PremiumLevel;
import de.zenveto.lib.wetterradar.ProState;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.lib.wetterradar.WeatherRadarFragment;
import de.zenveto.lib.wetterradar.customviews.MapView;
import de.zenveto.lib.wetterradar.premium.BuyPremiumFragment;
import de.zenveto.lib.wetterradar.premium.PremiumFragment;
import de.zenveto.lib.wetterradar.premium.WetterradarPreferencesFragment;
import de.zenveto.testing.TestApp;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.helper.AppSettings;
import de.zenveto.utils.fragments.AboutDialog;
import de.zenveto.utils.fragments.ContactFragment;
import de.zenveto.utils.fragments.LegendFragment;
import de.zenveto.utils.fragments.LicensesFragment;
import de.zenveto.utils.fragments.LocationSearchFragment;
import de.zenveto.utils.fragments.PreferencesUtilFragment;
import de.zenveto.utils.fragments.PrivacyFragment;
import de.zenveto.wettermaps.fragments.SettingsFragment;
import de.zenveto.wettermaps.preferences.SettingsHelper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The Wettermaps shell: start, pages, drawer, menus, premium state, Play services and ads. */
@RunWith(RobolectricTestRunner.class)
public class WettermapsActivityTest extends WettermapsTestBase {

    /** Berlin stored and the current place off, so that the start opens Berlin. */
    private void storeBerlin() throws Exception {
        // The current place is turned off first; otherwise the start would open the device
        // location rather than the stored place.
        AppSettings.setDynamicLocationEnabled(false, context);
        storeLocation(BERLIN);
    }

    /**
     * Registers a fake installed package with a visible label and a launcher activity, pkg +
     * ".Start", that has a MAIN/LAUNCHER filter, so lookups for a launch intent of that package
     * succeed.
     */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Start");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** Runs the drawer's slide animation to its end. */
    private static void settle(DrawerLayout drawer) {
        // 100 steps of 20 ms move the simulated clock 2 s forward, which is more than the drawer
        // slide needs; each step scrolls and then drains the main looper.
        for (int i = 0; i < 100; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            // The drawer's slide only moves when computeScroll is called, so the clock advance
            // alone would leave it half open.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View row(int id) {
        // The search is limited to the drawer's item container, so a row that is not in the drawer
        // yields null.
        return activity.findViewById(R.id.cp_nav_drawer_items).findViewById(id);
    }

    /** Starts the app and opens a page by its id. */
    private Fragment startAt(int tag) {
        start(null);
        activity.showScreen(tag);
        idle();
        return page();
    }

    /** Taps a drawer row and returns the page that opens. */
    private Fragment tap(int id) {
        row(id).performClick();
        idle();
        return page();
    }

    /** Presses back and returns the page that shows then. */
    private Fragment back() {
        activity.onBackPressed();
        idle();
        return page();
    }

    // ------------------------------------------------------------------ 1 start

    @Test
    public void launcherOpensTheRadarMapAtTheStoredPlaceAndRestoresPageAndBackStack() throws Exception {
        storeBerlin();
        start(null);
        assertTrue(page() instanceof WeatherRadarFragment);
        assertEquals("Berlin", activity.selectedLocation.getName());

        activity.showScreen(R.string.tag_about_and_contact);
        activity.showScreen(R.string.tag_privacy);
        idle();
        Bundle state = new Bundle();
        // The state is saved before teardown, as the system does, so the restart below can rebuild
        // the page and the back stack from it.
        controller.saveInstanceState(state);
        controller.pause().stop().destroy();
        // the app-wide location tracker lets go of the destroyed activity
        assertFalse(((List<?>) TestApp.get(WetterApplication.getLocationTracker(), "observers")).contains(activity));

        // Starting with the saved bundle should bring back privacy on top, with about and the
        // radar beneath it.
        start(state);
        assertTrue(page() instanceof PrivacyFragment);
        assertEquals("Berlin", activity.selectedLocation.getName());
        assertTrue(back() instanceof AboutDialog);
        assertTrue(back() instanceof WeatherRadarFragment);
    }

    // ------------------------------------------------------------------ 2 pages and back stack

    @Test
    public void everyPageOpensByItsIdAndBackPopsByLevel() throws Exception {
        start(null);
        // Each entry pairs a page id with the fragment class expected in the content container
        // after showScreen.
        Object[][] pages = {{R.string.tag_search, LocationSearchFragment.class},
                {R.string.tag_preferences, SettingsFragment.class}, {R.string.tag_premium_and_login, PremiumFragment.class},
                {R.string.tag_license_details, LicensesFragment.class}, {R.string.tag_about_and_contact, AboutDialog.class},
                {R.string.tag_privacy, PrivacyFragment.class}, {R.string.tag_contact_form, ContactFragment.class}};
        for (Object[] p : pages) {
            activity.showScreen((Integer) p[0]);
            idle();
            // The message names the expected class and the page actually found, so a failure shows
            // which id went wrong.
            assertTrue(p[1] + " " + page(), ((Class<?>) p[1]).isInstance(page()));
        }
        // the contact page always gets the device/premium appendix
        assertNotNull(page().getArguments().getString("appendix"));

        // home (root) < about (main) < privacy (map) < contact (legend): same-level pages replaced
        assertTrue(back() instanceof PrivacyFragment);
        assertTrue(back() instanceof AboutDialog);
        assertTrue(back() instanceof WeatherRadarFragment);
        // Back on the root radar page leaves the app, so the activity is finishing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDebugPageExistsOnlyInADevelopmentBuild() throws Exception {
        start(null);
        // Outside a development build the debug row is not in the drawer at all, so the lookup
        // gives null.
        assertNull(row(R.id.cp_nav_drawer_all_pages));
        // The static flag is app-wide, so the finally block resets it; other tests would otherwise
        // see a development build.
        TestApp.setStatic(WetterApplication.class, "isDevelopment", true);
        try {
            // After the flag is set, this call should add the debug row to the drawer.
            activity.updateBannerState();
            assertTrue(tap(R.id.cp_nav_drawer_all_pages) instanceof DebugDialogFragment);
        } finally {
            TestApp.setStatic(WetterApplication.class, "isDevelopment", false);
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void dialogPagesOpenAsDialogsOnLargeScreens() throws Exception {
        startAt(R.string.tag_preferences);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof SettingsFragment);
        // The dialog sits on top, so the content container still holds the radar map.
        assertTrue(page() instanceof WeatherRadarFragment);
    }

    // ------------------------------------------------------------------ 3 drawer

    @Test
    public void drawerRowsFollowTheArraysTheSettingsAndTheInstalledApp() throws Exception {
        storeBerlin();
        // Installing the pro app should make the drawer header row show its label.
        install("de.zenveto.wetterapppro", "Wetter App Pro");
        start(null);

        String[] names = context.getResources().getStringArray(R.array.drawer_items_name);
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.cp_nav_drawer_items);
        // every row shows, the contact row too (Wettermaps has a forecast: showForecast)
        assertEquals(names.length, rows.getChildCount());
        assertEquals("Wetter App Pro", ((TextView) row(R.id.cp_nav_drawer_header_pro_item)
                .findViewById(R.id.cp_nav_drawer_item_text)).getText().toString());
        // The home row's text is the location format string filled with the stored place's name.
        assertEquals(context.getString(R.string.icepeak_nav_drawer_location, "Berlin"),
                ((TextView) row(R.id.cp_nav_drawer_home_item).findViewById(R.id.cp_nav_drawer_item_text)).getText().toString());
        // The maps row is highlighted because the radar page is the one showing.
        assertTrue(row(R.id.cp_nav_drawer_maps_item).isSelected());

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.navigation_drawer).getParent();
        // The menu key toggles the drawer; the second press below closes it again.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // isDrawerOpen only reports true once the slide has finished, hence the settle.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void drawerRowsOpenTheirPages() throws Exception {
        start(null);
        assertTrue(tap(R.id.cp_nav_drawer_location_item) instanceof LocationSearchFragment);
        // Opening a page from the drawer also highlights that page's row.
        assertTrue(row(R.id.cp_nav_drawer_location_item).isSelected());
        assertTrue(tap(R.id.cp_nav_drawer_settings_item) instanceof SettingsFragment);
        // The legend row leads to the contact page.
        assertTrue(tap(R.id.cp_nav_drawer_legend_item) instanceof ContactFragment);
        assertTrue(tap(R.id.cp_nav_drawer_maps_item) instanceof WeatherRadarFragment);
    }

    @Test
    public void placeTypedIntoTheSearchOpensTheRadarMap() throws Exception {
        start(null);
        tap(R.id.cp_nav_drawer_location_item);
        EditText field = (EditText) activity.findViewById(R.id.locations_header_edittext);
        field.setText("Hamburg");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search asks the local server and then switches page; up to 100 idles, each sleeping
        // about 300 ms, allow roughly 30 s for that.
        for (int i = 0; i < 100 && !(page() instanceof WeatherRadarFragment); i++) {
            idle();
        }
        assertEquals("Hamburg", activity.selectedLocation.getName());
        assertTrue(page() instanceof WeatherRadarFragment);
    }

    // ------------------------------------------------------------------ 4 drawer and menu actions

    @Test
    public void actionsOpenTheWetterAppTheStoreTheMapAndFacebook() throws Exception {
        storeBerlin();
        install("de.zenveto.wetterapp", "Wetter App");
        install("de.zenveto.wetterapppro", "Wetter App Pro");
        start(null);
        // Clears the start's launches so that each click below can be matched to the one intent it
        // starts.
        drainStarted();

        row(R.id.cp_nav_drawer_header_pro_item).performClick();
        Intent pro = nextStarted();
        assertEquals("de.zenveto.wetterapppro", pro.getComponent().getPackageName());
        // The pro app gets the stored place's latitude as an extra, expected to be 52.52 within
        // 1e-4.
        assertEquals(52.52, pro.getDoubleExtra("lat", 0), 1e-4);

        row(R.id.menu_launch_wetter_app).performClick();
        assertEquals("de.zenveto.wetterapp", nextStarted().getComponent().getPackageName());

        // The reload row also launches the installed pro app.
        row(R.id.menu_reload_location).performClick();
        assertEquals("de.zenveto.wetterapppro", nextStarted().getComponent().getPackageName());

        row(R.id.rate_menu_item).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rating link points at this app's own store entry, which is why it contains the
        // package name.
        assertTrue(store.getDataString().contains("de.zenveto.wettermaps"));

        row(R.id.maps_menu_item).performClick();
        // The geo format takes latitude and longitude joined by "%2C", a URL-encoded comma.
        assertEquals(context.getString(R.string.format_url_maps_geo, activity.selectedLocation.getLatitude() + "%2C"
                + activity.selectedLocation.getLongitude()), nextStarted().getDataString());

        row(R.id.fb_menu_item).performClick();
        assertEquals(context.getString(R.string.url_fb), nextStarted().getDataString());

        row(R.id.menu_facebook).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    // ------------------------------------------------------------------ 5 toolbar

    @Test
    public void toolbarSharesTheRadarAndHomeOpensTheDrawerOrGoesBack() throws Exception {
        // Screenshots are not saved, so sharing only needs to build the chooser intent.
        AppSettings.setSaveScreenshotWhenSharing(context, false);
        ComponentName target = new ComponentName("de.example.share", "de.example.share.Send");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("image/*");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(target, send);
        start(null);
        drainStarted();
        // the device creates the map's drawing surface once it shows
        MapView map = (MapView) TestApp.get(page(), "mapView");
        map.surfaceCreated(map.getHolder());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_radar_share));
        idle();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.navigation_drawer).getParent();
        // On the root page the home button opens the drawer.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        drawer.closeDrawers();
        settle(drawer);

        activity.showScreen(R.string.tag_about_and_contact);
        idle();
        // The connection is marked as up before home is pressed on the about page.
        activity.setConnectionState(true);
        // Away from the root, home goes back to the radar page instead of opening the drawer.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        idle();
        assertTrue(page() instanceof WeatherRadarFragment);
    }

    // ------------------------------------------------------------------ 7 premium state

    @Test
    public void proAccessRemovesTheAdsAndPremiumRunsTheRenewalCheck() throws Exception {
        start(null);
        assertNotNull(activity.bannerView);
        assertNotNull(activity.locationOverlay);
        RadarApplication app = (RadarApplication) activity.getApplication();

        // Pro state removes the banner and the interstitial manager and hides the banner
        // container.
        app.getUserState().setProState(ProState.PRO);
        idle();
        assertNull(activity.bannerView);
        assertNull(activity.locationOverlay);
        assertEquals(View.GONE, activity.bannerContainer.getVisibility());

        // The flag is cleared first, so finding it true afterwards shows that the premium change
        // set it.
        app.getSettings().setPremiumRenewRemindFlag(false);
        app.getUserState().setPremiumState(PremiumLevel.PREMIUM);
        idle();
        assertTrue(app.getSettings().isPremiumRenewRemindFlag());

        // Losing pro status brings a banner back.
        app.getUserState().setProState(ProState.NOT_PRO);
        idle();
        assertNotNull(activity.bannerView);
    }

    @Test
    public void purchaseResultsGoToThePremiumPage() throws Exception {
        PremiumFragment premium = (PremiumFragment) startAt(R.string.tag_premium_and_login);
        RecordingBuyFragment buy = new RecordingBuyFragment();
        premium.getChildFragmentManager().beginTransaction().replace(R.id.premium_container_IAB, buy).commitNow();
        // Request code 10001 reaches the buy fragment nested in the premium page.
        activity.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        assertEquals(10001, buy.requestCode);
        // Code 10002 is not passed on, so the recorded code stays 10001.
        activity.onActivityResult(10002, Activity.RESULT_CANCELED, null);
        assertEquals(10001, buy.requestCode);
    }

    /** The premium page's purchase part, recording what reaches it. */
    public static class RecordingBuyFragment extends BuyPremiumFragment {
        /**
         * Holds the last request code that reached the fragment, and stays 0 until one arrives.
         */
        int requestCode;

        @Override
        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
        }
    }

    // ------------------------------------------------------------------ 9 Play services

    @Test
    public void missingPlayServicesShowTheErrorDialogOnce() throws Exception {
        // Play services are reported missing before the start, so the first resume meets the
        // error.
        GooglePlayServicesUtil.setTestResult(ConnectionResult.SERVICE_MISSING);
        start(null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Unlike a side-loaded build, a normal build keeps Play services switched on after the
        // dialog.
        assertTrue(SettingsHelper.isGooglePlayServicesEnabled(context));

        // A second resume must not open the dialog again; the latest dialog is still the dismissed
        // one.
        controller.pause().resume();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ------------------------------------------------------------------ 10 settings page

    @Test
    public void settingsPageHoldsLegendRadarAndUtilitySettings() throws Exception {
        SettingsFragment settings = (SettingsFragment) startAt(R.string.tag_preferences);
        // The three settings parts are child fragments found by their tags.
        Fragment legend = settings.getChildFragmentManager().findFragmentByTag("preferences_legend");
        Fragment radar = settings.getChildFragmentManager().findFragmentByTag("preferences_wradar");
        Fragment utils = settings.getChildFragmentManager().findFragmentByTag("preferences_utils");
        assertTrue(legend instanceof LegendFragment && legend.isAdded());
        assertTrue(radar instanceof WetterradarPreferencesFragment && radar.isAdded());
        assertTrue(utils instanceof PreferencesUtilFragment && utils.isAdded());
        // The radar preferences are placed inside the preferences_wetterradar container of the
        // settings page.
        assertSame(settings.getView().findViewById(R.id.preferences_wetterradar), radar.getView().getParent());
    }

    // ------------------------------------------------------------------ 11 banner and interstitial

    @Test
    public void bannerStaysEmptyAndReloadsAtMostEvery30Seconds() throws Exception {
        start(null);
        BannerAd banner = (BannerAd) activity.bannerView;
        assertEquals(1, activity.bannerContainer.getChildCount());
        // No ad items are counted; the banner stays empty in this test setup.
        assertEquals(0, activity.getItemCount());

        long first = (Long) TestApp.get(banner, "lastAdLoadTime");
        // Called right after the first load, so the 30-second limit blocks a reload and the time
        // stays the same.
        banner.onUpdate();
        assertEquals(first, (long) (Long) TestApp.get(banner, "lastAdLoadTime"));
        // the last load 30 s ago: still no reload; a moment later: reload
        TestApp.set(banner, "lastAdLoadTime", System.currentTimeMillis() - 29000);
        banner.onUpdate();
        assertTrue((Long) TestApp.get(banner, "lastAdLoadTime") < first);
        // first − 30001 is more than 30 s back, so this update reloads and stores the current
        // time, which is at least first.
        TestApp.set(banner, "lastAdLoadTime", first - 30001);
        banner.onUpdate();
        assertTrue((Long) TestApp.get(banner, "lastAdLoadTime") >= first);
        assertEquals(0, activity.getItemCount());
    }

    @Test
    public void interstitialWaitsForTheNextInterstitialTime() throws Exception {
        start(null);
        InterstitialAdManager interstitial = activity.locationOverlay;
        long now = System.currentTimeMillis();
        assertFalse(interstitial.isAdTimeReached());
        // The first call sets the next interstitial time to 7 days from now; the 5 s tolerance
        // covers the test's run time.
        long next = SettingsHelper.getOrInitNextUpdate(context);
        assertEquals(now + Duration.ofDays(7).toMillis(), next, 5000.0);

        // Moving the next time to one millisecond in the past makes the ad time reached.
        SettingsHelper.setNextUpdate(context, now - 1);
        assertTrue(interstitial.isAdTimeReached());
        activity.updateLocationOverlay();
        interstitial.showAd(true);
        // Runs the looper four seconds ahead; the radar page must still be showing after the ad.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(page() instanceof WeatherRadarFragment);
    }
}
