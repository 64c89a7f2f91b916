package de.zenveto.wettermaps;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.localserver.LocalServer;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.helper.AppSettings;
import de.zenveto.utils.http.RequestManager;

import java.io.File;
import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared set-up of the Wettermaps tests: a fresh copy of the server data on the local server, the
 * app's singletons reset, and the launcher start of MainActivity.
 */
public abstract class WettermapsTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected LocalServer server;
    protected Context context;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // singletons of an earlier test keep that test's context, database and observers
        for (String name : new String[] {"googleAnalytics", "infoOnline", "facebook", "settingsObserver",
                "locationTracker", "dataStore"}) {
            set(WetterApplication.class, name, null);
        }
        set(AppSettings.class, "cachedPreferences", null);
        set(WeatherDatabase.class, "instance", null);
        set(RequestManager.class, "instance", null);
        File data = tmp.newFolder("server-data");
        LocalServer.copy(new File("stubs/server-data"), data);
        server = LocalServer.start(data);
        System.setProperty("wettermaps.server", server.getBaseUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("wettermaps.server");
        server.stop();
    }

    static void set(Class<?> owner, String field, Object value) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    static void setField(Object owner, String field, Object value) throws Exception {
        Class<?> c = owner.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                f.set(owner, value);
                return;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
    }

    static Object get(Object owner, String field) throws Exception {
        Class<?> c = owner.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
    }

    /** Starts MainActivity as the launcher does and lets the first page open. */
    protected MainActivity start(Bundle savedState) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(MainActivity.class, launch);
        if (savedState == null) {
            controller.setup();
        } else {
            controller.setup(savedState);
        }
        activity = controller.get();
        idle();
        return activity;
    }

    /** Lets the main looper and the background tasks posting to it run. */
    protected static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Stores a location as the search does and returns its row id. */
    protected int storeLocation(String json) throws Exception {
        return ForecastDatabase.getInstance(context).insertLocation(new JSONObject(json),
                new JSONObject(json).getString("locationName"), context, false);
    }

    protected static final String BERLIN = "{\"geoID\":\"10001\",\"latitude\":52.52,\"longitude\":13.405,"
            + "\"altitude\":34,\"geoName\":\"Berlin\",\"locationName\":\"Berlin\",\"subLocationName\":null,"
            + "\"stateName\":\"Deutschland\",\"subStateName\":\"Berlin\",\"stateID\":\"DE\",\"subStateID\":\"16\","
            + "\"server\":\"plzsrv\",\"serverKey\":\"10115\"}";
}
