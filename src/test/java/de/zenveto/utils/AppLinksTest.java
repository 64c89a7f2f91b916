/*
 * Tests of the links to the sibling apps, run from a TestHost activity under Robolectric. Each
 * test first shapes the shadow package manager, so AppLinks sees which activities exist, then
 * reads the intent the host was asked to start. One test registers a sibling launcher and checks
 * that the place and the clear-top flag reach it. The other leaves the sibling absent and expects
 * its store link; then, with activity checking on and only a browser resolving the web address, it
 * expects the web link.
 */
package de.zenveto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Links to the sibling apps: open the installed app at a place, else its store page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {

    private TestHost host;
    private ShadowPackageManager packages;

    @Before
    public void setUp() throws Exception {
        // TestHost.start resets the app's statics before building the activity, so no earlier
        // test's state is seen.
        host = TestHost.start();
        packages = shadowOf(host.getPackageManager());
    }

    @Test
    public void anInstalledSiblingOpensAtThePlace() {
        // The sibling is registered as an activity whose filter answers MAIN with the LAUNCHER
        // category, which is what the installed check is expected to find.
        ComponentName launcher = new ComponentName("de.zenveto.wetterapp", "de.zenveto.wetterapp.Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        assertTrue(AppLinks.isWetterAppInstalled(host));
        // Only one sibling package is registered, so the pro check must report it missing.
        assertFalse(AppLinks.isWetterAppProInstalled(host));

        Location place = new Location("test");
        place.setLatitude(52.5);
        place.setLongitude(13.4);
        AppLinks.openWetterAppAt(host, place);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(launcher, started.getComponent());
        // An absent extra reads as the default 0, which fails these exact matches with a delta of
        // 0.
        assertEquals(52.5, started.getDoubleExtra("lat", 0), 0);
        assertEquals(13.4, started.getDoubleExtra("lon", 0), 0);
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aMissingSiblingOpensItsStorePageOrTheWebPage() {
        // A null place still leads to the store link, since nothing of the pro package is
        // registered.
        AppLinks.openWetterAppProAt(host, null);
        ShadowActivity activity = shadowOf(host);
        assertEquals("market://details?id=de.zenveto.wetterapppro", activity.getNextStartedActivity().getDataString());

        // without a store app the web page is opened
        shadowOf(host.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=de.zenveto.wettermaps";
        ResolveInfo browser = new ResolveInfo();
        // addActivityIfNotPresent returns the ActivityInfo, which becomes the browser's resolve
        // info so that only the web address has a handler.
        browser.activityInfo = packages.addActivityIfNotPresent(new ComponentName("org.browser", "org.browser.Main"));
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, Robolectric throws for an intent nothing resolves, so the
        // store link no longer starts and the web link is expected.
        AppLinks.openWetterMaps(host);
        assertEquals(web, activity.getNextStartedActivity().getDataString());
    }
}
