/*
 * Loads forecast rows from the shared ForecastDatabase on an AsyncTask worker thread and hands the
 * cursor to a CursorCallback on the main thread. The first query is dispatched by its type and the
 * type is recorded in lastType, so the callback learns which kind of query the cursor answers.
 */
package de.zenveto.lib.weather.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import de.zenveto.lib.weather.forecast.ForecastDatabase;

public class CursorLoadTask extends AsyncTask<ForecastQuery, Integer, Cursor> {

    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask makes that write visible
     * to the main thread.
     */
    private QueryType lastType;
    private final ForecastDatabase database;
    private final CursorCallback callback;

    @Override
    protected Cursor doInBackground(ForecastQuery... params) {
        return query(params);
    }


    protected void onPostExecute(Cursor cursor) {
        deliverResult(cursor);
    }

    public CursorLoadTask(Context context, CursorCallback callback) {
        this.database = ForecastDatabase.getInstance(context);
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Cursor query(ForecastQuery... params) {

        Cursor cursor = null;

        // Only the first query is used, and an empty argument list throws here.
        ForecastQuery query = params[0];

        switch (query.type) {
            case DAYS:
                cursor = queryDays(query);
                break;
            case INTERVALS:
                cursor = queryIntervals(query);
                break;
        }
        return cursor;
    }

    private Cursor queryIntervals(ForecastQuery query) {
        this.lastType = QueryType.INTERVALS;
        return database.getIntervals(query.locationId, query.days, query.forceUpdate);
    }

    private Cursor queryDays(ForecastQuery query) {
        this.lastType = QueryType.DAYS;
        return database.getDays(query.locationId);
    }

    /**
     * Runs on the main thread; the callback receives the cursor, possibly null, and nothing here
     * closes it.
     */
    protected void deliverResult(Cursor result) {

        super.onPostExecute(result);

        if (callback != null) {
            callback.onResult(lastType, result);
        }
    }
}
