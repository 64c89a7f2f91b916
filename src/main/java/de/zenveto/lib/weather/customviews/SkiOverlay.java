/*
 * Shows ski conditions for a location in an overlay. load starts an asynchronous SkiUpdateTask
 * with a SkiQuery and registers the overlay as its listener, and onEvent takes the result and
 * switches the overlay to either an error message or the filled-in values. The display methods
 * find the progress bar, content layout and text fields with findViewById, so those ski_ child
 * views must exist inside this overlay. Only the newest loader is listened to: a new load or
 * detaching from the window unregisters the overlay from the previous task.
 */
package de.zenveto.lib.weather.customviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.zenveto.lib.weather.R;
import de.zenveto.lib.weather.task.SkiQuery;
import de.zenveto.lib.weather.task.SkiUpdateTask;
import de.zenveto.utils.callbacks.EventCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * overlay for displaying ski data
 *
 */
public class SkiOverlay extends FrameLayout implements EventCallback {
    /** the task that loads the ski data */
    private SkiUpdateTask loader;

    /**
     * constructor
     * @param context
     */
    public SkiOverlay(Context context) {
        super(context);
    }

    /**
     * constructor
     * @param context
     * @param attrs
     */
    public SkiOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * constructor
     * @param context
     * @param attrs
     * @param defStyle
     */
    public SkiOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * constructor
     * @param context
     * @param attrs
     * @param defStyle
     * @param defStyleRes
     */
    @SuppressLint("NewApi")
    public SkiOverlay(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // This FrameLayout constructor exists only from API level 21, and the lint check for that
        // is suppressed here.
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * loads the ski data for a location
     * @param activity
     * @param locationId
     * @param allLocations
     * @param metric
     */
    public void load(Activity activity, int locationId, boolean allLocations, boolean metric) {
        // Blanks every field and shows the progress bar before the query runs, so values from an
        // earlier location are never on screen during the new load.
        showLoading();
        // Unregistering from the earlier task keeps a late result from it from overwriting the
        // display for the new location.
        if (loader != null) {
            loader.removeListener(this);
        }
        loader = new SkiUpdateTask(activity);
        loader.addListener(this);
        SkiQuery q = new SkiQuery(locationId, allLocations, metric);
        loader.execute(q);
    }

    @Override
    public void onEvent(int event, boolean result, Object... params) {
        // Any other event code is ignored and leaves the overlay as it is.
        switch (event) {
            case 18: // ski data loaded
                // A failed load, a null params array or a null first parameter all end in the
                // error view; otherwise the first parameter is cast to JSONObject.
                if (!result || params == null || params[0] == null) {
                    showError();
                } else {
                    showSkiData((JSONObject)params[0]);
                }
                break;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, the overlay stops receiving results, so a task still running no longer
        // touches its views.
        if (loader != null) {
            loader.removeListener(this);
        }
    }

    /**
     * shows that there was an error when loading the ski data and
     * that you can close the overlay
     */
    private void showError() {
        // Only the label is filled, with the error text; the other fields keep the empty text that
        // showLoading set when load began.
        findViewById(R.id.ski_pb).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.ski_txt_label)).setText(R.string.ski_txt_error);
        findViewById(R.id.ski_rl_content).setVisibility(View.VISIBLE);
    }

    /**
     * shows that the ski data is being loaded
     */
    private void showLoading() {
        findViewById(R.id.ski_rl_content).setVisibility(View.GONE);
        findViewById(R.id.ski_pb).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.ski_txt_label)).setText("");
        ((TextView)findViewById(R.id.ski_txt_altitude)).setText("");
        ((TextView)findViewById(R.id.ski_txt_lifts_opened)).setText("");
        ((TextView)findViewById(R.id.ski_txt_run_possible)).setText("");
        ((TextView)findViewById(R.id.ski_txt_snow_height)).setText("");
        ((TextView)findViewById(R.id.ski_txt_track_condition)).setText("");
    }

    /**
     * shows the loaded ski data
     * @param result
     */
    private void showSkiData(JSONObject result) {
        findViewById(R.id.ski_pb).setVisibility(View.GONE);
        // Each field is written only when all of its keys are present, so a missing key leaves
        // that field blank. A JSONException, for example from a non-integer value, stops the
        // remaining fields from being filled.
        try {
            if (result.has("location")) {
                JSONObject obj2 = result.getJSONObject("location");
                if (obj2.has("name")) {
                    ((TextView)findViewById(R.id.ski_txt_label)).setText(obj2.getString("name"));
                }
                if (obj2.has("altitude_maximum") && obj2.has("altitude_minimum")) {
                    ((TextView)findViewById(R.id.ski_txt_altitude)).setText(getResources().getString(R.string.ski_template_altitude, obj2.getInt("altitude_minimum"), obj2.getInt("altitude_maximum")));
                }
            }
            if (result.has("report")) {
                JSONObject obj2 = result.getJSONObject("report");
                if (obj2.has("lifts_opened") && obj2.has("lifts_total")) {
                    ((TextView)findViewById(R.id.ski_txt_lifts_opened)).setText(getResources().getString(R.string.ski_template_lifts_opened, obj2.getInt("lifts_opened"), obj2.getInt("lifts_total")));
                }
                if (obj2.has("run_possible")) {
                    ((TextView)findViewById(R.id.ski_txt_run_possible)).setText(getResources().getString(R.string.ski_template_run_possible, obj2.getString("run_possible")));
                }
                if (obj2.has("snow_height_mountain") && obj2.has("snow_height_valley")) {
                    ((TextView)findViewById(R.id.ski_txt_snow_height)).setText(getResources().getString(R.string.ski_template_snow_height, obj2.getInt("snow_height_valley"), obj2.getInt("snow_height_mountain")));
                }
                if (obj2.has("racing_track_conditions")) {
                    ((TextView)findViewById(R.id.ski_txt_track_condition)).setText(getResources().getString(R.string.ski_template_track_conditions, obj2.getString("racing_track_conditions")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The content is made visible even after a JSONException, showing whatever fields were set
        // before it.
        findViewById(R.id.ski_rl_content).setVisibility(View.VISIBLE);
    }

}
