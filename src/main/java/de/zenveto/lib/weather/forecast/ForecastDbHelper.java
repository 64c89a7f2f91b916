/*
 * Schema helper for the forecast tables: on top of the base helper's schema it creates DAY and
 * INTERVAL, each keyed by (_id, geoID), and carries them across upgrades. Both constructors keep
 * the schema version at 8 or above.
 */
package de.zenveto.lib.weather.forecast;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.zenveto.utils.database.WeatherDatabaseHelper;

public class ForecastDbHelper extends WeatherDatabaseHelper {

    // Database stuff
    // Create tables.
    private String createDayTable = "CREATE TABLE if not exists DAY (_id INTEGER, " +
            "geoID TEXT NOT NULL, stamp TEXT NOT NULL, date TEXT NOT NULL, symbol TEXT NOT NULL, "
            + "tn INTEGER, tx INTEGER, pop INTEGER, dd TEXT NOT NULL, ff INTEGER, sr TEXT, ss TEXT," +
            "sd INTEGER,fx INTEGER,flag TEXT, pd TEXT, rr TEXT, sn TEXT, PRIMARY KEY (_id, geoId) )";

    /**
     * INTERVAL holds one row per forecast slot; tt is required here, while DAY keeps tn and tx
     * instead.
     */
    private String createIntervalTable = "CREATE TABLE if not exists INTERVAL (_id INTEGER, geoID TEXT NOT NULL, "
            + "date TEXT NOT NULL, stamp TEXT NOT NULL, symbol TEXT NOT NULL, tt INTEGER NOT NULL," +
            "pop INTEGER, dd TEXT NOT NULL, ff INTEGER,fx INTEGER,flag TEXT, pd TEXT, rr TEXT, sn TEXT, PRIMARY KEY (_id, geoId) )";

    private String addDayPd = "ALTER TABLE DAY ADD pd TEXT";
    private String addIntervalPd = "ALTER TABLE INTERVAL ADD pd INTEGER";

    private String addDayRr = "ALTER TABLE DAY ADD rr TEXT";
    private String addIntervalRr = "ALTER TABLE INTERVAL ADD rr INTEGER";
    /**
     * Adds the sn column to INTERVAL during upgrades from versions 2 to 4.
     */
    private String addIntervalSn = "ALTER TABLE INTERVAL ADD sn INTEGER";
    private String addDaySn =  "ALTER TABLE DAY ADD sn TEXT";

    //    used when upgrading from database versions 2 to 4
    private String createDayTableLegacy = "CREATE TABLE if not exists DAY (_id INTEGER, geoID TEXT NOT NULL, stamp TEXT NOT NULL, date TEXT NOT NULL, symbol TEXT NOT NULL, tn INTEGER, tx INTEGER, pop INTEGER, dd TEXT NOT NULL, ff INTEGER, sr TEXT, ss TEXT,sd INTEGER,fx INTEGER,flag TEXT, pd TEXT, rr TEXT, PRIMARY KEY (_id, geoId) )";
    /**
     * The legacy forms lack only the sn column; with if not exists they change nothing when a
     * table already exists, and the sn ALTER statements follow them.
     */
    private String createIntervalTableLegacy = "CREATE TABLE if not exists INTERVAL (_id INTEGER, geoID TEXT NOT NULL, date TEXT NOT NULL, stamp TEXT NOT NULL, symbol TEXT NOT NULL, tt INTEGER NOT NULL,pop INTEGER, dd TEXT NOT NULL, ff INTEGER,fx INTEGER,flag TEXT, pd TEXT, rr TEXT, PRIMARY KEY (_id, geoId) )";

    public ForecastDbHelper(Context context) {
        // Fixed schema version 8 with the default cursor factory.
        super(context, null, 8);

    }

    public ForecastDbHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
        // Requested versions below 8 are raised to 8, e.g. 5 becomes 8, so this constructor never
        // goes under the version the other one uses.
        super(context, factory, version < 8 ? 8 : version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The base tables are created first, then DAY and INTERVAL with their current columns
        // including sn.
        super.onCreate(db);
        db.execSQL(createDayTable);
        db.execSQL(createIntervalTable);
    }

    /**
     * The base helper upgrades its own tables first. Only old versions 1 to 4 reach a case here;
     * from version 5 on nothing forecast-specific runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        switch (oldVersion) {
            case 1:
                //Create DAY and INTERVAL table
                db.execSQL(createDayTable);
                // From version 1 both tables are created in full, sn included, and break skips the
                // ALTER statements that would add sn a second time.
                db.execSQL(createIntervalTable);
                break;
            case 2:
            case 3:
            case 4:

                // Makes sure both tables exist in their form without sn, then adds sn to each.
                db.execSQL(createDayTableLegacy);
                db.execSQL(createIntervalTableLegacy);
                db.execSQL(addDaySn);
                db.execSQL(addIntervalSn);
                break;
        }
    }
}
