/*
 * Handles location fix results for WettermapsActivity. A current or last known fix starts a city
 * lookup. A disabled or aborted fix shows an error toast and falls back to a stored location.
 */
package de.zenveto.wettermaps;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.utils.location.FixCallback;
import de.zenveto.utils.location.FixType;
import de.zenveto.utils.location.GIDLocation;

class LocationResultListener implements FixCallback {
	final WettermapsActivity activity;

	LocationResultListener(WettermapsActivity _activity) {
		activity = _activity;
	}
	
	@Override
	// Location Callback
	public void onFix(GIDLocation location, FixType fixType) {
		switch (fixType) {
		case DISABLED:
		case ABORT:
			Toast.makeText(activity, R.string.wap_geo_error_text, Toast.LENGTH_LONG).show();
			ForecastDatabase db = ForecastDatabase.getInstance((Context) activity);
			Cursor cursor = db.getDynamicLocations();
			// Stored dynamic locations are preferred; if that query returns null, the database's
			// first location is used with false instead of true as the second argument.
			if (cursor != null) {
				activity.setLocationFromCursor(cursor, true);
			} else {
				activity.setLocationFromCursor(db.getFirstLocation(), false);
			}
			break;
		case LAST_KNOWN_FIX:
		case FIX:
			activity.queryCities(location);
		default:
			break;
		}
	}
	
}
