package de.zenveto.lib.regenradar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;

import de.zenveto.lib.regenradar.model.RadarConfig;
import de.zenveto.lib.regenradar.model.RadarImage;
import de.zenveto.lib.regenradar.model.RadarImageCache;
import de.zenveto.lib.regenradar.model.RadarParams;
import de.zenveto.lib.regenradar.model.RadarUpdateTime;
import de.zenveto.lib.regenradar.render.RadarRenderer;
import de.zenveto.lib.regenradar.render.RadarView;
import de.zenveto.lib.regenradar.settings.RadarPreferences;
import de.zenveto.lib.wetterapp.WetterAppActivity;
import de.zenveto.localserver.LocalServer;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.helper.AppSettings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Test helper: local server, the Wetter App shell with the rain radar page, waiting, statics. */
public final class RadarTestSupport {

    public LocalServer server;
    public File data;
    public CrashlyticsActivity activity;

    /** Copies stubs/server-data to dir (so a test may change it) and points the app at it. */
    public RadarTestSupport(File dir) throws IOException {
        resetStatics();
        data = dir;
        LocalServer.copy(new File("stubs/server-data"), data);
    }

    public void startServer() throws IOException {
        server = LocalServer.start(data);
        System.setProperty("wettermaps.server", server.getBaseUrl());
    }

    public void stop() throws IOException {
        if (activity != null) {
            activity.finish();
            idle();
        }
        System.clearProperty("wettermaps.server");
        if (server != null) {
            server.stop();
        }
    }

    /** Radar state and app singletons are statics that outlive a test: start each test from none. */
    public static void resetStatics() {
        try {
            clear(RadarImageCache.class, "images");
            clear(AppSettings.class, "cachedPreferences");
            clear(WeatherDatabase.class, "instance");
            for (String name : new String[] {"locationTracker", "settingsObserver", "dataStore"}) {
                clear(WetterApplication.class, name);
            }
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RadarUpdateTime.setLastUpdate(null);
        RadarPreferences.consumeRangeChanged();
        RadarConfig.minFrames = RadarConfig.maxFrames = RadarConfig.refreshMinutes = 0;
        RadarParams.baseUrl = null;
    }

    private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Starts the Wetter App as the launcher does and opens the rain radar page as the drawer does. */
    public RegenRadarFragment openRadarPage() throws Exception {
        activity = Robolectric.buildActivity(WetterAppActivity.class).setup().get();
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

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
