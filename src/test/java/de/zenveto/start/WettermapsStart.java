package de.zenveto.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
            MainActivity activity = StartSupport.launch(MainActivity.class);

            StartSupport.run();
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content);

            // The radar map is a SurfaceView: a device creates its surface once it shows, and its
            // render thread draws into it, not into the window. Send the surface callbacks, let
            // the tiles load, and lay the map's picture over the window where the map is.
            MapView map = null;
            if (page instanceof WeatherRadarFragment) {
                map = TestApp.get(page, "mapView");
                map.surfaceCreated(map.getHolder());
                map.surfaceChanged(map.getHolder(), 0, map.getWidth(), map.getHeight());
                StartSupport.run();
                // The first picture is what asks for the frame's tiles: let them arrive.
                map.captureBitmap(true);
                StartSupport.run();
            }

            Bitmap window = StartSupport.draw(activity);
            if (map != null) {
                Canvas canvas = new Canvas(window);
                int[] at = new int[2];
                map.getLocationInWindow(at);
                canvas.drawBitmap(map.captureBitmap(true), at[0], at[1], null);
                drawAbove(map, canvas);
            }
            StartSupport.write(window, "wettermaps", "Wettermaps", page);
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
}
