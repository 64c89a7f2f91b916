/*
 * Handles the result of a location request for MainActivityBase: a current or last known fix is
 * loaded and shown, while an aborted or disabled lookup shows an error toast and falls back to a
 * location stored in the WidgetDatabase.
 */
package de.zenveto.lib.wetterapp;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.utils.location.FixCallback;
import de.zenveto.utils.location.FixType;
import de.zenveto.utils.location.GIDLocation;

class LocationResultListener implements FixCallback {
    final MainActivityBase mainActivity;

    LocationResultListener(MainActivityBase mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFix(GIDLocation location, FixType fixType) {
        switch (fixType) {
            case FIX:
            case LAST_KNOWN_FIX:
                mainActivity.loadLocationAndShow(location);
                break;

            case ABORT:
            case DISABLED:
                Toast.makeText(mainActivity, R.string.search_message_localization_error, Toast.LENGTH_LONG).show();
                // show localized or last known location
                Cursor cursor;
                WidgetDatabase database = WidgetDatabase.getInstance((Context) mainActivity);
                cursor = database.getDynamicLocations();
                // Prefers the last dynamic location, marked with true; otherwise it falls back to
                // the first stored location, marked with false.
                if (cursor != null) {
                    // Non-null is the only check made before the dynamic cursor is used; its row
                    // count is left to setLocationFromCursor.
                    mainActivity.setLocationFromCursor(cursor, true);
                } else {
                    cursor = database.getFirstLocation();
                    mainActivity.setLocationFromCursor(cursor, false);
                }
                break;
            // Any other FixType is dropped without a toast or a change of location.
            default:
                // ignore
        }
    }
}
