/*
 * Forecast-specific layer over WeatherDatabase that stores daily and hourly forecast rows in the
 * DAY and INTERVAL tables, keyed by slot _id and geoID. Location hooks add 24 empty interval rows
 * when a geoID has no current data. Removing a location also deletes its two cached radar snippet
 * images and, once no LOCATION or LOCATION_DYNAMIC row still uses the geoID, its DAY, INTERVAL and
 * CURRENT rows. ForecastParser fills the tables through insertDay, insertInterval and
 * updateLocation inside one transaction, and getDays and getIntervals read them back.
 */
package de.zenveto.lib.weather.forecast;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import de.zenveto.lib.weather.R;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.helper.WeatherFormatter;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ForecastDatabase extends WeatherDatabase {

    /**
     * Uses ForecastDbHelper so the DAY and INTERVAL tables are created and upgraded along with the
     * base schema.
     */
    protected ForecastDatabase(Context context) {
        super(context, new ForecastDbHelper(context));
    }

    protected ForecastDatabase(Context context,
            SQLiteOpenHelper db) {
        super(context, db);
    }

    /**
     * Lazily builds the shared instance on the first call and opens it; later calls return that
     * same object and ignore their context argument. synchronized keeps two threads from each
     * creating one.
     */
    public static synchronized ForecastDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ForecastDatabase(context);
            ((ForecastDatabase) instance).open();
        }

        return (ForecastDatabase) instance;
    }

    /**
     * Adds placeholder hours after the base insert. A result of -1 skips them, a missing geoID key
     * is only printed, and the base result is returned either way.
     */
    @Override
    public int insertLocation(JSONObject data, String icaoCode, Context c,
            boolean newTown) {
        int result = super.insertLocation(data, icaoCode, c, newTown);

        // Create empty hourly intervals for a location without data.

        if (result != -1) {
            try {
                String geoId = data.getString("geoID");
                // Placeholders are written only when hasCurrent reports no current data for the
                // geoID, so stored intervals of a geoID that already has current weather are not
                // overwritten by replace.
                if (!hasCurrent(geoId)) {

                    for (int i = 0; i < 24; i++) {
                        // Ids 0 to 23 match the hour slots that getIntervals compares with
                        // currentHour; every text field is empty, every number 0, and fx 0 is
                        // stored as 0, not NULL.
                        insertInterval(i, geoId, "", 0, "", 0, 0, "", "", "", 0, 0,"","");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Unlike insertLocation, the placeholders are added whatever the base result is, inside their
     * own transaction; any exception is logged and swallowed so the base result is still returned.
     */
    @Override
    public int saveLocation(JSONObject data, String icaoCode, Context c,
            boolean newTown, boolean geoLocation) {
        int result = super.saveLocation(data, icaoCode, c, newTown, geoLocation);

        try {
            beginTransaction();
            String geoId = data.getString("geoID");
            if (!hasCurrent(geoId)) {
                for (int i = 0; i < 24; i++) {
                    insertInterval(i, geoId, "", 0, "", 0, 0, "", "", "", 0, 0,"","");
                }
            }
            markTransactionSuccessful();
        } catch(Exception e) {
            LogCategory.logException(e);
        } finally {
            // Runs even after an exception, so the transaction opened above is always closed.
            endTransaction();
        }

        return result;
    }

    /**
     * When the base update changes at least one row, the two cached radar snippet images are
     * removed, and each file's headers are deleted only if that file was actually removed.
     */
    @Override
    public int updateLocationCoordinates(Context c, String geoID, String name, float lon, float lat) {
        int result = super.updateLocationCoordinates(c, geoID, name, lon, lat);
        if(result > 0) {
            File saveDir = c.getDir("WORegenradarSnippet", Context.MODE_PRIVATE);

            // Names are geoID plus the name with every slash removed plus 0.png or 1.png, e.g.
            // geoID 123 and name A/B give 123AB0.png; a kept slash would be read as a directory
            // separator.
            String imageName0 = geoID + name.replace("/", "") + "0.png";
            String imageName1 = geoID + name.replace("/", "") + "1.png";

            File file0 = new File(saveDir, imageName0);
            File file1 = new File(saveDir, imageName1);

            if (file0.delete()) {
                deleteHeaders(imageName0);
            }

            if (file1.delete()) {
                deleteHeaders(imageName1);
            }
        }

        return result;
    }

    /**
     * Returns true whenever accepts allows the location, even if no LOCATION row has that _id;
     * when accepts refuses, a toast is shown and false is returned with nothing deleted.
     */
    @Override
    public boolean deleteLocation(int location, Fragment caller) {

        boolean status = false;

        if (accepts(location)) {

            Cursor cursor = database.rawQuery(
                    "SELECT * FROM LOCATION WHERE _id = ?", new String[] {
                        "" + location
                    });

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Column 1 of the LOCATION row is read as the geoID and column 5 is joined into
                // the snippet file names, matching the naming in updateLocationCoordinates.
                String geoId = cursor.getString(1);
                // getActivity is called on the fragment, so the caller must be attached to an
                // activity at this point.
                File saveDir = caller.getActivity().getDir("WORegenradarSnippet", Context.MODE_PRIVATE);

                String imageName0 = cursor.getString(1) + cursor.getString(5).replace("/", "") + "0.png";
                String imageName1 = cursor.getString(1) + cursor.getString(5).replace("/", "") + "1.png";

                File file0 = new File(saveDir, imageName0);
                File file1 = new File(saveDir, imageName1);

                // If deleting files succeeds also delete headers

                if (file0.delete()) {
                    deleteHeaders(imageName0);
                }

                if (file1.delete()) {
                    deleteHeaders(imageName1);
                }

                // The location row must be gone before removeOrphanData, which deletes only when
                // no LOCATION or LOCATION_DYNAMIC row still has this geoID.
                cursor.close();
                super.deleteLocation(location, caller);
                removeOrphanData(geoId); // If other locations are using the data, the removal will be ignored.
            } else {
                cursor.close();
            }
            status = true;

        } else {
            Toast.makeText(caller.getActivity(),
                    R.string.search_message_widget_exists_for_location,
                    Toast.LENGTH_LONG).show();
        }

        return status;
    }

    /**
     * Checks LOCATION and LOCATION_DYNAMIC. A geoID still referenced from either keeps its forecast
     * rows.
     */
    private void removeOrphanData(String geoId) {
        // UNION ALL returns one row per referencing location in either table, so any count above
        // zero keeps the data.
        Cursor cursor = database.rawQuery("SELECT geoID FROM LOCATION WHERE geoID = ? UNION ALL SELECT geoID FROM LOCATION_DYNAMIC WHERE geoID = ?", new String[]{geoId, geoId});
        if (cursor.getCount() <= 0) {
            database.delete("DAY", "geoID = ?", new String[] { geoId });
            database.delete("INTERVAL", "geoID = ?", new String[] { geoId });
            database.delete("CURRENT", "geoID = ?", new String[] { geoId });
        }
        cursor.close();
    }

    /**
     * Writes one forecast slot with replace, so a row with the same (_id, geoID) primary key is
     * overwritten rather than duplicated; ForecastParser passes the slot number as id.
     */
    public void insertInterval(int id, String geoID, String date, long stamp,
                               String symbol, int tt, int pop, String pd, String rr, String dd, double ff,
                               double fx, String flag, String sn) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("geoID", geoID);
        values.put("stamp", stamp);
        values.put("date", date);
        values.put("symbol", symbol);
        values.put("tt", tt);
        values.put("pop", pop);
        values.put("dd", dd);
        values.put("ff", ff);
        // An fx of -1 means the source had no fx value and is stored as SQL NULL.
        values.put("fx", (fx != -1) ? fx : null);
        values.put("flag", flag);
        values.put("pd", pd);
        values.put("rr", rr);
        values.put("sn", sn);
        database.replace("INTERVAL", "fx,flag,pd,rr,sn", values); // nullColumnHack
    }

    /**
     * Same replace behaviour as insertInterval, keyed by day index and geoID, with the daily
     * fields tn, tx, sd, sr and ss in place of tt.
     */
    public void insertDay(int id, String geoID, String date, long stamp,
            String symbol, int tn, int tx, int pop, String pd, String rr, String dd, double ff,
            double fx, String flag, int sd, String sr, String ss, String sn) {

        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("geoID", geoID);
        values.put("stamp", stamp);
        values.put("date", date);
        values.put("symbol", symbol);
        values.put("tn", tn);
        values.put("tx", tx);
        values.put("pop", pop);
        values.put("dd", dd);
        values.put("ff", ff);
        values.put("sd", sd);
        values.put("sr", sr);
        values.put("ss", ss);
        values.put("fx", (fx != -1) ? fx : null);
        values.put("flag", flag);
        values.put("pd", pd);
        values.put("rr", rr);
        values.put("sn", sn);
        database.replace("DAY", "fx,flag,pd,rr,sn", values); // nullColumnHack
    }

    /**
     * Both location tables are updated because a geoID can have rows in LOCATION, LOCATION_DYNAMIC
     * or both; currentHour, 0 to 23, is what getIntervals later uses as its first slot.
     */
    public void updateLocation(String geoID, Calendar time, boolean skiAvailable, String timeZone) {
        ContentValues values = new ContentValues();
        values.put("currentHour", time.get(Calendar.HOUR_OF_DAY));
        values.put("localTime", WeatherFormatter.formatDayOffset(time, 0));
        values.put("skiAvailable", skiAvailable);
        values.put("timeZone", timeZone);
        database.update("LOCATION", values, "geoID = ?", new String[] {
                geoID
        });
        database.update("LOCATION_DYNAMIC", values, "geoID = ?", new String[] {
                geoID
        });
    }

    /**
     * Sets the fetch stamp of every row with this geoID in both location tables to the current
     * time.
     */
    public void updateStamp(String geoID) {
        ContentValues values = new ContentValues();
        values.put("stamp", DateTimeUtils.currentTimeMillis());
        database.update("LOCATION", values, "geoID = ?", new String[] {
                "" + geoID
        });
        database.update("LOCATION_DYNAMIC", values, "geoID = ?", new String[] {
                "" + geoID
        });
    }

    /**
     * Rows come back in day order; an empty result is closed and null is returned, so callers must
     * check for null and close a non-null cursor.
     */
    public Cursor getDays(String geoId) {
        Cursor cursor = database.rawQuery("SELECT * FROM DAY WHERE geoID = ? ORDER BY _id", new String[] {geoId});

        if(cursor.getCount() <= 0) {
            cursor.close();
            cursor = null;
        }

        return cursor;
    }

    /**
     * id is the _id of the location row, not the geoID, and dynamic picks the table that holds it.
     * Only slots at or after that row's currentHour are returned, e.g. currentHour 14 yields slots
     * 14, 15 and on. Without a matching location row the subquery is NULL and no rows come back.
     * The table name is concatenated only from the two fixed literals.
     */
    public Cursor getIntervals(String geoId, int id, boolean dynamic) {
        String location = dynamic?"LOCATION_DYNAMIC":"LOCATION";

        return database.rawQuery("SELECT * FROM INTERVAL WHERE geoID = ? AND _ID >= (SELECT currentHour FROM " + location + " WHERE _id = ?) ORDER BY _id", new String[]{
                geoId, ""+id
        });
    }
}
