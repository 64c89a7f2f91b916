package de.zenveto.lib.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v4.app.FragmentActivity;

import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.lib.wetterapp.WetterAppActivity;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.testing.ServerTestBase;
import de.zenveto.testing.TestApp;
import de.zenveto.utils.helper.AppSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the Wetter App the way a launcher does, with Berlin stored as the first place and every
 * request going to the local server (a copy of stubs/server-data), and waits for its default
 * page, the weather page, to finish loading.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WeatherPageBase extends ServerTestBase {

    ActivityController<? extends Activity> controller;
    FragmentActivity host;
    WeatherFragment page;
    int berlinId;

    @After
    public void destroy() {
        if (page != null) {
            page.onToolbarCreated(); // cancels the page's refresh timer
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    JSONObject dataFile(String path) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(data, path).toPath()), StandardCharsets.UTF_8));
    }

    int requestsTo(String path) {
        int n = 0;
        for (String r : server.getRequests()) {
            if (r.startsWith(path)) {
                n++;
            }
        }
        return n;
    }

    /** Lets background tasks run and the main looper deliver their results until done holds. */
    static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The app's forecast store (the Wetter App opens it as its widget database). */
    ForecastDatabase db() {
        return WidgetDatabase.getInstance(context);
    }

    /** Stores Berlin in the app's database, starts the app and waits until the weather page is loaded. */
    void launch(Intent intent) throws Exception {
        berlinId = db().insertLocation(new JSONObject(BERLIN), "Berlin", context, true);
        // the user shows the stored place instead of the device position
        AppSettings.setDynamicLocationEnabled(false, context);
        Class<WetterAppActivity> type = WetterAppActivity.class;
        controller = Robolectric.buildActivity(type, intent == null ? new Intent(context, type) : intent.setClass(context, type)).setup();
        host = (FragmentActivity) controller.get();
        await(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof WeatherFragment) {
                    page = (WeatherFragment) f;
                }
            }
            return page != null && loaded();
        });
    }

    /** The push path: a warning notification opens the app for the place with the text. */
    void deliverWarning(String text) throws Exception {
        controller.newIntent(new Intent().putExtra("City", berlinId).putExtra("warning", text));
        await(() -> host.findViewById(R.id.weather_rl_warning).getVisibility() == View.VISIBLE);
    }

    /** Whether the host now shows the page with this tag (the shell adds pages under their tag). */
    boolean shows(int tag) throws Exception {
        return await(() -> host.getSupportFragmentManager().findFragmentByTag(context.getString(tag)) != null);
    }

    /** Forecast rows bound and the snippet batch answered. */
    boolean loaded() {
        return page.dayAdapter.getCursor() != null && page.snippetPager.getAdapter() != null
                && page.snippetPager.getAdapter().getCount() == 2 && !page.refreshLayout.isRefreshing();
    }

    /** Loaded and no load running any more. */
    boolean settled() throws Exception {
        return loaded() && !TestApp.<Boolean>get(page, "isLoading");
    }

    /** Sets the stored forecast stamp of Berlin (epoch ms), as a fetch at that time would. */
    void setStamp(long stamp) throws Exception {
        ContentValues values = new ContentValues();
        values.put("stamp", stamp);
        TestApp.<SQLiteDatabase>get(db(), "database").update("LOCATION", values, "_id = ?", new String[] {"" + berlinId});
    }
}
