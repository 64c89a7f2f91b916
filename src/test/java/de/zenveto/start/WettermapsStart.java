package de.zenveto.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;

import de.zenveto.localserver.LocalServer;
import de.zenveto.wettermaps.MainActivity;
import de.zenveto.wettermaps.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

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
        LocalServer server = LocalServer.start(new File("stubs/server-data"));
        System.setProperty("wettermaps.server", server.getBaseUrl());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN);
            launch.addCategory(Intent.CATEGORY_LAUNCHER);
            launch.setComponent(new ComponentName("de.zenveto.wettermaps", MainActivity.class.getName()));
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
            MainActivity activity = controller.get();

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
            File png = new File("target/screens/wettermaps.png");
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            System.out.println("Wettermaps shows: " + (page == null ? "no page" : page.getClass().getName()
                    + " (" + page.getTag() + ")") + "; window written to " + png.getPath());
        } finally {
            server.stop();
            System.clearProperty("wettermaps.server");
        }
    }
}
