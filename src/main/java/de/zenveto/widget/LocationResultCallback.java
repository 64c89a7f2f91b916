/*
 * Handles the outcome of a GPS fix started by the activity's `localize`. A fresh or last-known fix
 * is searched as a city by `LocationSearchTask`, whose result goes to the activity's
 * `onQueryResult`, which resets the locate button and saves a match. On ABORT or DISABLED it shows
 * an error toast and re-enables the locate button right away, because no search follows. Other fix
 * types change nothing, so the button stays in its busy state.
 */
package de.zenveto.widget;

import android.widget.Toast;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.utils.http.SearchArea;
import de.zenveto.utils.location.FixCallback;
import de.zenveto.utils.location.FixType;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationResult;
import de.zenveto.utils.location.LocationResultBuilder;
import de.zenveto.utils.location.LocationSearchTask;

class LocationResultCallback implements FixCallback {
    final WidgetConfigActivity activity;

    LocationResultCallback(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFix(GIDLocation gpsLocation, FixType type) {
        switch (type) {
            case FIX:
            case LAST_KNOWN_FIX:
                // A last-known fix is treated the same as a fresh one.
                new LocationSearchTask(activity).execute(new LocationResult[]{new LocationResultBuilder(activity).location(gpsLocation).area(SearchArea.CITIES).build()});
                break;
            case ABORT:
                Toast.makeText(activity, R.string.search_message_localization_error, Toast.LENGTH_LONG).show();
                activity.resetLocateButton();
                break;

            case DISABLED:
                Toast.makeText(activity, R.string.search_message_location_services_disabled, Toast.LENGTH_LONG).show();
                activity.resetLocateButton();
                break;
            default:
                break;
        }
    }
}
