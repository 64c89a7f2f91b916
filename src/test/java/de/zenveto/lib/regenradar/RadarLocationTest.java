/*
 * Tests the rain radar page's location pin and the button that controls it. The RadarTestSupport
 * rule resets the app, serves the stub data and opens the page in the Wetter App shell. Whether
 * the pin is drawn is read from the renderer's private overlayEnabled field, and the button's
 * state is read from its activated and selected flags. One test stores a location before opening
 * the page and expects the pin to mark it. The other walks the locate button through the
 * permission request, a simulated network fix and two further taps.
 */
package de.zenveto.lib.regenradar;

import static de.zenveto.lib.regenradar.RadarTestSupport.idle;
import static de.zenveto.testing.TestApp.get;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import de.zenveto.lib.regenradar.render.RadarRenderer;
import de.zenveto.utils.database.WeatherDatabase;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the location pin and its button. */
@RunWith(RobolectricTestRunner.class)
public class RadarLocationTest {

    /**
     * Both permissions are granted together, and the permission result below passes one GRANTED
     * entry for each, in this order.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Rule
    public final RadarTestSupport s = new RadarTestSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean pinShown(RadarRenderer renderer) throws ReflectiveOperationException {
        // TestApp.get reads a private field by reflection, so this helper follows the renderer's
        // field name as it stands.
        return get(renderer, "overlayEnabled");
    }

    @Test
    public void withoutLocationAccessThePinMarksTheFirstStoredLocation() throws Exception {
        // The location is stored before the page opens, so the page finds it when it starts; no
        // location permission is granted in this test.
        WeatherDatabase.getInstance(app).insertLocation(new JSONObject("{\"geoID\":\"10005\",\"latitude\":48.137,"
                + "\"longitude\":11.575,\"altitude\":519,\"geoName\":\"M\u00fcnchen\",\"locationName\":\"M\u00fcnchen\","
                + "\"subLocationName\":null,\"stateName\":\"Deutschland\",\"subStateName\":\"Bayern\",\"stateID\":\"DE\","
                + "\"subStateID\":\"09\"}"), "M\u00fcnchen", app, false);
        RegenRadarFragment page = s.openRadarPage();
        View button = page.getView().findViewById(R.id.regenradar_img_location);
        RadarRenderer renderer = RadarTestSupport.mapView(page).getRenderer();
        // a stored (not dynamic) location: pin shown, button "selected location"
        assertTrue(pinShown(renderer));
        assertTrue(button.isActivated());
        assertFalse(button.isSelected());
    }

    @Test
    public void theLocateButtonAsksForPermissionThenCentresOnTheFix() throws Exception {
        // The location feature, network location and an enabled network provider give the page a
        // way to get a fix once permission is granted.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.location", true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK, true);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        RegenRadarFragment page = s.openRadarPage();
        View button = page.getView().findViewById(R.id.regenradar_img_location);
        // Gives the renderer a 480 by 800 surface, so that drawing state exists before the pin is
        // checked.
        RadarRenderer renderer = RadarTestSupport.surface(page, 480, 800);
        assertFalse(pinShown(renderer));

        // no permission yet: the button asks for it and stays off meanwhile
        button.performClick();
        // The first tap only asks for permission, so neither flag may be set yet.
        assertFalse(button.isActivated() || button.isSelected());
        shadowOf(app).grantPermissions(LOCATION);
        // The permission result is delivered by hand with request code 101; the grant array lines
        // up one to one with LOCATION.
        s.activity.onRequestPermissionsResult(101, LOCATION,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs whatever the permission handler posted to the main looper, such as starting
        // location updates.
        idle();

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.405);
        fix.setAccuracy(20);
        // The fix is stamped with the current time rather than left at zero, and it carries a 20 m
        // accuracy.
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands this fix to the listeners registered on the network
        // provider.
        shadowOf(lm).simulateLocation(fix);
        idle();
        // a GPS fix: pin shown and centred, button "centred"
        assertTrue(pinShown(renderer));
        assertTrue(button.isActivated() && button.isSelected());

        // the next tap hides the pin, the one after centres it again
        button.performClick();
        // Activated but not selected is the same state as a stored location in the first test, but
        // here the pin is hidden.
        assertFalse(pinShown(renderer));
        assertTrue(button.isActivated() && !button.isSelected());
        button.performClick();
        // The third tap brings the pin back, which closes the cycle centred, hidden, centred.
        assertTrue(pinShown(renderer));
    }
}
