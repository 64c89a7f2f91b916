/*
 * Configures one home-screen weather widget: its background color and transparency, its font color
 * and the location it shows. `readIntentExtras` sets the widget id, repair mode and which of three
 * provider classes owns that id; `onCreate` then loads the colors saved in the per-widget
 * preferences file "Widget"+id and lists the stored locations. Picking a stored row, a search
 * match or a dynamic interval ends in `saveWidget`, which writes the database and preferences,
 * starts `UpdateService` and finishes. The small listener classes in this package call back into
 * the package-private fields and methods here, such as `hsvColor`, `transparency`, `colorPanel`,
 * `permissionHelper`, `localize`, `saveWidget` and `resetLocateButton`.
 */
package de.zenveto.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.background.UpdateService;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.utils.app.BaseActivity;
import de.zenveto.utils.app.PermissionHelper;
import de.zenveto.utils.app.PermissionResultListener;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.http.SearchArea;
import de.zenveto.utils.location.FixCallback;
import de.zenveto.utils.location.FindMode;
import de.zenveto.utils.location.GpsLocator;
import de.zenveto.utils.location.LocationOptions;
import de.zenveto.utils.location.LocationOptionsBuilder;
import de.zenveto.utils.location.LocationResult;
import de.zenveto.utils.location.LocationResultBuilder;
import de.zenveto.utils.location.LocationSearchTask;
import de.zenveto.utils.location.MatchResult;
import de.zenveto.utils.location.QueryCallback;
import de.zenveto.utils.location.QueryType;
import de.zenveto.utils.receiver.InternetConnectionReceiver;
import de.zenveto.utils.search.SuggestionAdapter;

import java.util.Locale;

import net.margaritov.preference.colorpicker.ColorPickerDialog;
import net.margaritov.preference.colorpicker.ColorPickerPanelView;

import org.json.JSONObject;

/**
 * `onQueryResult` receives the results of every `LocationSearchTask` started here or by
 * `LocationResultCallback`.
 */
public class WidgetConfigActivity extends BaseActivity implements PermissionResultListener, QueryCallback {
    /**
     * Stays `INVALID_APPWIDGET_ID` until the intent supplies an id, and is also the suffix of the
     * widget's preferences file name.
     */
    int widgetId;
    /**
     * When true, the id comes from the "RepairID" extra and `saveWidget` leaves the activity
     * result untouched.
     */
    private boolean repair;
    /**
     * Background color without alpha; the alpha is kept apart in `transparency`, and the two are
     * joined by `HSVToColor(transparency, hsvColor)`.
     */
    float[] hsvColor;
    int fontColor;
    int transparency;
    /**
     * Widget type: 1 for `WidgetProvider`, 2 for `SmallWeatherWidgetProvider`, 3 for
     * `LargeWeatherWidgetProvider`, and -1 if no provider owns `widgetId`.
     */
    private int widgetType;
    private GpsLocator locationTracker;
    private WidgetDatabase widgetDatabase;
    private AutoCompleteTextView searchField;
    ColorPickerPanelView colorPanel;
    private LinearLayout locationList;
    /**
     * Set in `onDetachedFromWindow`; after that, `search` and `onQueryResult` do nothing.
     */
    private boolean destroyed;
    /**
     * True only when the activity was started with `ACTION_APPWIDGET_CONFIGURE`; the analytics
     * "create" event in `saveWidget` depends on it.
     */
    private boolean configuring;
    private TextView sampleText;
    /**
     * The last GPS request, kept so `stopLocalize` can abort that same request.
     */
    private LocationOptions locationRequest;
    FixCallback locationCallback;
    private RelativeLayout locateLayout;
    private View.OnClickListener reloadClickListener;
    private View.OnClickListener locationClickListener;
    PermissionHelper permissionHelper;

    /**
     * The service learns which widget to refresh from the "newWidget" extra.
     */
    private static void startWidgetService(Context context, int newWidgetId) {
        Intent widgetService = new Intent(context, UpdateService.class);
        widgetService.putExtra("newWidget", newWidgetId);
        context.startService(widgetService);
    }

    @Override
    public void onBackPressed() {
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_CANCELED, resultValue);
        finish();
    }

    /**
     * Fields get their defaults here, before `onCreate` can overwrite them with saved preferences.
     */
    public WidgetConfigActivity() {

        widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        repair = false;

        // The default background is hue 200, saturation 0.89 and value 0.56, with alpha 0xc0
        // (192), white text; the reset button restores the same values.
        hsvColor = new float[]{200f, 0.89f, 0.56f};
        fontColor = 0xffffffff;
        transparency = 0xc0;
        // These listeners only keep a reference to this activity, so creating them before
        // `onCreate` is enough.
        reloadClickListener = new LocalizePermissionClickListener(this);
        locationClickListener = new LocationItemClickListener(this);
        locationCallback = new LocationResultCallback(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_configure_dialog);
        setTitle(R.string.widget_config_title);
        permissionHelper = new PermissionHelper(this);

        // This has to run after `setContentView`, because it looks up the save button in the
        // inflated layout.
        readIntentExtras();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        widgetDatabase = WidgetDatabase.getInstance(getApplicationContext());

        destroyed = false;

        sampleText = (TextView) findViewById(R.id.widget_config_txt_sample);
        locationList = (LinearLayout) findViewById(R.id.widget_config_ll_locationList);

        colorPanel = (ColorPickerPanelView) findViewById(R.id.new_color_panel);
        searchField = (AutoCompleteTextView) findViewById(R.id.widget_config_header_edittext);
        searchField.setOnKeyListener(new SearchKeyListener(this));
        searchField.setOnItemClickListener(new SearchItemClickListener(this));
        searchField.setOnClickListener(new StopLocalizeClickListener(this));
        searchField.setAdapter(new SuggestionAdapter(getApplicationContext(), R.layout.locations_autosuggest_item, SearchArea.CITIES));

        // With no widget id outside repair mode, `onBackPressed` sets `RESULT_CANCELED` and
        // finishes; the rest of `onCreate` still runs.
        if (!repair && widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            onBackPressed();
        }

        // Saved values override the defaults, and each lookup falls back to the current field.
        // Only the opaque color is saved, so `colorToHSV` puts it back into `hsvColor`, and the
        // panel shows it with `transparency` applied.
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            SharedPreferences prefs = getSharedPreferences("Widget" + widgetId, 0);
            Color.colorToHSV(prefs.getInt("color", Color.HSVToColor(hsvColor)), hsvColor);
            transparency = prefs.getInt("transparency", transparency);
            fontColor = prefs.getInt("fontColor", fontColor);
            colorPanel.setColor(Color.HSVToColor(transparency, hsvColor));
            sampleText.setTextColor(fontColor);

            // White text gets the `wo_icn_wdgt_wind_strong` icon and any other color gets
            // `wo_icn_wind_strong`; the reset and font-toggle buttons make the same choice.
            if (fontColor == Color.WHITE) {
                sampleText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wo_icn_wdgt_wind_strong), null, null, null);
            } else {
                sampleText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wo_icn_wind_strong), null, null, null);
            }
        }

        refreshLocationList();

        locateLayout = (RelativeLayout) findViewById(R.id.widget_config_rl_locate);
        locateLayout.setOnClickListener(new LocalizeClickListener(this));

        // Sets a cancelled result in advance, so leaving by any path other than `saveWidget` or
        // the save button counts as cancelled.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_CANCELED, resultValue);

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {

            // Only this action hides the save button.
            if (intent.getAction() != null && intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)) {
                findViewById(R.id.widget_config_button_save).setVisibility(View.INVISIBLE);
                configuring = true;
            }

            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Repair mode reads the id from "RepairID" and normal mode reads it from the
                // standard widget-id extra; without extras, `widgetId` keeps its value.
                repair = extras.getBoolean("Repair", false);
                if (!repair) {
                    widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                } else {
                    widgetId = extras.getInt("RepairID", AppWidgetManager.INVALID_APPWIDGET_ID);
                }
            }
        }

        // The providers are checked in order and a later one is asked only while the type is still
        // -1. For example, an id owned by `SmallWeatherWidgetProvider` misses the first loop, gets
        // 2 in the second, and the third loop is skipped.
        widgetType = -1;

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), WidgetProvider.class));
        for (int id : appWidgetIds) {
            if (id == widgetId)
                widgetType = 1;
        }

        if (widgetType == -1) {
            appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), SmallWeatherWidgetProvider.class));
            for (int id : appWidgetIds) {
                if (id == widgetId)
                    widgetType = 2;
            }
        }

        if (widgetType == -1) {
            appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), LargeWeatherWidgetProvider.class));
            for (int id : appWidgetIds) {
                if (id == widgetId)
                    widgetType = 3;
            }
        }
    }

    /**
     * Picks an action by the id of the clicked view: reset colors, save, open the color picker, or
     * toggle the font color.
     */
    public void widgetConfigButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.widget_config_button_color_reset) {
            // Reset writes the defaults to preferences at once, so they persist even if the user
            // leaves without saving.
            hsvColor = new float[]{200f, 0.89f, 0.56f};
            transparency = 192;
            colorPanel.setColor(Color.HSVToColor(transparency, hsvColor));
            fontColor = 0xffffffff;
            sampleText.setTextColor(fontColor);
            if (fontColor == Color.WHITE) {
                sampleText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wo_icn_wdgt_wind_strong), null, null, null);
            } else {
                sampleText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wo_icn_wind_strong), null, null, null);
            }

            SharedPreferences prefs = getSharedPreferences("Widget" + widgetId, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("transparency", transparency);
            editor.putInt("color", Color.HSVToColor(hsvColor));
            editor.putInt("fontColor", fontColor);
            editor.apply();
        } else if (id == R.id.widget_config_button_save) {

            // Save writes only the colors, leaving the location untouched, redraws the widget and
            // finishes with `RESULT_OK`.
            SharedPreferences sharedPrefs = getSharedPreferences("Widget" + widgetId, 0);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt("transparency", transparency);
            editor.putInt("color", Color.HSVToColor(hsvColor));
            editor.putInt("fontColor", fontColor);
            editor.apply();

            notifyWidgetUpdate();

            setResult(RESULT_OK);
            finish();

        } else if (id == R.id.widget_config_img_btn_color) {

            // The picker starts from the current color with its alpha, and `ColorChangeListener`
            // writes any color it gets back into this activity's fields and preferences.
            ColorPickerDialog colorPicker = new ColorPickerDialog(this, Color.HSVToColor(transparency, hsvColor));

            colorPicker.b(true);
            colorPicker.a(true);

            colorPicker.a(new ColorChangeListener(this));

            colorPicker.show();
        } else if (id == R.id.widget_config_img_btn_font_color) {
            // Switches between white and black; any value other than exactly white becomes white.
            // Only `fontColor` is written here.
            if (fontColor == Color.WHITE) {
                fontColor = 0xff000000;
                sampleText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wo_icn_wind_strong), null, null, null);
            } else {
                fontColor = 0xffffffff;
                sampleText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wo_icn_wdgt_wind_strong), null, null, null);
            }
            SharedPreferences sharedPrefs = getSharedPreferences("Widget" + widgetId, 0);
            sharedPrefs.edit().putInt("fontColor", fontColor).apply();
            sampleText.setTextColor(fontColor);
        }
    }

    /**
     * Redraws the widget at once with the current `widgetType` and connectivity, so any saved
     * changes show.
     */
    private void notifyWidgetUpdate() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());

        WeatherWidgetUpdater.updateWidget(getApplicationContext(), widgetType, widgetId, appWidgetManager, InternetConnectionReceiver.isConnected(getApplicationContext()));

    }

    @Override
    protected void onStart() {
        WetterApplication.getGoogleAnalytics().trackScreen("WidgetConfig");
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Each time the activity stops the widget is redrawn, so color changes stored by the
        // picker, reset or toggle show even without pressing save.
        notifyWidgetUpdate();
        super.onStop();
    }

    /**
     * Rebuilds the list: first the "current place" row, then one row per stored location in the
     * database's order.
     */
    private void refreshLocationList() {
        locationList.removeAllViews();
        locationList.addView(createCurrentLocationView(locationList));

        Cursor widgetLocations = widgetDatabase.getLocationsOrdered();
        if (widgetLocations != null) {
            widgetLocations.moveToFirst();

            // Only the exact locales `de` and `de_DE` count as German; `de_AT`, for example, gives
            // false.
            boolean deutsch = Locale.getDefault().equals(Locale.GERMAN) || Locale.getDefault().equals(Locale.GERMANY);

            // Once `moveToFirst` has run, `getCount()` steps visit each row once, and the cursor
            // is closed afterwards.
            for (int i = 0; i < widgetLocations.getCount(); i++) {
                locationList.addView(createLocationView(widgetLocations, locationList, deutsch));
                widgetLocations.moveToNext();
            }
            widgetLocations.close();
        }
    }

    private LinearLayout createCurrentLocationView(ViewGroup parent) {
        LinearLayout locationView = (LinearLayout) getLayoutInflater().inflate(R.layout.widget_dynamic_location, parent, false);

        // Clicking this row goes through the permission check to the update-interval dialog for a
        // dynamic widget.
        locationView.setOnClickListener(reloadClickListener);

        ((TextView) locationView.findViewById(R.id.location_txt_locationname)).setText(R.string.widget_config_current_place);
        ((TextView) locationView.findViewById(R.id.location_txt_statename)).setText(R.string.widget_config_current_place_sub);
        return locationView;
    }

    private LinearLayout createLocationView(Cursor cursor, ViewGroup parent, boolean deutsch) {

        LinearLayout listEntry = (LinearLayout) getLayoutInflater().inflate(R.layout.widget_location, parent, false);
        // Column 0 becomes the view id, which `LocationItemClickListener` passes to `saveWidget`
        // as the location id; column 5 is the name shown.
        listEntry.setId(cursor.getInt(0));

        listEntry.setOnClickListener(locationClickListener);

        ((TextView) listEntry.findViewById(R.id.location_txt_locationname)).setText(cursor.getString(5));

        String state = cursor.getString(6);

        // A German locale with state "Deutschland" shows column 8 in place of the state name; all
        // other rows show column 6.
        if (deutsch && state.equals("Deutschland")) {
            ((TextView) listEntry.findViewById(R.id.location_txt_statename)).setText(cursor.getString(8));
        } else {
            ((TextView) listEntry.findViewById(R.id.location_txt_statename)).setText(state);
        }

        return listEntry;
    }

    void showUpdateIntervalDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.widget_config_location_update_interval_title);
        // The items come from `widget_location_update_interval`, and `UpdateIntervalClickListener`
        // maps the chosen index to milliseconds.
        builder.setItems(R.array.widget_location_update_interval, new UpdateIntervalClickListener(this));

        builder.create();
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void search(View v) {
        // The cap of 40 counts every list child, the "current place" row included, so at most 39
        // stored locations allow a search. An empty field and a trimmed query shorter than 2
        // characters both show the "too short" toast with 2 as the minimum; for example, "  a "
        // trims to "a" and is rejected.
        if (!destroyed) {
            if (locationList.getChildCount() >= 40) {
                Toast.makeText(this, R.string.search_message_maxLocations, Toast.LENGTH_SHORT).show();
            } else if (searchField.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.contact_form_message_to_short, 2), Toast.LENGTH_SHORT).show();
            } else {
                String query = searchField.getText().toString().trim();
                if (query.length() >= 2) {
                    // The search runs in the background and reports through `onQueryResult`.
                    new LocationSearchTask(this).execute(new LocationResult[]{new LocationResultBuilder(this).area(SearchArea.CITIES).name(query).build()});

                    //Tastatur ausblenden
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.contact_form_message_to_short, 2), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onQueryResult(LocationResult locationResult, JSONObject jsonLocation, MatchResult result) {
        // The locate button is reset before the destroyed check, so it is restored even when the
        // result is otherwise ignored.
        resetLocateButton();
        if (destroyed) return;

        switch (result) {
            case MATCH:
                // The third argument is true for any query other than a name search, such as one
                // from a GPS fix. The first matching row gives the name (column 5) and the
                // location id (column 0) for `saveWidget`.
                Cursor cursor = LocationSearchTask.queryByGeoId(getApplicationContext(), jsonLocation, !locationResult.getType().equals(QueryType.NAME));
                if (cursor != null) {
                    cursor.moveToFirst();
                    saveWidget(cursor.getString(5), cursor.getInt(0), false, 0);
                    cursor.close();
                }
                break;

            case OFF_SITE:
                Toast.makeText(this, R.string.search_message_off_site, Toast.LENGTH_LONG).show();
                break;

            case NO_MACHT:
                Toast.makeText(this, R.string.search_message_no_results, Toast.LENGTH_LONG).show();
                break;

            case ERROR:
                Toast.makeText(this, R.string.wo_string_connection_interrupted, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }

    }

    /**
     * Saves the widget with a location and ends the activity. A stored location passes its id with
     * `dynamic` false; a dynamic one passes -1, true and the interval in milliseconds.
     */
    public void saveWidget(String ort, int locationId, boolean dynamic, long updateInterval) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), WidgetProvider.class));
        int type = -1;

        // The type is found again with the same ordered provider check as in `readIntentExtras`; a
        // dynamic widget is switched to its localizing state right away.
        for (int id : appWidgetIds) {
            if (id == widgetId) {
                type = 1;
                if (dynamic) {
                    WeatherWidgetUpdater.showLocalizingState(getApplicationContext(), 1, id, appWidgetManager);
                }
            }
        }

        if (type == -1) {
            appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), SmallWeatherWidgetProvider.class));
            for (int id : appWidgetIds) {
                if (id == widgetId) {
                    type = 2;
                    if (dynamic) {
                        WeatherWidgetUpdater.showLocalizingState(getApplicationContext(), 2, id, appWidgetManager);
                    }
                }
            }
        }

        if (type == -1) {
            appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), LargeWeatherWidgetProvider.class));
            for (int id : appWidgetIds) {
                if (id == widgetId) {
                    type = 3;
                    if (dynamic) {
                        WeatherWidgetUpdater.showLocalizingState(getApplicationContext(), 3, id, appWidgetManager);
                    }
                }
            }
        }

        Cursor cursor = widgetDatabase.queryWidget(widgetId);

        // With no database row yet, the widget is new, and the analytics event is sent only when
        // the host started the configuration and it is not a repair. Type 1 is reported as "2x1",
        // 2 as "4x2" and 3 as "4x1".
        if (cursor == null && configuring && !repair) {
            switch (type) {
                case 1:
                    WetterApplication.getGoogleAnalytics().trackEvent("Widget", "create", "2x1", 1L);
                    break;
                case 2:
                    WetterApplication.getGoogleAnalytics().trackEvent("Widget", "create", "4x2", 1L);
                    break;
                case 3:
                    WetterApplication.getGoogleAnalytics().trackEvent("Widget", "create", "4x1", 1L);
                    break;
                default:
                    break;
            }
        } else if (cursor != null) {
            cursor.close();
        }

        // Saved even when `type` stays -1 because no provider owns the id.
        widgetDatabase.saveWidget(widgetId, locationId, type, dynamic, updateInterval);

        // The location and the current colors go into the same per-widget file that `onCreate`
        // reads.
        SharedPreferences prefs = getSharedPreferences("Widget" + widgetId, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ort", ort);
        editor.putInt("id", locationId);
        editor.putBoolean("dynamic", dynamic);
        editor.putInt("transparency", transparency);
        editor.putInt("color", Color.HSVToColor(hsvColor));
        editor.putInt("fontColor", fontColor);
        editor.apply();

        startWidgetService(getApplicationContext(), widgetId);

        // In repair mode no result is set, so the cancelled result set in `onCreate` remains.
        if (!repair) {
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            setResult(RESULT_OK, resultValue);
        }
        finish();

    }

    /**
     * Starts a GPS fix for a widget location and shows it on the given view, if any. Without
     * permission it asks first, and `LocalizeCallback` calls this method again with the same view
     * after a grant.
     */
    public void localize(View v) {

        if (permissionHelper.checkLocationPermission()) {
            // This uses the same 40-child cap as `search`.
            if (locationList.getChildCount() >= 40) {
                Toast.makeText(this, R.string.search_message_maxLocations, Toast.LENGTH_SHORT).show();
            } else {
                // A null view skips the button change and starts the fix anyway.
                if (v != null) {
                    v.setEnabled(false);
                    v.findViewById(R.id.widget_config_img_locate).setVisibility(View.INVISIBLE);
                    v.findViewById(R.id.widget_config_pb_locate).setVisibility(View.VISIBLE);
                }

                // The fix result goes to `locationCallback` (`LocationResultCallback`), which
                // starts a city search or resets the button.
                locationRequest = new LocationOptionsBuilder(locationCallback).withFindMode(FindMode.WIDGET).build();
                WetterApplication.getLocationTracker().find(locationRequest);
            }
        } else {
            // check Permission
            permissionHelper.requestLocationPermission(new LocalizeCallback(this, v));
        }
    }

    /**
     * Reverses the change `localize` makes to the button; it always acts on `locateLayout`,
     * whichever view was disabled.
     */
    final void resetLocateButton() {
        locateLayout.setEnabled(true);
        locateLayout.findViewById(R.id.widget_config_img_locate).setVisibility(View.VISIBLE);
        locateLayout.findViewById(R.id.widget_config_pb_locate).setVisibility(View.GONE);
    }

    public void stopLocalize(View v) {
        // Aborts only when a request has been made; the button is reset either way.
        if (locationRequest != null) {
            WetterApplication.getLocationTracker().abortFind(locationRequest);
        }
        resetLocateButton();
    }

    @Override
    public void onDetachedFromWindow() {
        // Marks the activity so that late search results are ignored.
        destroyed = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onPermissionRequired() {
        // Hides the keyboard from the focused view before the permission prompt appears.
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system's answer on to `permissionHelper`, the helper that made the request.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
