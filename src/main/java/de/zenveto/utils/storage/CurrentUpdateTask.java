/*
 * Refreshes current weather data for every stored location in the background and reports the
 * outcome to registered listeners on the UI thread. doInBackground reads the location list and
 * updates it only when the stored timestamps are stale or the caller forces it. onPostExecute then
 * passes the Boolean result to each listener as event 7. The first execute argument is the force
 * flag.
 */
package de.zenveto.utils.storage;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.EventCallback;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.http.WeatherApi;

import java.util.ArrayList;

public class CurrentUpdateTask extends AsyncTask<Boolean, Void, Boolean> {

	private Context context;
	private ArrayList<EventCallback> listeners;

	public CurrentUpdateTask(Context context) {
		super();
		this.context = context;
		this.listeners = new ArrayList<EventCallback>();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	public void addListener(EventCallback listener) {
		if (listener != null)
			listeners.add(listener);
	}

	public void removeListener(EventCallback listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * An exception thrown by one listener is logged and skips the listeners after it.
	 */
	protected void notifyListeners(Boolean result) {
		try {
			for (EventCallback listener : listeners) {
				// 7: event id of the current data update
				listener.onEvent(7, result);
			}
		} catch (Exception e) {
			LogCategory.logException(e);
		}
	}

	/**
	 * executes update of current data of all locations
	 */
	protected Boolean updateCurrent(Boolean... forceUpdate) {
		Thread.currentThread().setName("UpdateCurrentTask");

		Cursor locationGeoIds = WeatherDatabase.getInstance(
				context.getApplicationContext()).getLocationGeoIds();

		boolean result = false;

		// A null location cursor leaves the result false, so listeners are told the update failed.
		if (locationGeoIds != null) {
			// isStale is checked first; only when it returns false is forceUpdate[0] read, so
			// execute needs a non-null first argument.
			if (isStale(context) || forceUpdate[0] == true) {
				WetterApplication.getGoogleAnalytics().startTimer("current");
				result = WeatherApi.updateLocations(
						context.getApplicationContext(), locationGeoIds);
				WetterApplication.getGoogleAnalytics().stopTimer("current");
				locationGeoIds.close();
			} else {
				locationGeoIds.close();
				// Fresh data counts as success without any network call.
				result = true;
			}
		}

		return result;
	}

	/**
	 * checks if .current values are outdated
	 * 
	 * @return true, if .current data of at least one location is older than
	 *         five minutes or no timestamps are available
	 */
	public boolean isStale(Context context) {
		Cursor currentStamps = WeatherDatabase.getInstance(context).getCurrentStamps();

		if (currentStamps != null) {
			currentStamps.moveToFirst();
			long now = DateTimeUtils.currentTimeMillis();

			for (int i = 0; i < currentStamps.getCount(); i++) {
				// check timestamp of .current for all locations
				long t = currentStamps.getLong(0);
				// The limit is 300000 ms; for example, a stamp taken 301 seconds ago makes the
				// data stale.
				if ((now - t) > 1000 * 60 * 5) {
					currentStamps.close();
					return true;
				}
				currentStamps.moveToNext();
			}

			currentStamps.close();
		} else {
			// A null timestamp cursor is treated as stale.
			return true;
		}

		return false;
	}

	@Override
	protected Boolean doInBackground(Boolean... forceUpdate) {		
		return updateCurrent(forceUpdate);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		notifyListeners(result);
	}
}
