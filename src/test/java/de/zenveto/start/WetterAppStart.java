package de.zenveto.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.WetterAppActivity;
import de.zenveto.localserver.LocalServer;
import de.zenveto.testing.TestApp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * Starts the Wetter App under Robolectric as a device launcher would, with the local server standing
 * in for every host: `mvn -B test -Dtest=WetterAppStart`. The device grants location and stands in
 * Berlin, so the first start finds the place on the server and shows its weather. Writes the window
 * to target/screens/wetterapp.png and prints which page shows. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class WetterAppStart {

    @Test
    public void start() throws Exception {
        LocalServer server = TestApp.startServer(new File("stubs/server-data"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK, true);
            LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location berlin = new Location(LocationManager.NETWORK_PROVIDER);
            berlin.setLatitude(52.52);
            berlin.setLongitude(13.405);
            berlin.setTime(System.currentTimeMillis());
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

            WetterAppActivity activity = StartSupport.launch(WetterAppActivity.class);
            // The device reports where it is once the app listens.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(locationManager).simulateLocation(berlin);

            StartSupport.run();
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            StartSupport.write(StartSupport.draw(activity), "wetterapp", "Wetter App", page);
        } finally {
            TestApp.stopServer(server);
        }
    }
}
