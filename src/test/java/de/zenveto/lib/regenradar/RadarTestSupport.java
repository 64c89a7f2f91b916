package de.zenveto.lib.regenradar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import de.zenveto.lib.regenradar.model.RadarImage;
import de.zenveto.lib.regenradar.model.RadarImageCache;
import de.zenveto.lib.regenradar.render.RadarRenderer;
import de.zenveto.lib.regenradar.render.RadarView;
import de.zenveto.lib.wetterapp.WetterAppActivity;
import de.zenveto.localserver.LocalServer;
import de.zenveto.testing.TestApp;
import de.zenveto.utils.app.CrashlyticsActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test rule: the app's statics reset, a copy of stubs/server-data in a temporary folder (so a test
 * may change it) for the local server, the Wetter App shell with the rain radar page, waiting.
 */
public final class RadarTestSupport extends TemporaryFolder {

    public LocalServer server;
    public File data;
    public CrashlyticsActivity activity;
    private ActivityController<WetterAppActivity> controller;

    @Override
    protected void before() throws Throwable {
        super.before();
        TestApp.resetSingletons();
        data = TestApp.copyServerData(newFolder("server"));
        server = TestApp.startServer(data);
    }

    @Override
    protected void after() {
        if (controller != null) {
            // destroyed, so that no layout pass of this window runs into the next test
            controller.pause().stop().destroy();
            idle();
        }
        try {
            TestApp.stopServer(server);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        super.after();
    }

    /** Starts the Wetter App as the launcher does and opens the rain radar page as the drawer does. */
    public RegenRadarFragment openRadarPage() throws Exception {
        controller = Robolectric.buildActivity(WetterAppActivity.class).setup();
        activity = controller.get();
        idle();
        activity.showScreen(R.string.tag_regenradar);
        settle();
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.tag_regenradar));
        return (RegenRadarFragment) page;
    }

    public static RadarView mapView(RegenRadarFragment page) {
        return (RadarView) ((ViewGroup) page.getView().findViewById(R.id.regenradar_fl_map)).getChildAt(0);
    }

    /** What the GL thread does once the surface exists (Robolectric shadows the GLES20 calls). */
    public static RadarRenderer surface(RegenRadarFragment page, int width, int height) {
        RadarRenderer renderer = mapView(page).getRenderer();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
        return renderer;
    }

    /** Lets a few frames pass, so that new views are laid out. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks and timers are real). */
    public static void waitFor(String what, Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until the page's download task has ended with every frame in the app's files. */
    public static void waitForFrames(final RegenRadarFragment page) throws Exception {
        waitFor("the radar download", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (RadarImageCache.getImages() == null || !page.getView().findViewById(R.id.regenradar_seekbar).isEnabled()) {
                    return false;
                }
                for (RadarImage image : RadarImageCache.getImages()) {
                    if (!image.isDownloaded()) {
                        return false;
                    }
                }
                return true;
            }
        }, 15000);
    }

    /** Requests for the rain radar host (/app/radar), in order. */
    public List<String> radarRequests() {
        List<String> result = new ArrayList<>();
        for (String r : server.getRequests()) {
            if (r.startsWith("/app/radar")) {
                result.add(r);
            }
        }
        return result;
    }
}
