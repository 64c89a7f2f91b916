package de.zenveto.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.WetterAppActivity;
import de.zenveto.localserver.LocalServer;
import de.zenveto.testing.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

            Intent launch = new Intent(Intent.ACTION_MAIN);
            launch.addCategory(Intent.CATEGORY_LAUNCHER);
            launch.setComponent(new ComponentName(app.getPackageName(), WetterAppActivity.class.getName()));
            ActivityController<WetterAppActivity> controller = Robolectric.buildActivity(WetterAppActivity.class, launch).setup();
            WetterAppActivity activity = controller.get();
            // The device reports where it is once the app listens.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(locationManager).simulateLocation(berlin);

            // Loaders run on background threads and post back to the main looper: let both run.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                SystemClock.sleep(100);
            }
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screens/wetterapp.png");
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            System.out.println("Wetter App shows: " + (page == null ? "no page" : page.getClass().getName()
                    + " (" + page.getTag() + ")") + "; window written to " + png.getPath());
        } finally {
            TestApp.stopServer(server);
        }
    }
}
