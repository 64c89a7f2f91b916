package de.zenveto.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;

/** What both starts do alike: the launcher's start, the waiting, and the window written out. */
final class StartSupport {

    private StartSupport() {
    }

    /** Starts the activity as a device launcher would. */
    static <T extends Activity> T launch(Class<T> activity) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(activity, launch).setup().get();
    }

    /** Loaders run on background threads and post back to the main looper: lets both run. */
    static void run() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The activity's window drawn into a new picture. */
    static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the window to target/screens/name.png and prints which page shows. */
    static void write(Bitmap window, String name, String app, Fragment page) throws IOException {
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            window.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(app + " shows: " + (page == null ? "no page" : page.getClass().getName()
                + " (" + page.getTag() + ")") + "; window written to " + png.getPath());
    }
}
