/*
 * Loads a radar image snippet for one stored location in the background and reports the start and
 * the result to registered listeners. The first ForecastRequest chooses the location, either the
 * dynamic one or one picked by id, and whether the wide weather radar or the rain radar is
 * fetched. The cursor field is shared: buildSnippet opens it, the fetch methods rewind it and read
 * coordinates from it, and buildSnippet closes it afterwards, so the fetches must stay before the
 * close.
 */
package de.zenveto.lib.weather.task;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import de.zenveto.lib.regenradar.RegenRadarFragment;
import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.lib.weather.display.RadarFrame;
import de.zenveto.lib.weather.fetch.WeatherApi;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.EventCallback;

import java.util.ArrayList;

public class SnippetLoadTask extends AsyncTask {

    private Activity activity;

    private ArrayList<EventCallback> listeners;

    /**
     * Set from the request on the worker thread and read later in notifyResult to pick event 17 or
     * 11.
     */
    private boolean wideMode;

    private String requestKey = "";

    private Cursor cursor;

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on the worker thread, and only the first request in the array is used.
        return buildSnippet((ForecastRequest[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyResult((RadarFrame) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        notifyProgress((Integer[]) values);
    }


    public SnippetLoadTask(Activity activity) {
        this.activity = activity;
        listeners = new ArrayList<EventCallback>();
    }

    public void addListener(EventCallback eventCallback) {
        if (eventCallback != null) {
            listeners.add(eventCallback);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected RadarFrame buildSnippet(ForecastRequest... params) {
        RadarFrame radarFrame = null;
        ForecastDatabase database = ForecastDatabase.getInstance(activity);
        ForecastRequest request = params[0];
        requestKey = "";

        // includeAlerts selects wide mode, which also appends "w" to the file name.
        wideMode = request.includeAlerts;

        if (request.includeDays) {
            cursor = database.getDynamicLocations();
        } else {
            cursor = database.getLocationById(request.locationId);
        }

        // Continues only when exactly one location row is found; zero or several rows leave the
        // result null.
        if (cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();

            String fileName = buildFileName(cursor, request);
            // coordinates
            float lat = cursor.getFloat(11);
            float lon = cursor.getFloat(12);

            // check if data is required
            if (wideMode) {
                // Wide mode needs a latitude strictly between -70 and 70 and a longitude strictly
                // between -180 and 180; for example 52.5, 13.4 passes, while 75, 10 yields a null
                // frame.
                if (lat < 70f && lat > -70f && lon < 180f && lon > -180f && (request.includeHours || isSnippetAvailable(fileName))) {
                    // fetch wide weather radar snippet
                    publishProgress(new Integer[]{16, 1});
                    radarFrame = fetchWeatherSnippet(request);
                }
            } else if (RegenRadarFragment.isInBounds(activity, lat, lon) && WetterApplication.getSettingsObserver().isRainRadarVisible() && (request.includeHours || isSnippetAvailable(fileName))) {
                // fetch rain radar snippet
                publishProgress(new Integer[]{10, 1});
                radarFrame = fetchRadarSnippet(request);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return radarFrame;
    }

    /**
     * Joins column 1, column 5 without slashes, the variant, "w" when alerts are included, and
     * ".png"; with "12", "ab/cd", variant "x" and alerts, this gives "12abcdx.png".
     */
    private String buildFileName(Cursor cursor, ForecastRequest request) {
        return cursor.getString(1)
            + cursor.getString(5).replace("/", "")
            + request.variant
            + (request.includeAlerts ? "w" : "")
            + ".png";
    }

    protected void notifyProgress(Integer... values) {
        super.onProgressUpdate(values);

        for (EventCallback eventCallback : listeners) {
            eventCallback.onEvent(values[0], values[1] == 1);
        }
    }

    /**
     * Runs on the UI thread; a null frame is reported with success false, for example onEvent(11,
     * false, null, requestKey) in rain radar mode.
     */
    protected void notifyResult(RadarFrame result) {
        for (EventCallback eventCallback : listeners) {
            if (wideMode)
                eventCallback.onEvent(17, result != null, result, requestKey);
            else
                eventCallback.onEvent(11, result != null, result, requestKey);
        }
        super.onPostExecute(result);
    }

    private RadarFrame fetchWeatherSnippet(ForecastRequest request) {
        cursor.moveToFirst();
        WetterApplication.getGoogleAnalytics().startTimer("snippet wradar");

        RadarFrame radarFrame = WeatherApi.fetchRadarSnippet(
            activity,
            cursor.getDouble(11),
            cursor.getDouble(12),
            request.days,
            request.intervals,
            buildFileName(cursor, request),
            request.includeHours);

        // The timer is stopped only for a real, non-interpolated frame, so a null or interpolated
        // result leaves it unstopped.
        if (radarFrame != null && !radarFrame.isInterpolated()) {
            WetterApplication.getGoogleAnalytics().stopTimer("snippet wradar");
        }

        return radarFrame;
    }

    private RadarFrame fetchRadarSnippet(ForecastRequest request) {
        cursor.moveToFirst();
        WetterApplication.getGoogleAnalytics().startTimer("snippet radar");

        RadarFrame radarFrame = WeatherApi.fetchRainRadarSnippet(
            activity,
            cursor.getDouble(11),
            cursor.getDouble(12),
            request.days,
            request.intervals,
            buildFileName(cursor, request),
            request.includeHours);

        // Same timing rule as the wide radar fetch, under the "snippet radar" key.
        if (radarFrame != null && !radarFrame.isInterpolated()) {
            WetterApplication.getGoogleAnalytics().stopTimer("snippet radar");
        }

        return radarFrame;
    }

    private boolean isSnippetAvailable(String fileName) {
        return true;
    }
}
