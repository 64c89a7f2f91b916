/*
 * Runs the activity that WettermapsTestBase starts through location permission, positions
 * simulated on the network provider and place searches on the test server, then checks which place
 * is selected. enableProviders turns on both location features and the network provider. The
 * private helper pushes one position and idles ten times, so work queued by the position, the
 * search request and its reply can run. searches() counts requests whose path starts with /search,
 * which is how the tests see whether a lookup happened.
 */
package de.zenveto.wettermaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import de.zenveto.utils.helper.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The current place: permission, a fix from the location provider, the search by coordinates on
 * the local server, the stored and selected result, the failures and the refresh on resume.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentLocationTest extends WettermapsTestBase {

    /**
     * Coarse and fine permission, granted together and reported to onRequestPermissionsResult in
     * this order.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private void enableProviders() {
        // Declares both location features on the device but enables only the network provider,
        // which is the one the simulated positions use.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        LocationManager manager = (LocationManager) context.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** The provider reports the device at the given place; the search result comes back later. */
    private void fix(double lat, double lon) throws Exception {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(20);
        // The position is stamped with the current time and an accuracy of 20 before the location
        // manager's shadow delivers it.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) context.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        // Idles several times because each step may queue further work on the main looper.
        for (int i = 0; i < 10; i++) {
            idle();
        }
    }

    private int searches() {
        int n = 0;
        for (String request : server.getRequests()) {
            if (request.startsWith("/search")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void grantedPermissionAndAFixSelectTheNearestPlaceAndRefreshWhenStale() throws Exception {
        enableProviders();
        start(null);
        // first start: the permission is asked for once
        assertTrue(AppSettings.hasAskedForLocationPermission(context));
        // Permission is granted on the shadow before the result with code 101 is delivered, so the
        // activity's checks afterwards find it granted.
        shadowOf((Application) context).grantPermissions(LOCATION);
        activity.onRequestPermissionsResult(101, LOCATION,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        fix(52.5205, 13.4045);

        // The selected place is marked dynamic, and the forecast database now holds dynamic
        // locations.
        assertEquals("Berlin", activity.selectedLocation.getName());
        assertTrue(activity.selectedLocation.isDynamic());
        assertNotNull(de.zenveto.lib.weather.forecast.ForecastDatabase.getInstance(context).getDynamicLocations());
        assertEquals(1, searches());

        // back within 30 minutes: no new search
        controller.pause().stop();
        controller.restart().resume();
        // Within 30 minutes, a position in another city triggers no search, so Berlin stays
        // selected.
        fix(53.551, 9.994);
        assertEquals("Berlin", activity.selectedLocation.getName());

        // back after more than 30 minutes: the place is looked up again
        AppSettings.setDynamicLocationUpdateInterval(System.currentTimeMillis() - 31 * 60 * 1000, context);
        controller.pause().stop();
        controller.restart().resume();
        fix(53.551, 9.994);
        assertEquals("Hamburg", activity.selectedLocation.getName());
        assertEquals(2, searches());
    }

    @Test
    public void noProviderShowsAToastAndFallsBackToTheStoredPlace() throws Exception {
        shadowOf((Application) context).grantPermissions(LOCATION);
        storeLocation(BERLIN);
        // enableProviders is not called, so no provider is on. Start shows the geo error toast and
        // selects the stored Berlin, which is not dynamic.
        start(null);
        assertEquals(context.getString(R.string.wap_geo_error_text), ShadowToast.getTextOfLatestToast());
        assertEquals("Berlin", activity.selectedLocation.getName());
        assertFalse(activity.selectedLocation.isDynamic());
    }

    @Test
    public void aFixWithNoPlaceNearbyShowsAToastAndKeepsTheStoredPlace() throws Exception {
        shadowOf((Application) context).grantPermissions(LOCATION);
        enableProviders();
        storeLocation(BERLIN);
        start(null);
        // A position far from any place the test server knows still counts as one search. It shows
        // the no-result toast and keeps the stored place.
        fix(47.5, 6.0);
        assertEquals(context.getString(R.string.geolocation_location_no_result), ShadowToast.getTextOfLatestToast());
        assertEquals("Berlin", activity.selectedLocation.getName());
        assertEquals(1, searches());
    }
}
