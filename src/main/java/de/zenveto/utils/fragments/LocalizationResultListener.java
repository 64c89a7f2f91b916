/*
 * Handles each fix type the location tracker reports for the search fragment. A failed fix shows a
 * toast and resets the locate button here, because no search runs that could reset it later.
 */
package de.zenveto.utils.fragments;

import android.widget.Toast;

import de.zenveto.utils.R;
import de.zenveto.utils.location.FixCallback;
import de.zenveto.utils.location.FixType;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationResult;
import de.zenveto.utils.location.LocationResultBuilder;
import de.zenveto.utils.location.LocationSearchTask;

/**
 * Turns a location fix into a coordinate search. The result returns to the fragment's
 * onQueryResult, which resets the locate button.
 */
class LocalizationResultListener implements FixCallback {
    final LocationSearchFragment fragment;

    LocalizationResultListener(LocationSearchFragment locationSearchFragment) {
        fragment = locationSearchFragment;
    }

    @Override
    public void onFix(GIDLocation location, FixType type) {
        // Fixes can arrive after the fragment has left its activity. Without this check, the
        // toasts and the search task would get a null context.
        if(fragment.getActivity() != null && !fragment.isDetached()){
            switch (type) {
            case FIX:
            case LAST_KNOWN_FIX:
                // The fragment is passed to the builder and its searchArea is handed on, so
                // coordinate searches cover the same area as name searches.
                new LocationSearchTask(fragment.getActivity()).execute(new LocationResult[]{new LocationResultBuilder(fragment).location(location).area(fragment.searchArea).build()});
                break;
            case ABORT:
                Toast.makeText(fragment.getActivity(), R.string.search_message_localization_error, Toast.LENGTH_LONG).show();
                fragment.resetLocateButton();
                break;
            case DISABLED:
                Toast.makeText(fragment.getActivity(), R.string.search_message_location_services_disabled, Toast.LENGTH_LONG).show();
                fragment.resetLocateButton();
                break;
            default:
                break;
            }
        }
    }

}
