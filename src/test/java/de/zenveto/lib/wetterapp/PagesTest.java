/*
 * Robolectric tests of page navigation through activity.showScreen with a page-id string resource.
 * The main run walks a table of ids and expected fragment classes and checks the class of each
 * page it opens. It then checks that the contact page gets an appendix argument, and that the
 * uploader id starts an outside activity with the uploader URL instead of opening a page. Two more
 * runs check that a place outside the weather radar's area gets the global radar, and that the
 * debug entry exists only while the development flag is set.
 */
package de.zenveto.lib.wetterapp;

import static de.zenveto.testing.TestApp.setStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import de.zenveto.lib.regenradar.RegenRadarFragment;
import de.zenveto.lib.weather.ui.PollenFragment;
import de.zenveto.lib.weather.WeatherFragment;
import de.zenveto.lib.wetterapp.debug.DebugDialogFragment;
import de.zenveto.lib.wetterapp.fragments.MenuItems;
import de.zenveto.lib.wetterapp.fragments.NewsFragment;
import de.zenveto.lib.wetterapp.fragments.PreferencesFragment;
import de.zenveto.lib.wetterapp.fragments.SelfieFragment;
import de.zenveto.lib.wetterapp.fragments.TickerFragment;
import de.zenveto.lib.wetterapp.radar.RadarFragment;
import de.zenveto.lib.wetterradar.WeatherRadarFragment;
import de.zenveto.lib.wetterradar.premium.PremiumFragment;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.AboutDialog;
import de.zenveto.utils.fragments.ContactFragment;
import de.zenveto.utils.fragments.LicensesFragment;
import de.zenveto.utils.fragments.LocationSearchFragment;
import de.zenveto.utils.fragments.PrivacyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4: every page of the registry opens by its page id, as the drawer and other pages open them.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends WetterAppTestBase {

    @Test
    public void everyPageOpens() throws Exception {
        storeLocation(BERLIN);
        launch(null);
        // Each row pairs a page id with the fragment class showScreen must put in place; rows open
        // in order, each one from the page the previous row left showing.
        Object[][] pages = {
                {R.string.tag_search, LocationSearchFragment.class},
                {R.string.tag_regenradar, RegenRadarFragment.class},
                {R.string.tag_wetterradar, WeatherRadarFragment.class},
                {R.string.tag_wetterradar_global, RadarFragment.class},
                {R.string.tag_news, NewsFragment.class},
                {R.string.tag_ticker, TickerFragment.class},
                {R.string.tag_selfie, SelfieFragment.class},
                {R.string.tag_preferences, PreferencesFragment.class},
                {R.string.tag_about_and_contact, AboutDialog.class},
                {R.string.tag_premium_and_login, PremiumFragment.class},
                {R.string.tag_contact_form, ContactFragment.class},
                {R.string.tag_pollen, PollenFragment.class},
                {R.string.tag_privacy, PrivacyFragment.class},
                {R.string.tag_license_details, LicensesFragment.class},
                {R.string.tag_weather, WeatherFragment.class},
        };
        for (Object[] p : pages) {
            activity.showScreen((Integer) p[0]);
            idle();
            // The resolved id string is the failure message, so a failing row names its page.
            assertEquals(context.getString((Integer) p[0]), p[1], page().getClass());
        }
        // the contact page gets the app's e-mail appendix
        activity.showScreen(R.string.tag_contact_form);
        idle();
        assertNotNull(page().getArguments().getString("appendix"));

        // the uploader is a web page in another app
        activity.showScreen(R.string.tag_uploader);
        // This tag opens no fragment; the test reads the intent the activity started and compares
        // its data with the uploader_url string.
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(context.getString(R.string.uploader_url), upload.getDataString());
    }

    @Test
    public void weatherRadarOutsideItsAreaOpensTheGlobalRadar() throws Exception {
        // The replaced coordinates move the stored record to latitude -33.9 and longitude 18.4,
        // which must count as outside the weather radar's area.
        storeLocation(BERLIN.replace("52.52", "-33.9").replace("13.405", "18.4"));
        launch(null);
        activity.showScreen(R.string.tag_wetterradar);
        idle();
        assertTrue(page() instanceof RadarFragment);
    }

    @Test
    public void debugPageOnlyInADevelopmentBuild() throws Exception {
        storeLocation(BERLIN);
        launch(null);
        // In a normal build the menu has no debug row, so the lookup returns null.
        assertNull(activity.findViewById(R.id.menu_ll_debug));

        // The flag is static and would carry over into later tests, so the finally block resets it
        // even when an assertion fails.
        setStatic(WetterApplication.class, "isDevelopment", true);
        try {
            // Setting the flag alone does not add the row; updateBannerState lets the menu pick up
            // the flag before the row is looked up.
            activity.updateBannerState();
            activity.findViewById(R.id.menu_ll_debug).performClick();
            idle();
            assertTrue(page() instanceof DebugDialogFragment);
        } finally {
            setStatic(WetterApplication.class, "isDevelopment", false);
        }
    }
}
