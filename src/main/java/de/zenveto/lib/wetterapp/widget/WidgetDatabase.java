/*
 * Widget layer over the forecast database. The WIDGET table links app widget IDs to location rows
 * and stores stamps, a type, an update interval and a dynamic-location flag for each widget. The
 * query methods return null instead of an empty cursor. Saving a location moves every dynamic
 * widget to it, and deleting a location also turns off warnings tied to it. cleanUp removes rows
 * for widgets that are no longer installed, clears cached weather and sets all stamps to 0, in two
 * separate transactions.
 */
package de.zenveto.lib.wetterapp.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.TextView;

import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.widget.LargeWeatherWidgetProvider;
import de.zenveto.widget.SmallWeatherWidgetProvider;
import de.zenveto.widget.WidgetProvider;

import org.json.JSONObject;

/**
 * One shared instance is handed out by getInstance. The protected constructor builds it on
 * WidgetDbHelper, which defines the WIDGET, ADVERTISEMENT and TICKER tables.
 */
public class WidgetDatabase extends ForecastDatabase {


  protected WidgetDatabase(Context context) {
    super(context, new WidgetDbHelper(context));
  }

  /**
   * Only the first caller's context is used, because the open instance is kept and returned
   * afterwards. The instance is shared with ForecastDatabase and WeatherDatabase: one created
   * there as another type, or one whose database was closed, is replaced by a new widget database.
   */
  public static synchronized WidgetDatabase getInstance(Context context) {
    if (!(instance instanceof WidgetDatabase) || !((WidgetDatabase) instance).database.isOpen()) {
      instance = new WidgetDatabase(context);
      ((WidgetDatabase) instance).open();
    }
    return (WidgetDatabase) instance;
  }

  @Override
  public boolean accepts(int locationId) {
    // Returns true only when no WIDGET row points at the location. For example, id 7 with one
    // widget on it gives false. The cursor is closed on both paths.
    Cursor cur = database.rawQuery("SELECT * FROM WIDGET WHERE locationID = ?", new String[]{"" + locationId});
    if (cur.getCount() == 0) {
      cur.close();
      return true;
    }
    cur.close();
    return false;
  }

  @Override
  public boolean deleteLocation(int locationId, Fragment fragment) {
    // Warning preferences are changed only after the superclass reports a successful delete, and
    // its result is passed through unchanged.
    if (super.deleteLocation(locationId, fragment)) {
      // The deleted location was the one used for warnings: switch warnings off
      if (AppPreferences.isWarningsEnabled(fragment.getActivity()) &&
        AppPreferences.getWarningsLocationId(fragment.getActivity()) == locationId) {
        AppPreferences.setWarningsEnabled(fragment.getActivity(), false);
        AppPreferences.setWarningsLocationId(fragment.getActivity(), -1);
        // The snackbar stays for 10000 ms, and its action opens the preferences screen.
        Snackbar snackbar = Snackbar.make(fragment.getView(), R.string.warnings_locations_delete_active_location, 10000);
        snackbar.setAction(R.string.warnings_locations_delete_active_location_action, new PreferencesClickListener(this, fragment));
        snackbar.setActionTextColor(fragment.getResources().getColor(R.color.wo_color_highlight));
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        snackbar.show();
      }
      return true;
    }
    return false;
  }

  /**
   * Upsert keyed on widgetID: a new ID inserts a full row, and an existing ID overwrites every
   * column except widgetID. Both paths reset widget_stamp and location_stamp to 0.
   */
  public void saveWidget(int widgetID, int locationID, int type, boolean isDynamic, long interval) {
    Cursor widget = queryWidget(widgetID);
    // queryWidget already returns null when nothing matches and closes its own cursor, so the
    // insert branch has nothing to close. The update branch closes the cursor before it writes.
    if ((widget == null) || (widget.getCount() <= 0)) {
      ContentValues values = new ContentValues();
      values.put("widgetID", Integer.valueOf(widgetID));
      values.put("locationID", Integer.valueOf(locationID));
      values.put("widget_stamp", Integer.valueOf(0));
      values.put("type", Integer.valueOf(type));
      values.put("dynamic_location", Integer.valueOf(isDynamic ? 1 : 0));
      values.put("update_interval", Long.valueOf(interval));
      values.put("location_stamp", Integer.valueOf(0));

      database.insert("WIDGET", null, values);

    } else {
      ContentValues values = new ContentValues();
      values.put("locationID", Integer.valueOf(locationID));
      values.put("widget_stamp", Integer.valueOf(0));
      values.put("type", Integer.valueOf(type));
      values.put("dynamic_location", Integer.valueOf(isDynamic ? 1 : 0));
      values.put("update_interval", Long.valueOf(interval));
      values.put("location_stamp", Integer.valueOf(0));

      widget.close();
      database.update("WIDGET", values, "widgetID = ?", new String[]{"" + widgetID});
    }
  }

  public void removeOrphanData(String geoID) {
    // Joins both location tables to WIDGET and keeps the rows whose geoID matches, giving one row
    // for each widget linked to a location with that geoID.
    Cursor cur = database.rawQuery("SELECT * FROM ( SELECT * FROM LOCATION UNION SELECT * FROM LOCATION_DYNAMIC)INNER JOIN WIDGET ON (_id = WIDGET.locationID) WHERE geoID = ?", new String[]{geoID});
    if (cur != null && cur.getCount() > 0) {
      cur.moveToFirst();
      for (int i = 0; i < cur.getCount(); i++) {
        ContentValues values = new ContentValues();
        values.put("widget_stamp", Long.valueOf(DateTimeUtils.currentTimeMillis()));
        // The first column of each joined row is used as the locationID, and every widget on that
        // location gets widget_stamp set to the current time in milliseconds.
        database.update("WIDGET", values, "locationID = ?", new String[]{cur.getString(0)});
        cur.moveToNext();
      }
    }
    cur.close();
  }

  /**
   * Returns the widget's rows, or null when there are none. A non-null cursor stays open, and the
   * caller must close it.
   */
  public Cursor queryWidget(int widgetID) {
    Cursor result = database.rawQuery("SELECT * FROM WIDGET WHERE widgetID = ?", new String[]{"" + widgetID});
    if (result.getCount() <= 0) {
      result.close();
      result = null;
    }
    return result;
  }

  public void deleteWidget(int widgetID) {
    database.delete("WIDGET", "widgetID = ?", new String[]{"" + widgetID});
  }

  public Cursor queryLocationWidgets() {
    // GROUP BY geoID reduces the joined rows to one per place, so a place shown by several widgets
    // appears once.
    Cursor result = database.rawQuery("SELECT * FROM ( SELECT * FROM LOCATION UNION SELECT * FROM LOCATION_DYNAMIC)INNER JOIN WIDGET ON (_id = WIDGET.locationID) GROUP BY geoID", null);
    if (result.getCount() <= 0) {
      result.close();
      result = null;
    }
    return result;
  }

  public Cursor queryDynamicWidgets() {
    String[] params = new String[]{"1"};
    // Matches only rows whose dynamic_location flag is 1, which saveWidget writes for dynamic
    // widgets.
    Cursor result = database.rawQuery("SELECT * FROM WIDGET WHERE dynamic_location = ?", params);
    if (result.getCount() <= 0) {
      result.close();
      result = null;
    }
    return result;
  }

  @Override
  public int saveLocation(JSONObject json, String source, Context context, boolean updateWidgetStamp, boolean isInitialLocation) {
    // After the superclass stores the location, every dynamic widget is pointed at the returned
    // id. For example, id 42 makes every dynamic row use locationID 42.
    int id = super.saveLocation(json, source, context, updateWidgetStamp, isInitialLocation);
    updateDynamicLocation(id);
    return id;
  }

  public void updateDynamicLocation(int location) {
    ContentValues values = new ContentValues();
    values.put("locationID", Integer.valueOf(location));
    // location_stamp gets the current time in milliseconds. Rows with the flag set to 0 keep their
    // locationID.
    values.put("location_stamp", Long.valueOf(DateTimeUtils.currentTimeMillis()));

    database.update("WIDGET", values, "dynamic_location = ?", new String[]{"1"});
  }

  public Cursor queryForecastWidgets() {
    String[] params = new String[]{};
    // Same join and per-geoID grouping as queryLocationWidgets, limited to widgets whose type is 2
    // or 3.
    Cursor result = database.rawQuery("SELECT * FROM ( SELECT * FROM LOCATION UNION SELECT * FROM LOCATION_DYNAMIC)INNER JOIN WIDGET ON (_id = WIDGET.locationID) WHERE WIDGET.type IN (3,2) GROUP BY geoID", params);
    if (result.getCount() <= 0) {
      result.close();
      result = null;
    }

    return result;
  }


  /**
   * The two transactions run in turn, and the second runs even if the first failed, because each
   * one catches and logs its own exception.
   */
  public void cleanUp(Context context) {
    Log.d("Database", "cleanUp");
    try {
      beginTransaction();

      AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
      // Installed IDs from the three provider classes are merged, and any row whose widgetID is in
      // none of them is dropped.
      int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
      int[] largewidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, LargeWeatherWidgetProvider.class));
      int[] smallwidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, SmallWeatherWidgetProvider.class));
      // Build an SQL list "(id1,id2,...)" of all widgets still installed
      String widgets = "(";
      for (int i = 0; i < widgetIds.length; i++) {
        widgets = widgets + widgetIds[i] + ",";
      }
      for (int i = 0; i < largewidgetIds.length; i++) {
        widgets = widgets + largewidgetIds[i] + ",";
      }
      for (int i = 0; i < smallwidgetIds.length; i++) {
        widgets = widgets + smallwidgetIds[i] + ",";
      }

      // IDs 5 and 9 give "(5,9,", and cutting at the last comma and adding ")" gives "(5,9)". With
      // no installed widgets the text stays "(" with no comma, so every widget row is deleted.
      if (widgets.contains(",")) {
        deleteWidgetsExcept(widgets.substring(0, widgets.lastIndexOf(",")) + ")");
      } else {
        deleteAllWidgets();
      }

      // All cached DAY, INTERVAL and CURRENT rows are removed in the same transaction as the
      // widget pruning.
      database.delete("DAY", null, null);
      database.delete("INTERVAL", null, null);
      database.delete("CURRENT", null, null);


      markTransactionSuccessful();
      Log.d("Database", "All Widgets deleted");
      Log.d("Database", "All Weathter deleted");
    } catch (Exception e) {
      LogCategory.logException(e);
    } finally {
      endTransaction();
    }


    try {
      beginTransaction();

      Cursor locations = getLocationGeoIds();
      if (locations != null) {
        locations.moveToFirst();
        for (int i = 0; i < locations.getCount(); i++) {
          // Each location geoID gets a current-weather entry with empty text, zero numbers and a
          // zero time.
          saveCurrent(locations.getString(0), "", 0, 0, "", 0.0d, 0.0d, "", 0L);
          locations.moveToNext();
        }
        locations.close();
      }

      ContentValues widget_values = new ContentValues();
      widget_values.put("widget_stamp", Integer.valueOf(0));
      widget_values.put("location_stamp", Integer.valueOf(0));

      // Sets the stamps of every WIDGET row to 0, and the two updates below do the same for both
      // location tables.
      database.update("WIDGET", widget_values, null, null);

      ContentValues location_values = new ContentValues();
      location_values.put("stamp", Integer.valueOf(0));

      database.update("LOCATION", location_values, null, null);
      database.update("LOCATION_DYNAMIC", location_values, null, null);

      markTransactionSuccessful();
      Log.d("Database", "All Current Weather initialized");
      Log.d("Database", "All Timestamps set to 0");
    } catch (Exception e) {
      LogCategory.logException(e);
    } finally {
      endTransaction();
    }
  }

  private void deleteAllWidgets() {
    database.delete("WIDGET", null, null);
  }

  /**
   * Expects a comma-separated ID list in parentheses, as built by cleanUp. The list is inserted
   * directly into the statement.
   */
  private void deleteWidgetsExcept(String widgets) {
    database.execSQL("DELETE FROM WIDGET WHERE widgetID NOT IN " + widgets);
    Log.d("Database", "All Other Widgets than " + widgets + " deleted");
  }
}
