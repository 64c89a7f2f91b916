package de.zenveto.lib.wetterradar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;

import de.zenveto.localserver.LocalServer;
import de.zenveto.testing.TestApp;
import de.zenveto.utils.app.CrashlyticsActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the radar tests: the local server on a copy of stubs/server-data (started before the
 * application is created, since its onCreate already asks the ticket server), the launcher shell, waiting.
 */
abstract class RadarTestSupport {

    /** The launcher activity of the manifest; its home page is the radar map. */
    static final String LAUNCHER = "de.zenveto.wettermaps.MainActivity";

    static File data;
    static LocalServer server;
    ActivityController<? extends CrashlyticsActivity> controller;
    CrashlyticsActivity activity;

    /** The server and the setting outlive the per-test application. */
    @BeforeClass public static void startServer() throws IOException {
        data = TestApp.copyServerData(Files.createTempDirectory("wetterradar-srv").toFile());
        server = TestApp.startServer(data);
    }

    @AfterClass public static void stopServer() throws IOException {
        TestApp.stopServer(server);
    }

    /** Each test gets a new application; singletons made with the last one's context go. */
    @Before public void resetStatics() {
        TestApp.resetSingletons();
    }

    /** Whether the app has asked the server for something containing part. */
    static boolean requested(String part) {
        return server.getRequests().toString().contains(part);
    }

    static RadarService app() {
        return (RadarService) RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity as a device launcher does. */
    @SuppressWarnings("unchecked")
    CrashlyticsActivity startLauncher() throws Exception {
        Class<? extends CrashlyticsActivity> shell = (Class<? extends CrashlyticsActivity>) Class.forName(LAUNCHER);
        controller = Robolectric.buildActivity(shell).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Opens a page the way the drawer does (screen ids are the tag_* strings). */
    void showScreen(int tag) {
        activity.showScreen(tag);
        idle();
    }

    WeatherRadarFragment radarPage() throws Exception {
        waitFor(() -> find(activity, WeatherRadarFragment.class) != null);
        return find(activity, WeatherRadarFragment.class);
    }

    /** The surface callbacks a device sends when the map's SurfaceView appears. */
    static void showSurface(WeatherRadarFragment page) {
        SurfaceHolder holder = page.mapView.getHolder();
        page.mapView.surfaceCreated(holder);
        page.mapView.surfaceChanged(holder, 0, Math.max(page.mapView.getWidth(), 320), Math.max(page.mapView.getHeight(), 400));
    }

    /** Waits until the map page has its config and the first frame shows (labels set). */
    void waitForFirstFrame(WeatherRadarFragment page) throws Exception {
        waitFor(() -> page.app.getLoader().getFrames() != null);
        waitFor(() -> {
            drawMap(page);
            return page.currentImage != null;
        });
    }

    /** Draws the map once on the main thread, after the renderer's quiet second. */
    static void drawMap(WeatherRadarFragment page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        page.mapView.captureBitmap(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            T found = find(f, type);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(Fragment f, Class<T> type) {
        if (f == null) return null;
        if (type.isInstance(f)) return (T) f;
        if (f.isAdded()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                T found = find(child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background threads (AsyncTasks, tile loads) and the main looper run until cond holds. */
    static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (Boolean.TRUE.equals(cond.call())) return;
            assertTrue("timed out waiting; served: " + server.getRequests(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @After public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }
}
