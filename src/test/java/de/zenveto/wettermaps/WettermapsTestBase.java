package de.zenveto.wettermaps;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.localserver.LocalServer;
import de.zenveto.testing.TestApp;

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
        TestApp.resetSingletons();
        server = TestApp.startServer(TestApp.copyServerData(tmp.newFolder("server-data")));
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TestApp.stopServer(server);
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
