/*
 * Fetches ski data for locations on an AsyncTask worker thread and reports it to EventCallback
 * listeners. For each SkiQuery a location cursor is loaded, and when it holds exactly one row its
 * values go to WeatherApi.fetchSki. The response is parsed as JSON, and on the main thread
 * listeners then get event 18 with a success flag and that object.
 */
package de.zenveto.lib.weather.task;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.lib.weather.fetch.WeatherApi;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.EventCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task fetching ski data for a location in the background.
 */
public class SkiUpdateTask extends AsyncTask<SkiQuery, Integer, JSONObject> {

    private Activity activity;
    private ArrayList<EventCallback> listeners;

    /**
     * Creates a new task in the context of the given activity.
     *
     * @param activity the activity on which the task is created upon.
     */
    public SkiUpdateTask(Activity activity) {
        this.activity = activity;
        listeners = new ArrayList<>();
    }

    public void addListener(EventCallback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventCallback listener) {
        listeners.remove(listener);
    }

    @Override
    protected JSONObject doInBackground(SkiQuery... params) {
        return fetchSki(params);
    }


    @Override
    protected void onPostExecute(JSONObject result) {
        publishResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    protected JSONObject fetchSki(SkiQuery... params) {

        // Uses the same thread name as LocationUpdateTask.
        Thread.currentThread().setName("UpdateLocationTask");

        // Only the last query with a one-row cursor decides the result: a later failed fetch
        // resets it to null, while a query with zero or several rows leaves it unchanged.
        JSONObject result = null;
        ForecastDatabase db = ForecastDatabase.getInstance(activity);

        for (SkiQuery param : params) {
            if (this.isCancelled()) {
                break;
            }

            Cursor loc;
            if (param.allLocations) {
                loc = db.getDynamicLocations();
            } else {
                loc = db.getLocationById(param.locationId);
            }

            if (loc != null && loc.getCount() == 1) {
                result = requestSki(param, loc);
            }

            if (loc != null) {
                loc.close();
            }
        }
        return result;
    }

    protected void publishResult(JSONObject result) {

        // Success means a parsed object without an "error" key; the object, possibly null, is
        // passed on either way.
        boolean success = !(result == null || result.has("error"));

        // event 18: ski data loaded
        for (EventCallback listener : listeners) {
            listener.onEvent(18, success, result);
        }

        super.onPostExecute(result);
    }


    private JSONObject requestSki(SkiQuery param, Cursor loc) {

        JSONObject result = null;
        loc.moveToFirst();

        try {
            WetterApplication.getGoogleAnalytics().startTimer("ski");
            // Passes column 1 as a string and columns 11 and 12 as doubles, together with the
            // metric flag.
            String response = WeatherApi.fetchSki(activity, loc.getString(1), loc.getDouble(11), loc.getDouble(12), param.metric);
            // A null response or unparseable JSON leaves the result null; the timer stops before
            // parsing, so malformed text still counts as timed.
            if (response != null) {
                WetterApplication.getGoogleAnalytics().stopTimer("ski");
                result = new JSONObject(response);
            }
        } catch (JSONException e) {
            LogCategory.logException(e);
        }

        return result;
    }
}
