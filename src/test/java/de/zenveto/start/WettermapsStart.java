package de.zenveto.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import de.zenveto.lib.wetterradar.WeatherRadarFragment;
import de.zenveto.lib.wetterradar.customviews.MapView;
import de.zenveto.localserver.LocalServer;
import de.zenveto.testing.TestApp;
import de.zenveto.wettermaps.MainActivity;
import de.zenveto.wettermaps.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * Starts Wettermaps under Robolectric as a device launcher would, with the local server standing in
 * for every host: `mvn -B test -Dtest=WettermapsStart`. Writes the window to
 * target/screens/wettermaps.png and prints which page shows. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class WettermapsStart {

    @Test
    public void start() throws Exception {
        LocalServer server = TestApp.startServer(new File("stubs/server-data"));
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN);
            launch.addCategory(Intent.CATEGORY_LAUNCHER);
            launch.setComponent(new ComponentName("de.zenveto.wettermaps", MainActivity.class.getName()));
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
            MainActivity activity = controller.get();

            run();
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content);

            // The radar map is a SurfaceView: a device creates its surface once it shows, and its
            // render thread draws into it, not into the window. Send the surface callbacks, let
            // the tiles load, and lay the map's picture over the window where the map is.
            MapView map = null;
            if (page instanceof WeatherRadarFragment) {
                map = TestApp.get(page, "mapView");
                map.surfaceCreated(map.getHolder());
                map.surfaceChanged(map.getHolder(), 0, map.getWidth(), map.getHeight());
                run();
                // The first picture is what asks for the frame's tiles: let them arrive.
                map.captureBitmap(true);
                run();
            }

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (map != null) {
                int[] at = new int[2];
                map.getLocationInWindow(at);
                canvas.drawBitmap(map.captureBitmap(true), at[0], at[1], null);
                drawAbove(map, canvas);
            }
            File png = new File("target/screens/wettermaps.png");
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            System.out.println("Wettermaps shows: " + (page == null ? "no page" : page.getClass().getName()
                    + " (" + page.getTag() + ")") + "; window written to " + png.getPath());
        } finally {
            TestApp.stopServer(server);
        }
    }

    /** Draws the views that lie above the map (its later siblings, up the tree) over its picture. */
    private static void drawAbove(View view, Canvas canvas) {
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View above = parent.getChildAt(i);
                if (above.getVisibility() == View.VISIBLE) {
                    int[] at = new int[2];
                    above.getLocationInWindow(at);
                    canvas.save();
                    canvas.translate(at[0], at[1]);
                    above.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }

    /** Loaders run on background threads and post back to the main looper: lets both run. */
    private static void run() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
