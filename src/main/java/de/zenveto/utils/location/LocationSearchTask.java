/*
 * Runs a location lookup on a worker thread and turns the JSON reply into a result on the
 * request's callback. doInBackground sends a name, coordinate or range query to WeatherApi, and
 * onPostExecute passes the reply to a handler for that request type on the main thread. Name
 * searches may show a single-choice dialog, and coordinate or range lookups may ask whether to add
 * the last-known location. The chosen row travels through the static selectedIndex, so callers
 * must set it before handleMatches runs. The static query helpers store a chosen match in the
 * WeatherDatabase and return a cursor.
 */
package de.zenveto.utils.location;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.R;
import de.zenveto.utils.helper.AppSettings;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.http.WeatherApi;
import de.zenveto.utils.search.LocationResultAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationSearchTask extends AsyncTask {
    /**
     * Static, so every task and listener shares one value. It is read only by handleMatches, and
     * only for arrays with two or more entries. Example: tapping the third list row stores 2.
     */
    static int selectedIndex = 0;
    /**
     * Used for API calls, toasts and dialogs. Showing the choice dialog casts it to Activity.
     */
    Context context;

    /**
     * Written by search on the worker thread and read by the main-thread handlers. It stays null
     * when the input request was null, and then handleResponse reports nothing.
     */
    private LocationResult request;

    /**
     * Nanosecond timestamp taken just before a range reply is parsed.
     */
    private long startTime;

    @Override
    protected Object doInBackground(Object[] data) {
        // The string returned here, or null, becomes the argument of onPostExecute.
        return search((LocationResult[]) data);
    }

    @Override
    protected void onPostExecute(Object response) {
        // Runs on the main thread, so dialogs and toasts raised from the handlers are shown there.
        handleResponse((String) response);
    }

    public LocationSearchTask(Context context) {
        this.context = context;
    }

    /**
     * Chooses the page name before storing the match. With the legacy flag set, or for a match
     * that is not user-defined, it uses subLocationName when present and locationName otherwise. A
     * user-defined match with the flag off always uses locationName. Example: isUserDefined false,
     * subLocationName "Mitte" and locationName "Berlin" give "Mitte". The match is inserted and
     * then fetched back by geoID and that name. A missing field is logged and the method returns
     * null.
     */
    public static Cursor queryByGeoId(Context context, JSONObject match, boolean isUserDefined) {
        WeatherDatabase dbHelper = WeatherDatabase.getInstance(context.getApplicationContext());
        Cursor cursor = null;
        try {
            String pageName;
            if (AppSettings.isLegacyFlagEnabled(context) || !isUserDefined) {
                if (match.isNull("subLocationName")) {
                    pageName = match.getString("locationName");
                } else {
                    pageName = match.getString("subLocationName");
                }
            } else {
                pageName = match.getString("locationName");
            }
            dbHelper.insertLocation(match, pageName, context.getApplicationContext(), true);
            cursor = dbHelper.getLocation(match.getString("geoID"), pageName);
        } catch (JSONException e) {
            LogCategory.logException(e);
        }
        return cursor;
    }

    /**
     * Same naming rule as queryByGeoId, except that only the legacy flag selects subLocationName.
     * It saves the match, passing onTop through, and returns the cursor of all dynamic locations.
     * It returns null if a required field is missing.
     */
    public static Cursor queryAll(Context context, JSONObject match, boolean onTop) {
        WeatherDatabase dbHelper = WeatherDatabase.getInstance(context.getApplicationContext());
        Cursor cursor = null;
        try {
            String pageName;
            if (AppSettings.isLegacyFlagEnabled(context)) {
                if (match.isNull("subLocationName")) {
                    pageName = match.getString("locationName");
                } else {
                    pageName = match.getString("subLocationName");
                }
            } else {
                pageName = match.getString("locationName");
            }
            dbHelper.saveLocation(match, pageName, context.getApplicationContext(), true, onTop);
            cursor = dbHelper.getDynamicLocations();
        } catch (JSONException e) {
            LogCategory.logException(e);
        }
        return cursor;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String search(LocationResult... requestList) {
        // Names the worker thread so the search can be told apart in logs and debuggers.
        Thread.currentThread().setName("SearchTask");

        // Only the first request is used. An empty argument array throws
        // ArrayIndexOutOfBoundsException.
        LocationResult r = requestList[0];
        String response = null;
        if (r != null) {
            // Stored so the main-thread handlers know the request type and which callback to
            // notify.
            request = r;

            // NAME sends the name and area. LOCATION and RANGE send the request's coordinates to
            // different endpoints. A type outside these three leaves the response null.
            switch (r.getType()) {
                case NAME:
                    response = WeatherApi.searchByName(context, r.getName(), r.getArea());
                    break;
                case LOCATION:
                    GIDLocation loc = r.getLocation();
                    response = WeatherApi.searchByCoordinates(context, loc.getLatitude(), loc.getLongitude(), r.getArea());
                    break;
                case RANGE:
                    GIDLocation loc2 = r.getLocation();
                    response = WeatherApi.searchByRange(context, loc2.getLatitude(), loc2.getLongitude(), r.getArea());
                    break;
            }
        }

        return response;
    }

    protected void handleResponse(String response) {
        // With no stored request there is no callback to notify, so nothing is reported.
        if (request == null) {
            return;
        }
        switch (request.getType()) {
            case NAME:
                showChoiceDialog(response, context);
                break;
            case LOCATION:
                handleLocationResponse(response, context);
                break;
            case RANGE:
                handleRangeResponse(response, context);
                break;
        }

        super.onPostExecute(response);
    }

    private void handleRangeResponse(String response, Context context) {
        // Checks the field, but the parameter is the same object, because handleResponse passes
        // this.context.
        if (this.context != null) {
            if (response == null) {
                // Unlike the name and location paths, a failed range query reports ERROR without
                // showing a toast.
                request.getCallback().onQueryResult(request, null, MatchResult.ERROR);
            } else {
                try {
                    startTime = System.nanoTime();
                    handleNearestMatch(context, new JSONArray(response));
                } catch (JSONException e) {
                    LogCategory.logException(e);
                    request.getCallback().onQueryResult(request, null, MatchResult.ERROR);
                }
            }
        }
    }

    /**
     * The last array entry is a trailing entry, not a result, so a reply with two or fewer entries
     * holds at most one place. In that case it skips the dialog. Example: a three-entry reply
     * lists two rows. A null reply shows a toast and reports ERROR.
     */
    private void showChoiceDialog(String result, Context context) {
        if (result == null) {
            Toast.makeText(context.getApplicationContext(),
                    R.string.wo_string_connection_interrupted,
                    Toast.LENGTH_LONG)
                    .show();
            request.getCallback().onQueryResult(request, null, MatchResult.ERROR);
        } else {
            AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(context);

            try {
                final JSONArray jsonArray = new JSONArray(result);

                // Length 2 means one place plus the trailing entry, and entry 0 is reported
                // directly. Length 1 is checked for a no-match or off-site status instead.
                if (jsonArray.length() <= 2) {
                    selectedIndex = 0;
                    handleMatches(context, jsonArray);
                } else {
                    ArrayList<JSONObject> jsonObjectArray = new ArrayList<JSONObject>();
                    // Stops one short so the trailing entry never appears as a row.
                    for (int i = 0; i < jsonArray.length() - 1; i++) {
                        jsonObjectArray.add(jsonArray.getJSONObject(i));
                    }

                    // Also sets the row checked when the dialog opens. If the user closes the
                    // dialog without tapping, no callback fires.
                    selectedIndex = 0;
                    LocationResultAdapter adapter = new LocationResultAdapter(context.getApplicationContext(), jsonObjectArray);
                    adapter.refresh(selectedIndex);

                    singleChoiceDialog.setTitle(R.string.search_dialog_result)
                            .setSingleChoiceItems(adapter, selectedIndex, new LocationChoiceListener(this, context, jsonArray));
                    final AlertDialog dialog = singleChoiceDialog.create();
                    dialog.setOnDismissListener(new DismissListener(this));
                    try {
                        // The dialog appears only when the context is an Activity that is not
                        // finishing. A non-Activity context throws ClassCastException, which is
                        // logged; then neither a dialog nor a callback follows.
                        if (!((Activity) this.context).isFinishing()) {
                            dialog.show();
                        }
                    } catch (ClassCastException e) {
                        LogCategory.logException(e);
                    }
                }
            } catch (JSONException e) {
                LogCategory.logException(e);
                request.getCallback().onQueryResult(request, null, MatchResult.ERROR);
            }
        }
    }

    /**
     * A single entry goes straight to the status check. For any other length, a lookup that did
     * not come from the last-known position reports entry 0. A last-known lookup asks the user
     * first. An empty array reaches handleMatches and reports nothing.
     */
    private void handleLocationResponse(String response, Context context) {
        if (context != null) {
            if (response == null) {
                Toast.makeText(context, R.string.wo_string_connection_interrupted,
                        Toast.LENGTH_LONG).show();
                request.getCallback().onQueryResult(request, null, MatchResult.ERROR);
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    if (jsonArray.length() == 1) {
                        selectedIndex = 0;
                        handleMatches(context, jsonArray);
                    } else if (!request.isFromLastKnown()) {
                        selectedIndex = 0;
                        handleMatches(context, jsonArray);
                    } else {
                        try {
                            // Any exception from building the prompt is swallowed. For example, a
                            // missing stateName field leads to neither a dialog nor a callback.
                            askToAddLastKnownLocation(context, jsonArray, true);
                        } catch (Exception ignored) {

                        }
                    }

                } catch (JSONException e) {
                    LogCategory.logException(e);
                    request.getCallback().onQueryResult(request, null, MatchResult.ERROR);
                }
            }
        }
    }

    /**
     * A single entry is treated as a status. Its "match" value "no" reports NO_MACHT, "off_site"
     * reports OFF_SITE, and any other value reports nothing. With two or more entries, the entry
     * at selectedIndex is reported as MATCH. An index beyond the array throws JSONException and
     * leads to ERROR. An empty array reports nothing.
     */
    void handleMatches(Context context, JSONArray jsonArray) {
        if (jsonArray.length() == 1) {
            try {
                String match = jsonArray.getJSONObject(0).getString("match");
                if (match.equals("no")) {
                    request.getCallback().onQueryResult(request, jsonArray.getJSONObject(0), MatchResult.NO_MACHT);
                } else if (match.equals("off_site")) {
                    request.getCallback().onQueryResult(request, jsonArray.getJSONObject(0), MatchResult.OFF_SITE);
                }
            } catch (JSONException e) {
                LogCategory.logException(e);
                request.getCallback().onQueryResult(request, null, MatchResult.ERROR);
            }
        } else if (jsonArray.length() >= 2) {
            try {
                JSONObject selected = jsonArray.getJSONObject(selectedIndex);
                // Throws if the trailing entry carries no match field
                jsonArray.getJSONObject(jsonArray.length() - 1).getString("match");

                request.getCallback().onQueryResult(request, selected, MatchResult.MATCH);
            } catch (JSONException e) {
                LogCategory.logException(e);
                request.getCallback().onQueryResult(request, null, MatchResult.ERROR);
            }
        }
    }

    /**
     * Single entries get the same status handling as handleMatches. For two or more entries it
     * picks the result closest to the request's location and skips the trailing entry. Example:
     * distances 5, 3 and 3 choose index 1, because only a strictly smaller distance replaces the
     * current best, so ties keep the earlier entry.
     */
    private void handleNearestMatch(Context context, JSONArray jsonArray) {
        if (jsonArray.length() == 1) {
            try {
                String match = jsonArray.getJSONObject(0).getString("match");
                if (match.equals("no")) {
                    request.getCallback().onQueryResult(request, jsonArray.getJSONObject(0), MatchResult.NO_MACHT);
                } else if (match.equals("off_site")) {
                    request.getCallback().onQueryResult(request, jsonArray.getJSONObject(0), MatchResult.OFF_SITE);
                }
            } catch (JSONException e) {
                LogCategory.logException(e);
                request.getCallback().onQueryResult(request, null, MatchResult.ERROR);
            }
        } else if (jsonArray.length() >= 2) {
            try {
                JSONObject nearest = null;
                int nearestIndex = 0;
                // Starting at the largest float lets the first finite distance become the first
                // candidate.
                float distance = Float.MAX_VALUE;
                JSONObject jsonObject;
                for (int i = 0; i < jsonArray.length() - 1; i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    float newDistance = new GIDLocation(
                            jsonObject.getDouble("latitude"),
                            jsonObject.getDouble("longitude"),
                            jsonObject.getString("locationName")
                    )
                            .distanceTo(request.getLocation());
                    if (newDistance < distance) {
                        nearest = jsonObject;
                        nearestIndex = i;
                        distance = newDistance;
                    }
                }

                // The chosen entry keeps its names but takes the searched coordinates, so the
                // searched point is what gets reported or stored.
                nearest.put("latitude", request.getLocation().getLatitude());
                nearest.put("longitude", request.getLocation().getLongitude());

                // When asking, the nearest result is moved to entry 0, which the dialog offers.
                if (request.isFromLastKnown()) {
                    // Entry 0 must be copied into the nearest slot before slot 0 is overwritten.
                    // Example: with nearestIndex 2, the old first entry moves to index 2. With
                    // nearestIndex 0, both writes store the same object.
                    jsonArray.put(nearestIndex, jsonArray.getJSONObject(0));
                    jsonArray.put(0, nearest);
                    askToAddLastKnownLocation(context, jsonArray, true);
                } else {
                    // Without the prompt, the nearest entry is reported directly and selectedIndex
                    // is not used.
                    request.getCallback().onQueryResult(request, nearest, MatchResult.MATCH);
                }
            } catch (JSONException e) {
                LogCategory.logException(e);
                request.getCallback().onQueryResult(request, null, MatchResult.ERROR);
            }
        }
    }

    /**
     * Builds a label from entry 0, which needs stateName and server fields; a missing field throws
     * JSONException to the caller. Results from Germany on a plzsrv server prefer "sub (name)",
     * then "serverKey name", then "name, state". Example: "Mitte (Berlin)". All other results use
     * "name, state". The label is wrapped in newlines and placed into the prompt text.
     */
    private void askToAddLastKnownLocation(final Context context, final JSONArray jsonArray, final boolean onTop) throws JSONException {
        JSONObject jsonObject = jsonArray.getJSONObject(0);

        String location;

        // Special formatting for German results from the plzsrv server
        if (jsonObject.getString("stateName").equals("Deutschland") && jsonObject.getString("server").contains("plzsrv")) {
            if (!jsonObject.isNull("subLocationName")) {
                location = "\n" + jsonObject.getString("subLocationName") + " (" + jsonObject.getString("locationName") + ")\n";
            } else if (!jsonObject.isNull("serverKey")) {
                location = "\n" + jsonObject.getString("serverKey") + " " + jsonObject.getString("locationName") + "\n";
            } else {
                location = "\n" + jsonObject.getString("locationName") + ", " + jsonObject.getString("stateName") + "\n";
            }
        } else {
            location = "\n" + jsonObject.getString("locationName") + ", " + jsonObject.getString("stateName") + "\n";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the prompt closes only through Yes or No. Yes reports entry 0 through
        // handleMatches. No cancels without a callback.
        builder.setMessage(String.format(context.getResources().getString(R.string.search_dialog_add_last_known_location), location))
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.wo_string_yes), new ConfirmClickListener(this, context, jsonArray))
                .setNegativeButton(context.getResources().getString(R.string.wo_string_no), new CancelClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
