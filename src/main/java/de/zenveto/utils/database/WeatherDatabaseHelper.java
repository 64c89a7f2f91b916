/*
 * Opens the app's SQLite database, builds the full set of version-8 tables on a fresh install, and
 * migrates older databases step by step up to version 8. Table layouts and migration statements
 * are kept as string fields. onCreate runs the create statements directly. onUpgrade enters a
 * switch at the stored version and falls through every later case, so each step relies on the ones
 * before it having run. The version-6 step rebuilds LOCATION by copying each old row through
 * insertLegacyLocation into a new-layout table and then swapping table names.
 */
package de.zenveto.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class WeatherDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Both constructors pass this file name to SQLiteOpenHelper, so changing it opens a different
	 * database file rather than the existing one.
	 */
	private static String DATABASE_NAME = "WetterApp2.db";

	/**
	 * Has the same column layout as LOCATION. The version-6 upgrade step drops it and recreates it
	 * empty, so none of its rows are carried over.
	 */
	private String createLocationDynamicTable = "CREATE TABLE LOCATION_DYNAMIC ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "geoID TEXT NOT NULL, "
			+ "geoName TEXT NOT NULL, "
			+ "locationName TEXT NOT NULL, "
			+ "subLocationName TEXT, "
			+ "displayName TEXT NOT NULL, "
			+ "country TEXT NOT NULL, "
			+ "countryID TEXT NOT NULL, " // old ones had stateID here
			+ "province TEXT, "
			+ "provinceID TEXT, "
			+ "postCode INTEGER, "
			+ "lat REAL NOT NULL, "
			+ "lon REAL NOT NULL, "
			+ "altitude INTEGER, "
			+ "skiAvailable INTEGER, "
			+ "localTime TEXT, "
			+ "currentHour TEXT, "
			+ "timeZone TEXT, "
			+ "stamp TEXT NOT NULL, "
			+ "pos INTEGER "
			+ ")";

	private String createLocationTable = "CREATE TABLE LOCATION ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "geoID TEXT NOT NULL, "
			+ "geoName TEXT NOT NULL, "
			+ "locationName TEXT NOT NULL, "
			+ "subLocationName TEXT, "
			+ "displayName TEXT NOT NULL, "
			+ "country TEXT NOT NULL, "
			+ "countryID TEXT NOT NULL, " // old ones had stateID here
			+ "province TEXT, "
			+ "provinceID TEXT, "
			+ "postCode INTEGER, "
			+ "lat REAL NOT NULL, "
			+ "lon REAL NOT NULL, "
			+ "altitude INTEGER, "
			+ "skiAvailable INTEGER, "
			+ "localTime TEXT, "
			+ "currentHour TEXT, "
			+ "timeZone TEXT, "
			+ "stamp TEXT NOT NULL, "
			+ "pos INTEGER "
			+ ")";

	/**
	 * Has no primary key or unique constraint, so the schema itself lets several rows share one
	 * geoID.
	 */
	private String createCurrentTable = "CREATE TABLE CURRENT ("
			+ "geoID TEXT NOT NULL, "
			+ "stamp TEXT NOT NULL, "
			+ "symbol TEXT NOT NULL, "
			+ "tt INTEGER NOT NULL,"
			+ "pop INTEGER, "
			+ "dd TEXT NOT NULL, "
			+ "ff INTEGER,"
			+ "fx INTEGER,"
			+ "flag TEXT "
			+ ")";

	/**
	 * Only the version-1 upgrade step creates this table, and the version-6 step drops it and
	 * creates HTTP_HEADERS in its place. onCreate never creates it.
	 */
	@Deprecated
	private String createLastModifiedTable = "CREATE TABLE LAST_MODIFIED ("
			+ "key TEXT NOT NULL, "
			+ "last_modified TEXT NOT NULL, "
			+ "stamp INTEGER"
			+ ")";

	/**
	 * Keeps the key and last_modified columns of LAST_MODIFIED and adds wo_meta_data.
	 */
	private String createHttpHeadersTable = "CREATE TABLE HTTP_HEADERS ("
			+ "key TEXT NOT NULL, "
			+ "last_modified TEXT NOT NULL, "
			+ "wo_meta_data TEXT, "
			+ "stamp INTEGER"
			+ ")";

	private String createTimeSyncTable = "CREATE TABLE TIME_SYNC("
            + "server_time INTEGER," + "stamp INTEGER" + ")";

	/**
	 * Uses exactly the LOCATION layout, so once the version-6 copy is done, renaming this table to
	 * LOCATION gives the current schema.
	 */
	private String createLocationTmpTable = "CREATE TABLE LOCATION_TMP ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "geoID TEXT NOT NULL, "
			+ "geoName TEXT NOT NULL, "
			+ "locationName TEXT NOT NULL, "
			+ "subLocationName TEXT, "
			+ "displayName TEXT NOT NULL, "
			+ "country TEXT NOT NULL, "
			+ "countryID TEXT NOT NULL, "
			+ "province TEXT, "
			+ "provinceID TEXT, "
			+ "postCode INTEGER, "
			+ "lat REAL NOT NULL, "
			+ "lon REAL NOT NULL, "
			+ "altitude INTEGER, "
			+ "skiAvailable INTEGER, "
			+ "localTime TEXT, "
			+ "currentHour TEXT, "
			+ "timeZone TEXT, "
			+ "stamp TEXT NOT NULL, "
			+ "pos INTEGER "
			+ ")";

    /**
     * Older layout for LOCATION_TMP, used only in the version-1 step together with
     * copyLocationToTmp. Its name, country and state columns are the ones insertLegacyLocation
     * later reads.
     */
    @Deprecated
	private String createLegacyLocationTmpTable = "CREATE TABLE LOCATION_TMP ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "geoID TEXT NOT NULL, "
			+ "stamp TEXT NOT NULL, "
			+ "local_time TEXT, "
			+ "current_hour TEXT, "
			+ "name TEXT NOT NULL, "
			+ "country TEXT NOT NULL, "
			+ "state TEXT NOT NULL, "
			+ "zip INTEGER, "
			+ "lat REAL, "
			+ "lon REAL, "
			+ "pos INTEGER "
			+ ")";

    /**
     * _id is a TEXT primary key, so inserting a second row with the same _id fails instead of
     * adding a row.
     */
    private String createPromotionsTable = "CREATE TABLE PROMOTIONS ("
			+ "_id TEXT NOT NULL PRIMARY KEY, "
			+ "enabled INTEGER, "
			+ "begin TEXT NOT NULL, "
			+ "end TEXT NOT NULL, "
			+ "frequency INTEGER, "
			+ "title TEXT, "
			+ "excluded TEXT, "
			+ "buttons TEXT NOT NULL, "
			+ "content TEXT, "
			+ "stamp TEXT NOT NULL, "
			+ "success INTEGER, "
            + "last_shown TEXT"
			+ ")";

    /**
     * Unlike PROMOTIONS, _id here carries no key constraint, so rows with the same id can coexist.
     */
    private String createTicketPromotionTable = "CREATE TABLE TICKET_PROMOTION ("
            + "_id TEXT NOT NULL, "
            + "enabled INTEGER, "
            + "begin TEXT NOT NULL, "
            + "end TEXT NOT NULL, "
            + "excluded TEXT, "
            + "ticket_bundle_id TEXT NOT NULL, "
            + "days_granted INTEGER, "
            + "title TEXT, "
            + "text TEXT, "
            + "label TEXT, "
            + "stamp TEXT NOT NULL "
            + ")";

    /**
     * Copies only the columns that a version-1 LOCATION table has. local_time, current_hour and
     * pos in the new table stay NULL.
     */
    @Deprecated
	private String copyLocationToTmp = "INSERT INTO LOCATION_TMP ("
			+ "_id, geoID, stamp, name, country, "
			+ "state, zip, lat, lon"
			+ ") SELECT _id, geoID, stamp, name, country,"
			+ " state, zip, lat, lon FROM LOCATION";

	private String dropLocationTable = "DROP TABLE LOCATION";
    /**
     * "if exists" lets the version-6 step run whether or not LOCATION_DYNAMIC is present. None of
     * the upgrade steps before version 6 create it.
     */
    private String dropLocationDynamicTable = "DROP TABLE if exists LOCATION_DYNAMIC";

    private String renameTmpToLocation = "ALTER TABLE LOCATION_TMP RENAME TO LOCATION";
    /**
     * The pre-rebuild table is kept under LOCATION_370 instead of being dropped, so its rows stay
     * in the database after the swap.
     */
    private String renameLocationToLegacy = "ALTER TABLE LOCATION RENAME TO LOCATION_370";

	private String addSkiAvailableToLocation = "ALTER TABLE LOCATION ADD ski_available INTEGER";
	private String addSkiAvailableToLocationDynamic = "ALTER TABLE LOCATION_DYNAMIC ADD ski_available INTEGER";
	private String addStateIdToLocation = "ALTER TABLE LOCATION ADD stateID TEXT";
    private String addSubStateIdToLocation = "ALTER TABLE LOCATION ADD subStateID TEXT";

    private String addStateIdToLocationDynamic = "ALTER TABLE LOCATION_DYNAMIC ADD stateID TEXT";
    private String addSubStateIdToLocationDynamic = "ALTER TABLE LOCATION_DYNAMIC ADD subStateID TEXT";

	private String dropLastModifiedTable = "DROP TABLE LAST_MODIFIED";

	public WeatherDatabaseHelper(Context context) {
		// Schema version 8. When the stored database reports a lower version, SQLiteOpenHelper
		// calls onUpgrade with that version.
		super(context, DATABASE_NAME, null, 8);
	}

	public WeatherDatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory,
			int version) {
		// Requested versions below 8 are raised to 8, so 3 becomes 8. Larger values pass through
		// unchanged, and an upgrade from 8 to any of them lands in the default case and changes
		// nothing.
		super(context, DATABASE_NAME, factory,
				(version < 8) ? 8 : version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A new database receives the version-8 tables directly, so LAST_MODIFIED and LOCATION_370
		// never appear on a fresh install.
		db.execSQL(createLocationTable);
        db.execSQL(createLocationDynamicTable);
		db.execSQL(createCurrentTable);
		db.execSQL(createHttpHeadersTable);
		db.execSQL(createTimeSyncTable);
        db.execSQL(createPromotionsTable);
        db.execSQL(createTicketPromotionTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No case breaks before case 7, so a database at version N runs every step from N upward.
		// For example, oldVersion 5 adds stateID and subStateID, then rebuilds LOCATION, then
		// creates the promotion tables. Version 8 or higher reaches default and nothing is done.
		switch (oldVersion) {

            case 1:
                // Rebuilds the version-1 LOCATION in a fixed order: create the legacy tmp table,
                // copy rows into it, drop the original, then rename. The rename only works after
                // the drop has freed the LOCATION name.
                db.execSQL(createLegacyLocationTmpTable);
                db.execSQL(createCurrentTable);
                db.execSQL(createLastModifiedTable);
                db.execSQL(createTimeSyncTable);
                db.execSQL(copyLocationToTmp);
                db.execSQL(dropLocationTable);
                db.execSQL(renameTmpToLocation);
            case 2:
            case 3:
            case 4:
                // Versions 2, 3 and 4 share this step and everything after it.
                db.execSQL(addSkiAvailableToLocation);
			case 5:
                db.execSQL(addStateIdToLocation);
                db.execSQL(addSubStateIdToLocation);
			case 6:
                // The name LOCATION_TMP is free here, because the version-1 step has already
                // renamed its own tmp table to LOCATION.
                db.execSQL(createLocationTmpTable);

                // copy old locations to new table
                db.beginTransaction();
                // All copied rows go in as one transaction. If anything throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the inserts back.
                // The exception is only logged, not rethrown, so the renames below still run.
                try {
                    Cursor oldLocationCursor = db.rawQuery("SELECT * FROM LOCATION", null);
                    if (oldLocationCursor != null) {
                        // If the table is empty, getCount is 0 and the loop body never runs, so
                        // the result of moveToFirst is not needed.
                        oldLocationCursor.moveToFirst();

                        // The loop is bounded by the row count, not by the result of moveToNext.
                        // Each pass inserts the current row and then advances the cursor.
                        for (int i = 0; i < oldLocationCursor.getCount(); i++) {
                            insertLegacyLocation(db, oldLocationCursor);
                            oldLocationCursor.moveToNext();
                        }

                        oldLocationCursor.close();
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Database", "could not import Locations: " + e.getMessage());
                } finally {
                    db.endTransaction();
                }


				// The old LOCATION must be moved aside first so that LOCATION_TMP can take its
				// name.
				db.execSQL(renameLocationToLegacy);
				db.execSQL(renameTmpToLocation);

                db.execSQL(dropLocationDynamicTable);
                // LOCATION_DYNAMIC is recreated empty in the new layout.
                db.execSQL(createLocationDynamicTable);

				db.execSQL(dropLastModifiedTable);
				// HTTP_HEADERS replaces the dropped LAST_MODIFIED table.
				db.execSQL(createHttpHeadersTable);

            case 7:
                // A version-7 database only lacks the two promotion tables. The break ends the
                // fall-through chain.
                db.execSQL(createPromotionsTable);
                db.execSQL(createTicketPromotionTable);
                break;

            default:
                break;
        }
	}

    // map location in LOCATION to columns in LOCATION_TMP
    private long insertLegacyLocation(SQLiteDatabase db, Cursor c) {

        // Each source column is copied only when getColumnIndex finds it, because it returns -1
        // otherwise. This lets rows from any older LOCATION layout pass through, and target
        // columns with no source stay unset.
        ContentValues values = new ContentValues();

        int index = c.getColumnIndex("_id");
        if (index >= 0) {
            values.put("_id", c.getInt(index));
        }

        index = c.getColumnIndex("geoID");
        if (index >= 0) {
            values.put("geoID", c.getString(index));
        }

        // geoName and locationName are NOT NULL in the new layout and have no counterpart in the
        // old one, so they are filled with empty strings.
        values.put("geoName", "");

        values.put("locationName", "");

        values.put("subLocationName", "");

        // The old name column becomes displayName.
        index = c.getColumnIndex("name");
        if (index >= 0) {
            values.put("displayName", c.getString(index));
        }

        index = c.getColumnIndex("country");
        if (index >= 0) {
            values.put("country", c.getString(index));
        }

        // NULL, or the literal text "null", becomes "" so that the NOT NULL countryID column
        // accepts the row. For example, a stateID of "null" gives a countryID of "".
        index = c.getColumnIndex("stateID");
        if (index >= 0) {
            String stateID = c.getString(index);
            if (stateID == null || stateID.equals("null")) stateID = "";
            values.put("countryID", stateID);
        }

        index = c.getColumnIndex("state");
        if (index >= 0) {
            values.put("province", c.getString(index));
        }

        // provinceID receives the same stateID value without that cleanup, so it can stay NULL.
        index = c.getColumnIndex("stateID");
        if (index >= 0) {
            values.put("provinceID", c.getString(index));
        }

        values.put("stamp", 0);// initialized with a value of 0

        index = c.getColumnIndex("zip");
        if (index >= 0) {
            values.put("postCode", c.getString(index));
        }

        index = c.getColumnIndex("lat");
        if (index >= 0) {
            values.put("lat", c.getDouble(index));
        }

        index = c.getColumnIndex("lon");
        if (index >= 0) {
            values.put("lon", c.getDouble(index));
        }

        values.put("altitude", 0);

        index = c.getColumnIndex("pos");
        if (index >= 0) {
            values.put("pos", c.getInt(index));
        }

        // insert returns the new row id, or -1 when a constraint rejects the row. The loop in
        // onUpgrade does not check the value.
        return db.insert("LOCATION_TMP", null, values);
    }
}
