package de.zenveto.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.app.Fragment;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.helper.AppSettings;
import de.zenveto.utils.helper.WeatherFormatter;
import de.zenveto.utils.callbacks.IntCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton wrapper around the app's SQLite database.
 */
public class WeatherDatabase {

    /**
     * singleton instance
     */
    protected static WeatherDatabase instance;

    /**
     * sql open helper
     */
    private static SQLiteOpenHelper openHelper;

    /**
     * android sql database
     */
    protected SQLiteDatabase database;

    /**
     * transaction lock, a simple fair mutex, that only one transaction is performed at a time!
     */
    private final Semaphore transactionLock = new Semaphore(1, true);

    /**
     * listeners notified with the id of deleted locations
     */
    ArrayList<IntCallback> listeners = new ArrayList<IntCallback>();

    private volatile int version;

    /**
     * creates a new database helper
     *
     * @param context context
     */
    protected WeatherDatabase(Context context) {
        // The helper is static, so creating another instance replaces the helper that open() uses
        // for every instance.
        openHelper = new WeatherDatabaseHelper(context);
        version = 0;
    }

    /**
     * creates a new database helper by passing the open helper
     *
     * @param oh openhelper
     */
    protected WeatherDatabase(Context context, SQLiteOpenHelper oh) {
        openHelper = oh;
        version = 0;
    }

    /**
     * singleton, get instance of the database. Wrapper class for android sqlLiteDatabase
     *
     * @param context Context
     * @return Singleton Database
     */
    public synchronized static WeatherDatabase getInstance(Context context) {
        // Synchronized on the class, so concurrent first calls create and open only one instance.
        if (instance == null) {
            instance = new WeatherDatabase(context);
            // Opened right away so that database is non-null for every method that uses it.
            instance.open();
        }
        return instance;
    }

    /**
     * open db
     */
    protected synchronized void open() {
        // Reopens after the database was closed; getWritableDatabase may create or upgrade the
        // schema through the helper.
        if (database == null || !database.isOpen()) {
            database = openHelper.getWritableDatabase();
        }
    }

    /**
     * begin a transaction, acquires the transaction lock; each call of this function needs a matching call of
     * {@link #endTransaction()}
     */
    public void beginTransaction() {
        // wait for the transaction lock
        try {
            // Fair semaphore with one permit: callers queue in arrival order, and each call must
            // be paired with endTransaction, or every later caller blocks.
            transactionLock.acquire();
        } catch (InterruptedException e) {
            LogCategory.logException(e);
            transactionLock.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }

        // begin the transaction
        database.beginTransaction();
    }

    public void markTransactionSuccessful() {

        // The guard avoids the IllegalStateException that setTransactionSuccessful throws outside
        // a transaction.
        if (database.inTransaction()) {
            database.setTransactionSuccessful();
        }

    }

    /**
     * Commits only if markTransactionSuccessful ran since beginTransaction; otherwise the changes
     * are rolled back. The permit is released either way.
     */
    public void endTransaction() {
        // end the transaction if present
        if (database.inTransaction()) {
            database.endTransaction();
        }

        // release the transaction lock
        transactionLock.release();
    }

    /**
     * add listener for deleted locations
     *
     * @param l callback
     */
    public void addListener(IntCallback l) {
        // Null is rejected here so notifyListeners never calls through a null entry. Duplicates
        // are allowed and are notified once per entry.
        if (l == null) {
            throw new NullPointerException();
        }
        listeners.add(l);
    }

    /**
     * remove listener for deleted locations
     *
     * @param l callback
     */
    public void removeListener(IntCallback l) {
        // Removes only the first matching entry; a callback added twice stays registered once.
        listeners.remove(l);
    }

    /**
     * notify all listeners about the given location id
     *
     * @param id location id
     */
    protected void notifyListeners(int id) {
        // Runs synchronously on the deleting thread; a listener that adds or removes listeners
        // during this loop can cause ConcurrentModificationException.
        for (IntCallback l : listeners) {
            l.onInt(id);

        }
    }

    /**
     * insert location into database and returns Primary Key
     *
     * @param location    location as JSON Object
     * @param IV          display name
     * @param context     context
     * @param getMetadata unused flag
     * @return Primary Key for inserted Location, -1 otherwise
     */
    public int insertLocation(JSONObject location, String IV, Context context, boolean getMetadata) {

        // Stays -1 when the location already exists or a required JSON field is missing;
        // database.insert also returns -1 on failure.
        int result = -1;
        try {
            String geoID = location.getString("geoID");
            // JSON doubles are narrowed to float before they are stored or compared.
            float lat = (float) location.getDouble("latitude");
            float lon = (float) location.getDouble("longitude");
            float altitude = (float) location.getDouble("altitude");

            // A duplicate means the same geoID and display name; the same geoID under another name
            // becomes a separate row.
            if (!hasLocation(geoID, IV)) {
                ContentValues values = new ContentValues();
                values.put("geoID", geoID);
                values.put("displayName", IV);
                values.put("geoName", location.getString("geoName"));
                values.put("locationName", location.getString("locationName"));
                // Null optional fields are stored as empty strings rather than SQL NULL.
                values.put("subLocationName", location.isNull("subLocationName") ? "" : location.getString("subLocationName"));
                values.put("stamp", 0);
                values.put("country", location.getString("stateName"));
                values.put("province", location.isNull("subStateName") ? "" : location.getString("subStateName"));
                values.put("countryID", location.getString("stateID"));
                values.put("provinceID", location.getString("subStateID"));
                values.put("postCode", "0");
                values.put("lat", lat);
                values.put("lon", lon);
                values.put("altitude", altitude);
                // New locations go to the end, one above the highest existing pos.
                values.put("pos", nextLocationPosition());

                // value for AUTOINCREMENT
                result = (int) database.insert("LOCATION", null, values);

                // A placeholder CURRENT row with an empty symbol and stamp 0 is created once per
                // geoID, so getCurrent finds exactly one row for it.
                if (!hasCurrent(geoID)) {
                    saveCurrent(geoID, "", 0, 0, "", 0.0, 0.0, "", 0);
                }
            } else {
                //Location already exists. Just update coordinates
                updateLocationCoordinates(context, geoID, IV, lat, lon);
            }

        } catch (JSONException e) {
            // invalid location JSON, nothing is inserted
        }

        return result;

    }

    /**
     * save or update the dynamic location in the database
     *
     * @param location    the location as JSON Object
     * @param iv          the display name
     * @param context     context of the calling activity
     * @param getMetadata passed on when inserting the location as first saved location
     * @param silent      if false, the current time is stored as the dynamic location update time
     * @return ID of the dynamic location, -1 otherwise
     */
    public int saveLocation(JSONObject location, String iv, Context context, boolean getMetadata, boolean silent) {

        int result = -1;
        beginTransaction();
        try {
            String geoID = location.getString("geoID");
            float lat = (float) location.getDouble("latitude");
            float lon = (float) location.getDouble("longitude");
            float altitude = (float) location.getDouble("altitude");
            //insert location object
            ContentValues values = new ContentValues();
            values.put("geoID", geoID);
            values.put("displayName", iv);
            values.put("geoName", location.getString("geoName"));
            values.put("locationName", location.getString("locationName"));
            values.put("subLocationName", location.isNull("subLocationName") ? "" : location.getString("subLocationName"));
            values.put("stamp", 0);
            values.put("country", location.getString("stateName"));
            values.put("province", location.isNull("subStateName") ? "" : location.getString("subStateName"));
            values.put("countryID", location.getString("stateID"));
            values.put("provinceID", location.getString("subStateID"));
            values.put("postCode", "0");
            values.put("lat", lat);
            values.put("lon", lon);
            values.put("altitude", altitude);
            // Computed even when the dynamic row is only updated; it matters only for a fresh
            // insert.
            values.put("pos", nextLocationPosition());

            // The lookup, the replace, the CURRENT placeholder and the first saved location all
            // run in one transaction. insertLocation takes no lock itself, so calling it here does
            // not block.
            // if the dynamic location already exists with this geoID and name, remember its id and update the
            // coordinates, otherwise replace it
            Cursor c = this.database.rawQuery("SELECT * FROM LOCATION_DYNAMIC WHERE geoID = ? AND displayName = ?", new String[]{geoID, iv});
            c.moveToFirst();
            // Exactly one match reuses that row's first column as the result. Any other count
            // clears LOCATION_DYNAMIC first, so the table holds at most one row afterwards.
            if (c.getCount() == 1) {
                // location already contained
                result = c.getInt(0);
                // Updates both LOCATION and LOCATION_DYNAMIC rows with this geoID and name.
                updateLocationCoordinates(context, geoID, iv, lat, lon);
            } else {
                // value for AUTOINCREMENT
                this.database.delete("LOCATION_DYNAMIC", null, null);
                result = (int) this.database.insert("LOCATION_DYNAMIC", null, values);
            }
            c.close();

            if (!hasCurrent(geoID)) {
                saveCurrent(geoID, "", 0, 0, "", 0.0, 0.0, "", 0);
            }
            //add the location to the saved locations if there are none yet
            Cursor first = getFirstLocation();
            if (first == null) {
                insertLocation(location, iv, context, getMetadata);
            } else {
                first.close();
            }
            // Reached only after every step; a runtime exception before this line skips it, and
            // endTransaction in finally then rolls everything back.
            markTransactionSuccessful();
            // Silent saves keep the previously stored update time.
            if (!silent) {
                //set the new update time
                AppSettings.setDynamicLocationUpdateInterval(DateTimeUtils.currentTimeMillis(), context);
            }

        } catch (JSONException e) {
            LogCategory.logException(e);
        } finally {
            endTransaction();
        }

        return result;

    }

    /**
     * save or update coordinates only for entries in LOCATION and LOCATION_DYNAMIC with given id and name
     *
     * @param context calling activity
     * @param geoID   geo id
     * @param iv      display name
     * @param lat     latitude
     * @param lon     longitude
     * @return the number of updated LOCATION+LOCATION_DYNAMIC entries
     */
    public int updateLocationCoordinates(Context context, String geoID, String iv, float lat, float lon) {
        ContentValues updateContent = new ContentValues();
        updateContent.put("lat", lat);
        updateContent.put("lon", lon);
        // Matches on both geoID and display name; rows with the same geoID but another name keep
        // their coordinates.
        int updatedLocations = this.database.update("LOCATION", updateContent, "geoID = ? AND displayName = ?", new String[]{geoID, iv});
        updatedLocations += this.database.update("LOCATION_DYNAMIC", updateContent, "geoID = ? AND displayName = ?", new String[]{geoID, iv});

        // Sum over both tables, e.g. one saved row plus one dynamic row matching gives 2.
        return updatedLocations;
    }

    /**
     * @return next location position int
     */
    protected int nextLocationPosition() {
        int pos;
        // The new position is one above the highest, e.g. a highest pos of 4 gives 5.
        Cursor cursor = database.rawQuery("SELECT MAX(pos) FROM LOCATION", null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            pos = cursor.getInt(0) + 1;
            cursor.close();
        } else {
            pos = 1;
            cursor.close();
        }
        return pos;
    }

    /**
     * @param geoID geo id
     * @param iv    display name
     * @return whether a location with this geoID and display name exists in db
     */
    public boolean hasLocation(String geoID, String iv) {

        // Any number of matches above zero counts as present.
        Cursor c = database.rawQuery("SELECT * FROM LOCATION WHERE geoID = ? AND displayName = ?", new String[]{geoID, iv});

        if (c.getCount() == 0) {
            c.close();
            return false;
        } else {
            c.close();
            return true;
        }

    }

    /**
     * @param geoID check current
     * @return boolean
     */
    protected boolean hasCurrent(String geoID) {

        boolean result = false;

        Cursor cursor = database.rawQuery("SELECT * FROM CURRENT WHERE geoID = ?", new String[]{geoID});
        if (cursor.getCount() > 0) {
            result = true;
            cursor.close();
        } else {
            result = false;
            cursor.close();
        }
        return result;
    }

    /**
     * get first location by position
     *
     * @return Cursor or null
     */
    public Cursor getFirstLocation() {

        // Returns null when the table is empty; otherwise an open cursor positioned before its
        // only row, which the caller must close.
        Cursor checkCursor = database.rawQuery("SELECT * FROM LOCATION ORDER BY pos LIMIT ?", new String[]{"" + 1});
        if (checkCursor.getCount() != 1) {
            checkCursor.close();
            return null;
        } else {
            return checkCursor;
        }
    }

    /**
     * getLocationbyId
     *
     * @param id
     * @return Cursor or null
     */
    public Cursor getLocationById(int id) {
        // Null instead of an empty cursor; a non-null cursor is positioned before the first row
        // and must be closed by the caller.
        Cursor checkCursor = database.rawQuery("SELECT * FROM LOCATION WHERE _id = ?", new String[]{"" + id});
        if (checkCursor.getCount() <= 0) {
            checkCursor.close();
            return null;
        } else {
            return checkCursor;
        }
    }

    /**
     * get all dynamic locations
     *
     * @return Cursor
     */
    public Cursor getDynamicLocations() {
        Cursor c = database.rawQuery("SELECT * FROM LOCATION_DYNAMIC", null);
        if (c.getCount() <= 0) {
            c.close();
            return null;
        } else {
            return c;
        }
    }

    /**
     * get the saved location with the given geoID and name
     *
     * @param geoID       geoId
     * @param displayName name
     * @return Cursor
     */
    public Cursor getLocation(String geoID, String displayName) {

        Cursor cursor = database.rawQuery("SELECT * FROM LOCATION WHERE geoID = ? AND displayName = ?",
                new String[]{geoID, displayName});
        // Null both when no row and when more than one row matches, so duplicates read as absent.
        if (cursor.getCount() != 1) {
            cursor.close();
            return null;
        } else {
            return cursor;
        }
    }

    /**
     * get all locations ordered by position
     *
     * @return Cursor or null
     */
    public Cursor getLocationsOrdered() {
        Cursor cursor = database.rawQuery("SELECT * FROM LOCATION ORDER BY pos ASC", null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        } else {
            return cursor;
        }
    }

    /**
     * update pos in LOCATIONS
     *
     * @param positions location ids in their new order
     * @param c         Context
     */
    public void updateLocationPositions(int[] positions, Context c) {

        try {
            beginTransaction();

            // Positions are rewritten densely from 0 in array order, e.g. {7, 3} gives id 7 pos 0
            // and id 3 pos 1. Ids missing from the array keep their old pos, and an id with no row
            // is ignored.
            for (int i = 0; i < positions.length; i++) {
                ContentValues values = new ContentValues();
                values.put("pos", i);
                database.update("LOCATION", values, "_id = ?", new String[]{positions[i] + ""});
            }
            markTransactionSuccessful();
        } catch (SQLiteException sle) {
            LogCategory.logException(sle);
        } finally {
            endTransaction();
        }
    }

    /**
     * delete a location from database and notify the listeners
     *
     * @param id             location id
     * @param sourceFragment call
     * @return boolean
     */
    public boolean deleteLocation(int id, Fragment sourceFragment) {

        // Only LOCATION is touched; CURRENT and LOCATION_DYNAMIC rows for the same geoID remain.
        database.delete("LOCATION", "_id = ?", new String[]{id + ""});

        // Listeners are notified and true is returned even when no row had this id.
        notifyListeners(id);

        return true;
    }

    /**
     * get the geoIDs of saved and dynamic locations
     *
     * @return all location geoIDs
     */
    public Cursor getLocationGeoIds() {

        // UNION removes duplicates, so a geoID present in both tables appears once.
        Cursor checkCursor = database.rawQuery("SELECT geoID FROM LOCATION UNION SELECT geoID FROM LOCATION_DYNAMIC GROUP BY geoID", null);
        if (checkCursor.getCount() <= 0) {
            checkCursor.close();
            return null;
        } else {
            return checkCursor;
        }
    }

    /**
     * insert or update Current for the given geoID
     *
     * @param geoId geo id
     * @param fx    -1.0 is stored as null
     */
    public void saveCurrent(String geoId, String symbol, int tt, int pop, String dd, double ff, double fx, String flag, long stamp) {

        ContentValues values;
        String selectionArgRow = geoId;
        Cursor cursor = database.rawQuery("SELECT * FROM CURRENT WHERE geoID = ?", new String[]{selectionArgRow});
        values = new ContentValues();
        values.put("symbol", symbol);
        values.put("tt", tt);
        values.put("pop", pop);
        values.put("stamp", stamp);
        values.put("dd", dd);
        values.put("ff", ff);
        // -1.0 marks a missing fx and is stored as SQL NULL; any other value, including 0.0, is
        // stored as given.
        values.put("fx", fx != -1.0 ? fx : null);
        values.put("flag", flag);

        // Upsert by geoID: an existing row keeps its geoID, and a new row gets it added.
        if (cursor.getCount() > 0) {
            database.update("CURRENT", values, "geoID= ? ", new String[]{selectionArgRow});
        } else {
            values.put("geoID", geoId);
            database.insert("CURRENT", null, values);
        }

        cursor.close();
    }

    /**
     * get Current from DB
     *
     * @param tableName String
     * @param id        id
     * @return Cursor
     */
    public Cursor getCurrentForTable(String tableName, int id) {

        //get geoID
        Cursor geoIDCursor = database.rawQuery("SELECT geoID FROM " + tableName + " WHERE _id = ?", new String[]{"" + id});
        // Two lookups: the geoID by _id in the given table, then its CURRENT row. Null if either
        // lookup finds nothing or CURRENT has more than one row for it.
        Cursor forecastCursor = null;
        if (geoIDCursor.getCount() > 0) {
            geoIDCursor.moveToFirst();
            //get forecast
            forecastCursor = database.rawQuery("SELECT * FROM CURRENT WHERE geoID = ?", new String[]{geoIDCursor.getString(0)});
            geoIDCursor.close();
            if (forecastCursor.getCount() != 1) {
                forecastCursor.close();
                return null;
            }
        } else {
            geoIDCursor.close();
            return null;
        }

        return forecastCursor;
    }

    /**
     * get Current from DB
     *
     * @param geoID geo id
     * @return Cursor
     */
    public Cursor getCurrent(String geoID) {


        Cursor forecastCursor = null;
        // A null geoID returns null without querying.
        if (geoID != null) {
            //get forecast
            forecastCursor = database.rawQuery("SELECT * FROM CURRENT WHERE geoID = ?", new String[]{geoID});

            if (forecastCursor.getCount() != 1) {
                forecastCursor.close();
                return null;
            }
        } else {
            return null;
        }

        return forecastCursor;
    }

    /**
     * get stamps from forecasts
     *
     * @return Cursor or null
     */
    public Cursor getCurrentStamps() {
        Cursor cursor = database.rawQuery("SELECT stamp FROM CURRENT", null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            return cursor;
        }
    }

    /**
     * returns the stored Last-Modified for the given key.
     *
     * @return Last-Modified or null
     */
    public String getLastModified(String key) {

        String lastModified = null;

        Cursor c = database.rawQuery("SELECT * FROM HTTP_HEADERS WHERE key = ?", new String[]{key});
        if (c.getCount() > 0) {
            c.moveToFirst();
            // Reads column 1 as last_modified; this relies on the column order of HTTP_HEADERS.
            lastModified = c.getString(1);
            c.close();
        } else {
            c.close();
        }

        return lastModified;
    }

    /**
     * Get the stored WoMetaData for the given key
     *
     * @param key
     * @return meta data or null
     */
    public String getWoMetaData(String key) {

        String metaData = null;

        Cursor c = database.rawQuery("SELECT * FROM HTTP_HEADERS WHERE key = ?", new String[]{key});
        if (c.getCount() > 0) {
            c.moveToFirst();
            // Reads column 2 as wo_meta_data; this relies on the column order of HTTP_HEADERS.
            metaData = c.getString(2);
            c.close();
        } else {
            c.close();
        }

        return metaData;
    }


    /**
     * Saves the Last-Modified for the given key.
     *
     * @param lastModified
     */
    public void saveLastModified(String key, String lastModified) {

        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("last_modified", lastModified);
        values.put("stamp", DateTimeUtils.currentTimeMillis());

        // Update first and insert only when no row matched, so each key keeps one row. An existing
        // row's wo_meta_data is left untouched here.
        int rowsUpdated = database.update("HTTP_HEADERS", values, "key = ?", new String[]{key});

        if (rowsUpdated <= 0) {
            database.insert("HTTP_HEADERS", null, values);
        }
    }

    /**
     * saves "Last-Modified" and "WO-Meta-Data" for the given key
     *
     * @param key
     * @param lastModified
     * @param metaData
     */
    public void saveHeaders(String key, String lastModified, String metaData) {

        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("last_modified", lastModified);
        values.put("wo_meta_data", metaData);
        values.put("stamp", DateTimeUtils.currentTimeMillis());

        // Same upsert as saveLastModified, but it overwrites all three header values.
        int rowsUpdated = database.update("HTTP_HEADERS", values, "key = ?", new String[]{key});

        if (rowsUpdated <= 0) {
            database.insert("HTTP_HEADERS", null, values);
        }
    }

    /**
     * delete headers
     *
     * @param key key
     */
    public void deleteHeaders(String key) {
        database.delete("HTTP_HEADERS", "key = ?", new String[]{key});
    }

    /**
     * saves server time
     *
     * @param serverTime server time string
     */
    public void saveServerTime(String serverTime) {
        /*
        Replace the stored server time together with the current device time.
		 */
        ContentValues values = new ContentValues();
        values.put("stamp", DateTimeUtils.currentTimeMillis());
        values.put("server_time", serverTime);
        // Delete then insert keeps TIME_SYNC at a single row pairing the server time with the
        // device time it was saved at.
        database.delete("TIME_SYNC", null, null);
        database.insert("TIME_SYNC", null, values);
    }

    /**
     * gets the device time at which the server time was saved
     *
     * @return stamp or 0
     */
    public long getTimeSyncStamp() {

        Cursor cursor = database.rawQuery("SELECT stamp FROM TIME_SYNC", null);
        // No row and more than one row both yield 0.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return 0;
        } else if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            long stamp = cursor.getLong(0);
            cursor.close();
            return stamp;
        } else {
            cursor.close();
            return 0;
        }
    }

    /**
     * Gets the currently saved server time as a Calendar Object.
     *
     * @return Calendar or null
     */
    public Calendar getServerTime() {

        Cursor cursor = database.rawQuery("SELECT server_time FROM TIME_SYNC", null);
        // Null when nothing is saved; parsing the stored string is left to WeatherFormatter.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        } else {
            cursor.moveToFirst();
            String timeString = cursor.getString(0);
            cursor.close();
            return WeatherFormatter.parseCalendar(timeString);
        }
    }

    /**
     * get formatted server time from stamp and saved server time
     *
     * @return formatted time
     */
    public String getFormattedTime() {

        Cursor cursor = database.rawQuery("SELECT * FROM TIME_SYNC", null);
        String timeString;

        // Without a saved server time, the device's current hour is used.
        if (cursor.getCount() == 0) {
            cursor.close();
            return DateTimeUtils.currentHourString();
        }

        try {
            cursor.moveToFirst();
            // Reads column 0 as the server time and column 1 as the device stamp, relying on the
            // column order of TIME_SYNC.
            Date serverTime = DateTimeUtils.defaultFormat().parse(cursor.getString(0));
            long serverTimeStamp = cursor.getLong(1);
            // Server time 10:00 saved when the device read t, and now the device reads t plus 90
            // minutes, gives 11:30. If the device clock has moved back since then, the elapsed
            // time is clamped to 0 and the saved server time is used unchanged.
            long deviceTime = DateTimeUtils.currentTimeMillis();
            //serverTime + (currentTime - device time when the server time was saved) = updated server time
            long newWetterInfoTime = serverTime.getTime() + Math.max(0, deviceTime - serverTimeStamp);
            serverTime.setTime(newWetterInfoTime);
            timeString = DateTimeUtils.hourFormat().format(serverTime);
        } catch (Exception e) {
            // Any parse failure or unreadable column falls back to the device's current hour.
            timeString = DateTimeUtils.currentHourString();
        } finally {
            cursor.close();
        }

        return timeString;
    }

    /**
     * checks whether db accepts version new; always true
     *
     * @param newVersion db version
     */
    public boolean accepts(int newVersion) {
        return true;
    }

    /**
     * New promotions start with last_shown 0 and success false; an update leaves last_shown,
     * success and content as they were.
     */
    public void savePromotion(String id, boolean enabled, String begin, String end, long frequency, String title, String excluded, String buttons) {

        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("enabled", enabled);
        values.put("begin", begin);
        values.put("end", end);
        values.put("frequency", frequency);
        values.put("title", title);
        values.put("excluded", excluded);
        values.put("buttons", buttons);
        values.put("stamp", DateTimeUtils.currentTimeMillis());

        Cursor cursor = database.rawQuery("SELECT * FROM PROMOTIONS WHERE _id = ?", new String[]{id});
        if (cursor.getCount() <= 0) {
            values.put("last_shown", 0);
            values.put("success", false);
            database.insert("PROMOTIONS", null, values);
        } else {
            database.update("PROMOTIONS", values, "_id = ?", new String[]{id});
        }

        cursor.close();
    }

    /**
     * Sets the content of a promotion.
     *
     * @param id      id
     * @param content content
     */
    public void updatePromotionContent(String id, String content) {

        ContentValues values = new ContentValues();
        values.put("content", content);

        database.update("PROMOTIONS", values, "_id = ?", new String[]{id});
    }

    /**
     * Updates the last shown time stamp for promotion with id {@code id}.
     *
     * @param id id
     */
    public void updatePromotionLastShown(String id) {

        ContentValues values = new ContentValues();
        values.put("last_shown", DateTimeUtils.currentTimeMillis());

        database.update("PROMOTIONS", values, "_id = ?", new String[]{id});
    }

    /**
     * sets the success flag of promotion with the given id
     *
     * @param id id
     */
    public void markPromotionSuccess(String id) {

        ContentValues values = new ContentValues();
        values.put("success", true);

        database.update("PROMOTIONS", values, "_id = ?", new String[]{id});
    }

    /**
     * get all promotions
     *
     * @return promotions from database or null
     */
    public Cursor getPromotions() {

        Cursor cursor = database.rawQuery("SELECT * FROM PROMOTIONS", null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        } else {
            return cursor;
        }
    }

    /**
     * delete promotion from database
     *
     * @param id id
     */
    public void deletePromotion(String id) {

        database.delete("PROMOTIONS", "_id = ?", new String[]{id});
    }

    /**
     * persists a ticket promotion
     *
     * @param id             id
     * @param enabled        enabled
     * @param begin          string of date
     * @param end            string of date
     * @param ticketBundleId id of bundle
     * @param daysGranted    days granted
     * @param title          title
     * @param text           text
     * @param label          label
     * @param excluded       excluded
     */
    public void saveTicketPromotion(String id, boolean enabled, String begin, String end, String ticketBundleId, int daysGranted, String title, String text, String label, String excluded) {

        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("enabled", enabled);
        values.put("begin", begin);
        values.put("end", end);
        values.put("excluded", excluded);
        values.put("ticket_bundle_id", ticketBundleId);
        values.put("days_granted", daysGranted);
        values.put("title", title);
        values.put("text", text);
        values.put("label", label);
        values.put("stamp", DateTimeUtils.currentTimeMillis());

        // The table keeps one row: an existing promotion is overwritten whatever its id.
        Cursor cursor = database.rawQuery("SELECT * FROM TICKET_PROMOTION", null);
        if (cursor.getCount() <= 0) {
            database.insert("TICKET_PROMOTION", null, values);
        } else {
            database.update("TICKET_PROMOTION", values, null, null);
        }

        cursor.close();
    }

    /**
     * Returns the ticket promotion.
     *
     * @return cursor
     */
    public Cursor getTicketPromotion() {

        Cursor cursor = database.rawQuery("SELECT * FROM TICKET_PROMOTION", null);
        // More than one row breaks the single-row rule that saveTicketPromotion keeps, so it
        // throws instead of picking one.
        if (cursor.getCount() == 1) {
            return cursor;
        } else if (cursor.getCount() > 1) {
            cursor.close();
            throw new IllegalStateException("too many ticket promotions");
        } else {
            cursor.close();
            return null;
        }
    }
}
