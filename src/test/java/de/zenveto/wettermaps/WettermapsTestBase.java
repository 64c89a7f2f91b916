package de.zenveto.wettermaps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.testing.ServerTestBase;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared set-up of the Wettermaps tests: the local server (ServerTestBase) and the launcher start
 * of MainActivity.
 */
public abstract class WettermapsTestBase extends ServerTestBase {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @After
    public void destroy() {
        GooglePlayServicesUtil.setTestResult(ConnectionResult.SUCCESS);
        if (controller != null) {
            controller.pause().stop().destroy();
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

    protected Intent nextStarted() {
        return shadowOf((Application) context).getNextStartedActivity();
    }

    /** Drops what was started so far (the start's location permission request). */
    protected void drainStarted() {
        while (nextStarted() != null) {
        }
    }

    protected Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Stores a location as the search does and returns its row id. */
    protected int storeLocation(String json) throws Exception {
        return ForecastDatabase.getInstance(context).insertLocation(new JSONObject(json),
                new JSONObject(json).getString("locationName"), context, false);
    }
}
