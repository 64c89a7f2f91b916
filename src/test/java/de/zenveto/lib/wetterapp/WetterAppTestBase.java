package de.zenveto.lib.wetterapp;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.testing.ServerTestBase;
import de.zenveto.utils.helper.AppSettings;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Shared set-up of the Wetter App tests: the local server (ServerTestBase), one widget database,
 * and the launcher start of WetterAppActivity.
 */
public abstract class WetterAppTestBase extends ServerTestBase {

    protected ActivityController<WetterAppActivity> controller;
    protected WetterAppActivity activity;

    @Before
    public void openWidgetDatabase() {
        WidgetDatabase.getInstance(context);
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the Wetter App with the given intent (the launcher's without) and lets the page open. */
    protected WetterAppActivity launch(Intent intent) {
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        controller = Robolectric.buildActivity(WetterAppActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Lets the main looper and the background tasks posting to it run. */
    protected static void idle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work posting back), at most 10 s. */
    protected static void idleUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
        }
        idle();
    }

    /** Starts the app at the stored Berlin and opens a page as the drawer does. */
    protected Fragment openPage(int tag) throws Exception {
        storeLocation(BERLIN);
        launch(null);
        activity.showScreen(tag);
        idle();
        return page();
    }

    protected Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A widget of the provider on the home screen, as the launcher binds it. */
    protected int bindWidget(Class<? extends AppWidgetProvider> provider, int id) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, provider);
        info.initialLayout = R.layout.widget_weather;
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        widgets.addInstalledProvider(info);
        widgets.addBoundWidget(id, info);
        return id;
    }

    /** Stores a location as the search does (dynamic location off) and returns its row id. */
    public int storeLocation(String json) throws Exception {
        AppSettings.setDynamicLocationEnabled(false, context);
        return WidgetDatabase.getInstance(context).insertLocation(new JSONObject(json),
                new JSONObject(json).getString("locationName"), context, false);
    }

    /** The device grants location and reports the given place once the app listens. */
    protected void deviceAt(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK, true);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        fix = location;
    }

    private Location fix;

    /** Delivers the location set by deviceAt to the app's listeners. */
    protected void reportFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        idle();
    }
}
