/*
 * Schema helper at version 8. It adds the WIDGET, ADVERTISEMENT and TICKER tables to the forecast
 * schema and migrates older databases one step at a time. onCreate and onUpgrade each call the
 * superclass first, so the forecast tables exist before the widget statements run.
 */
package de.zenveto.lib.wetterapp.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.zenveto.lib.weather.forecast.ForecastDbHelper;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;

public class WidgetDbHelper extends ForecastDbHelper {
  private final Context context;
  private String createWidgetTable = "CREATE TABLE WIDGET (widgetID INTEGER NOT NULL, locationID INTEGER NOT NULL, widget_stamp TEXT NOT NULL, type INTEGER NOT NULL, dynamic_location INTEGER NOT NULL, update_interval LONG NOT NULL, location_stamp TEXT NOT NULL )";
  private String createAdvertisementTable = "CREATE TABLE ADVERTISEMENT(enabled INTEGER,delay INTEGER,max_delay INTEGER,frequency INTEGER,duration INTEGER,tags TEXT,last_shown TEXT, stamp TEXT NOT NULL)";
  private String createTickerTable = "CREATE TABLE TICKER(enabled INTEGER,delay INTEGER,duration INTEGER,frequency INTEGER,last_shown TEXT)";
  private String addDynamicLocationColumn = "ALTER TABLE WIDGET ADD dynamic_location INTEGER DEFAULT 0 NOT NULL";
  private String addUpdateIntervalColumn = "ALTER TABLE WIDGET ADD update_interval LONG DEFAULT 0 NOT NULL";
  private String addLocationStampColumn = "ALTER TABLE WIDGET ADD location_stamp TEXT DEFAULT 0 NOT NULL";
  /**
   * Version 4 rebuilds WIDGET through WIDGET_TMP. The copy reads the old stamp column as
   * widget_stamp, then the old table is dropped and the copy renamed, which gives the layout of
   * createWidgetTable.
   */
  private String createWidgetTmpTable = "CREATE TABLE WIDGET_TMP (widgetID INTEGER NOT NULL, locationID INTEGER NOT NULL, widget_stamp TEXT NOT NULL, type INTEGER NOT NULL, dynamic_location INTEGER NOT NULL, update_interval LONG NOT NULL, location_stamp TEXT NOT NULL )";
  private String copyWidgetToTmp = "INSERT INTO WIDGET_TMP SELECT widgetID, locationID, stamp AS widget_stamp, type, dynamic_location, update_interval, location_stamp FROM WIDGET";
  private String dropWidgetTable = "DROP TABLE WIDGET";
  private String renameWidgetTmpTable = "ALTER TABLE WIDGET_TMP RENAME TO WIDGET";



  public WidgetDbHelper(Context context) {
    // The context is kept because the version-7 step writes an app preference.
    super(context, null, 8);
    this.context = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    super.onCreate(db);
    db.execSQL(createWidgetTable);
    db.execSQL(createAdvertisementTable);
    db.execSQL(createTickerTable);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    super.onUpgrade(db, oldVersion, newVersion);
    // Cases fall through so that every following migration step runs as well
    switch (oldVersion) {
      case 2:
        Log.d("Database", "Updating Database to Version 3");
        // The added columns get defaults so existing rows meet NOT NULL: old widgets become
        // non-dynamic with an interval of 0.
        db.execSQL(this.addDynamicLocationColumn);
        db.execSQL(this.addUpdateIntervalColumn);
        db.execSQL(this.addLocationStampColumn);
      case 3:
        Log.d("Database", "Updating Database to Version 4");
        db.execSQL(this.createWidgetTmpTable);
        db.execSQL(this.copyWidgetToTmp);
        db.execSQL(this.dropWidgetTable);
        db.execSQL(this.renameWidgetTmpTable);
      case 4:
        Log.d("Database", "Updating Database to Version 5");
        db.execSQL(this.createTickerTable);
      // Versions 5 and 6 share the version-7 step: dynamic widgets get locationID -1 and
      // location_stamp 0, and the app timestamp is set to 0. Starting from 4, for example, TICKER
      // is created and then this step runs. Version 7 or higher reaches default and changes
      // nothing here.
      case 5:
      case 6:
        Log.d("Database", "Updating Database to Version 7");
        ContentValues values = new ContentValues();
        values.put("locationID", Integer.valueOf(-1));
        values.put("location_stamp", Integer.valueOf(0));
        db.update("WIDGET", values, "dynamic_location = ?", new String[]{"1"});
        AppPreferences.setTimestamp(0L, context);
        break;
      default:
        break;
    }
  }
}
