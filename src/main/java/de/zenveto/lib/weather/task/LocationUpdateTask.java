/*
 * Refreshes stored forecasts for locations on an AsyncTask worker thread and reports progress to
 * registered EventCallback listeners. Each LocationQuery selects a location cursor, which is
 * checked for staleness against its stored stamp unless forced. A stale or forced location then
 * has its forecast fetched through WeatherApi, and a successful hourly fetch also renews the stamp
 * in ForecastDatabase. Listeners get event 8 on the worker thread when a fetch begins, and event 9
 * on the main thread with the combined result when the task finishes.
 */
package de.zenveto.lib.weather.task;

import android.app.Activity;
import android.database.Cursor;
import android.database.StaleDataException;
import android.os.AsyncTask;
import android.util.Log;

import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.lib.weather.forecast.ForecastPeriod;
import de.zenveto.lib.weather.fetch.WeatherApi;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.EventCallback;
import de.zenveto.utils.helper.WeatherFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Task responsible for checking and updating locations in the background.
 */
public class LocationUpdateTask extends AsyncTask<LocationQuery, Integer, Boolean> {

    private Activity activity;
    /**
     * Null entries are never added, and removing a listener that is not registered has no effect.
     */
    private ArrayList<EventCallback> listeners;

    /**
     * Creates a new task in the context of the given activity.
     *
     * @param activity the activity on which the task is created upon.
     */
    public LocationUpdateTask(Activity activity) {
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
    protected Boolean doInBackground(LocationQuery... params) {
        return updateLocations(params);
    }


    @Override
    protected void onPostExecute(Boolean result) {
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

    protected Boolean updateLocations(LocationQuery... params) {

        // Labels the pool thread running this task, for example in logs and thread dumps.
        Thread.currentThread().setName("UpdateLocationTask");

        // Starts true and is ANDed with each attempted update, so a run with no work yields true
        // and a single failed fetch yields false.
        boolean result = true;
        ForecastDatabase db = ForecastDatabase.getInstance(activity);

        for (LocationQuery param : params) {
            if (this.isCancelled()) {
                break;
            }

            Cursor loc;
            // With allLocations the dynamic-locations cursor is used, but it is processed only
            // when it holds exactly one row.
            if (param.allLocations) {
                loc = db.getDynamicLocations();
            } else {
                loc = db.getLocationById(param.locationId);
            }

            // Zero or several rows skip the query, and because of short-circuit evaluation
            // needsUpdate runs only when forceUpdate is false.
            if (loc != null && loc.getCount() == 1 && (param.forceUpdate || needsUpdate(loc))) {

                // event 8: loading started
                for (EventCallback listener : listeners) {
                    listener.onEvent(8, true);
                }

                result &= updateLocation(param, loc);
            }

            // Each cursor is closed before the next query, whether or not it was updated.
            if (loc != null) {
                loc.close();
            }
        }
        return result;
    }

    protected void publishResult(Boolean result) {

        // event 9: loading finished
        for (EventCallback listener : listeners) {
            listener.onEvent(9, result);
        }

        // AsyncTask's own onPostExecute is empty, so this call only keeps the superclass chain.
        super.onPostExecute(result);
    }

    /**
     * Returns false for a closed cursor or a stale-cursor error; other exceptions from the fetch
     * propagate to the caller.
     */
    private boolean updateLocation(LocationQuery param, Cursor loc) {

        boolean result = false;

        if (!loc.isClosed()) {

            try {
                WetterApplication.getGoogleAnalytics().startTimer("complete location");

                boolean stored = storeForecast(param, loc);
                // Rewinds to the location row so that column 1 can be read again for the stamp
                // update.
                loc.moveToFirst();

                // update the stamp after a successful hourly fetch
                if (activity != null && !activity.isFinishing()) {
                    ForecastDatabase db = ForecastDatabase.getInstance(activity);
                    if (stored && param.type == ForecastPeriod.HOURLY) {
                        db.updateStamp(loc.getString(1));
                    }
                }

                if (stored) {
                    WetterApplication.getGoogleAnalytics().stopTimer("complete location");
                }

                result = stored;

            } catch (StaleDataException exc) {
                // catches any access to finished/closed cursor objects
                LogCategory.logException(exc);
            }


        }
        return result;
    }

    /**
     * Reads the location id from column 1 of the first row and returns WeatherApi's success flag;
     * the timer key is "forecast " followed by the period.
     */
    private boolean storeForecast(LocationQuery param, Cursor loc) {

        boolean result;

        loc.moveToFirst();
        WetterApplication.getGoogleAnalytics().startTimer("forecast " + param.type);
        String id = loc.getString(1);
        result = WeatherApi.fetchForecast(activity, id, param.forceUpdate, param.type);
        if (result) {
            WetterApplication.getGoogleAnalytics().stopTimer("forecast " + param.type);
        }

        return result;
    }

    /**
     * Compares stamp with last data refresh time.
     *
     * @param locationCursor the cursor containing the location to check.
     */
    private boolean needsUpdate(Cursor locationCursor) {

        boolean updateNeeded = false;

        locationCursor.moveToFirst();

        try {

            // Column 18 holds the last update stamp in epoch milliseconds, which is compared below
            // with UTC times.
            long stamp = locationCursor.getLong(18);
            Calendar resource = DateTimeUtils.utcCalendar();
            Date nowDate = DateTimeUtils.now();
            resource.setTime(nowDate);
            // Moves back to the last quarter hour plus one minute and clears the seconds. For
            // example, 10:37:42 gives 10:31:00, and 10:30:20 gives 10:16:00, since a mark ahead
            // of now moves back one quarter hour.
            resource.add(Calendar.MINUTE, -(resource.get(Calendar.MINUTE) % 15) + 1);
            resource.set(Calendar.SECOND, 0);
            resource.set(Calendar.MILLISECOND, 0);
            if (resource.getTimeInMillis() > nowDate.getTime()) {
                resource.add(Calendar.MINUTE, -15);
            }

            Calendar stampDate = DateTimeUtils.utcCalendar();
            stampDate.setTimeInMillis(stamp);

            if (WetterApplication.isDevelopmentEnabled()) {
                Log.d("Update", "Forecast:");
                Log.d("Update", "time since last Update: " + (nowDate.getTime() - stamp) / (1000 * 60));
                Log.d("Update", "last expected Update Time: " + WeatherFormatter.formatDayOffset(resource, 0));
                Log.d("Update", "stamp: " + WeatherFormatter.formatDayOffset(stampDate, 0));
            }

            // An update is needed when the stamp predates the latest quarter-hour mark or is over
            // 15 minutes old. For example, at 10:37:42 the mark is 10:31:00, so a stamp of
            // 10:30:00 triggers an update, while a stamp of 10:32:00 is newer than the mark and
            // only 5m42s old, so it does not.
            if ((stamp < resource.getTimeInMillis()) || (nowDate.getTime() - stamp) > 1000 * 60 * 15) {
                updateNeeded = true;
            }

            resource.clear();

        } catch (Exception e) {
            // checking the last update failed, the location is updated in this case
            LogCategory.logException(e);
            // A failed check, such as an unreadable column, counts as stale so that the location
            // is refreshed.
            updateNeeded = true;
        }

        return updateNeeded;
    }


}
