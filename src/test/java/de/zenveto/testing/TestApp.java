package de.zenveto.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.content.FileProvider;
import android.view.InputDevice;
import android.view.MotionEvent;

import de.zenveto.lib.regenradar.model.RadarConfig;
import de.zenveto.lib.regenradar.model.RadarImageCache;
import de.zenveto.lib.regenradar.model.RadarParams;
import de.zenveto.lib.regenradar.model.RadarUpdateTime;
import de.zenveto.lib.regenradar.settings.RadarPreferences;
import de.zenveto.lib.weather.fetch.WeatherTaskManager;
import de.zenveto.lib.wetterapp.background.UpdateManager;
import de.zenveto.lib.wetterapp.net.DataLoader;
import de.zenveto.lib.wetterapp.widget.PageType;
import de.zenveto.localserver.LocalServer;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.helper.AppSettings;
import de.zenveto.utils.http.RequestManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Set-up shared by the tests of every package: the app's statics reset, the local server on a
 * copy of stubs/server-data with the app pointed at it, field access, touch events and a share target.
 */
public final class TestApp {

    private TestApp() {
    }

    /** Statics outlive a test: singletons keep an earlier test's context, database, observers and radar state. */
    public static void resetSingletons() {
        for (String name : new String[] {"googleAnalytics", "infoOnline", "facebook", "settingsObserver",
                "locationTracker", "formatter"}) {
            setStatic(WetterApplication.class, name, null);
        }
        setStatic(AppSettings.class, "cachedPreferences", null);
        for (Class<?> singleton : new Class<?>[] {WeatherDatabase.class, RequestManager.class, WeatherTaskManager.class,
                UpdateManager.class, DataLoader.class}) {
            setStatic(singleton, "instance", null);
        }
        // FileProvider keeps the roots (with the data folder of an earlier test) per authority
        ((Map<?, ?>) getStatic(FileProvider.class, "sCache")).clear();
        for (PageType type : PageType.values()) {
            type.setUpdateStamp(0);
        }
        setStatic(RadarImageCache.class, "images", null);
        RadarUpdateTime.setLastUpdate(null);
        RadarPreferences.consumeRangeChanged();
        RadarConfig.minFrames = RadarConfig.maxFrames = RadarConfig.refreshMinutes = 0;
        RadarParams.baseUrl = null;
    }

    /** Copies stubs/server-data to dir, so that a test may change it. */
    public static File copyServerData(File dir) throws IOException {
        Path from = new File("stubs/server-data").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = dir.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        return dir;
    }

    /** Where requests go outside a test's own server: this machine (the pom's argLine), never a placeholder host. */
    private static final String IDLE_SERVER = "http://127.0.0.1:1";

    /** Serves the data folder and points every request of the app at it. */
    public static LocalServer startServer(File data) throws IOException {
        LocalServer server = LocalServer.start(data);
        System.setProperty("wettermaps.server", server.getBaseUrl());
        return server;
    }

    public static void stopServer(LocalServer server) throws IOException {
        System.setProperty("wettermaps.server", IDLE_SERVER);
        if (server != null) {
            server.stop();
        }
    }

    public static void setStatic(Class<?> owner, String field, Object value) {
        try {
            field(owner, field).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Object getStatic(Class<?> owner, String field) {
        try {
            return field(owner, field).get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a field of the object, declared in its class or a superclass. */
    public static void set(Object owner, String field, Object value) {
        try {
            field(owner.getClass(), field).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Reads a field of the object, declared in its class or a superclass. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String field) {
        try {
            return (T) field(owner.getClass(), field).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** An app on the device that takes shares of the given type. */
    public static void addShareTarget(Context context, String type) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.messenger";
        info.activityInfo.name = "org.example.messenger.Share";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), info);
    }

    /** A touch-screen event with one finger per x,y pair, pointer ids 0, 1, ... */
    public static MotionEvent touch(long down, long time, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, time, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
