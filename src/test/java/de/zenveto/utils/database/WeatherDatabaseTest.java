/*
 * Exercises WeatherDatabase through a Robolectric application context: inserting, ordering,
 * reading and deleting saved places, storing current weather through ServerDataParser, merging a
 * second promotion update into the first, and opening a database file written in an older schema.
 * Each test runs after TestApp.resetSingletons and then obtains the database with getInstance. The
 * counts the tests assert, such as two ordered places, assume no rows survive from another test.
 * The tests read cursor columns by position or by name, so they also pin down the column layout of
 * the location, current-weather and promotion queries.
 */
package de.zenveto.utils.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.zenveto.testing.TestApp;
import de.zenveto.utils.helper.ServerDataParser;
import de.zenveto.utils.http.InvalidResponseException;
import de.zenveto.utils.location.GIDLocation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local database: schema, saved locations, current weather, promotions and the upgrade path.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherDatabaseTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        TestApp.resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds the place JSON that insertLocation takes. Only geoID, the name and the latitude vary;
     * the longitude, altitude and state fields are fixed. subLocationName is set to
     * JSONObject.NULL, so the key is present but holds null.
     */
    private static JSONObject place(String geoId, String name, double lat) throws Exception {
        return new JSONObject().put("geoID", geoId).put("latitude", lat).put("longitude", 13.4).put("altitude", 34)
                .put("geoName", name).put("locationName", name).put("subLocationName", JSONObject.NULL)
                .put("stateName", "Deutschland").put("subStateName", "Land").put("stateID", "DE").put("subStateID", "DE-X");
    }

    @Test
    public void savedLocationsKeepTheirOrderAndDeletionIsReported() throws Exception {
        WeatherDatabase db = WeatherDatabase.getInstance(context);
        // For a new geoID, insertLocation returns the new row id. These ids are what
        // updateLocationPositions, getLocationById and deleteLocation take later in the test.
        int berlin = db.insertLocation(place("100", "Berlin", 52.5), "Berlin", context, false);
        int hamburg = db.insertLocation(place("200", "Hamburg", 53.5), "Hamburg", context, false);
        // the same place again only moves it
        assertEquals(-1, db.insertLocation(place("100", "Berlin", 52.6), "Berlin", context, false));

        // The array gives the new order by row id, so Hamburg comes first. Column 0 of the ordered
        // cursor is the row id, which is why the check compares it with hamburg.
        db.updateLocationPositions(new int[]{hamburg, berlin}, context);
        Cursor ordered = db.getLocationsOrdered();
        assertEquals(2, ordered.getCount());
        ordered.moveToFirst();
        assertEquals(hamburg, ordered.getInt(0));
        ordered.close();

        // Reading Berlin back gives latitude 52.6. The repeated insert with the same geoID
        // returned -1 but still overwrote the stored coordinates.
        GIDLocation location = new GIDLocation(db.getLocationById(berlin), false);
        assertEquals("Berlin", location.getName());
        assertEquals("100", location.getGeoId());
        assertEquals(52.6, location.getLatitude(), 0.001);

        final List<Integer> deleted = new ArrayList<>();
        // The listener is added after the inserts, so it only hears the deletion; the list
        // collects each id handed to it.
        db.addListener(deleted::add);
        // deleteLocation gets null as its second argument. The listener must be called once,
        // before the call returns, with berlin's id, and getLocationById must then return null.
        db.deleteLocation(berlin, null);
        assertEquals(1, deleted.size());
        assertEquals(berlin, (int) deleted.get(0));
        assertNull(db.getLocationById(berlin));
    }

    @Test
    public void currentWeatherIsStoredPerPlaceAndABadBatchStoresNothing() throws Exception {
        WeatherDatabase db = WeatherDatabase.getInstance(context);
        int berlin = db.insertLocation(place("100", "Berlin", 52.5), "Berlin", context, false);
        // a new place gets an empty current row
        Cursor current = db.getCurrentForTable("LOCATION", berlin);
        // Column 2 of the current row holds the weather symbol. For a place with no weather stored
        // yet it is the empty string, not null.
        current.moveToFirst();
        assertEquals("", current.getString(2));
        current.close();

        // The batch is a JSON array keyed by gid, which matches the geoID passed to place(). tt
        // fills column 3, and since there is no gust key, column 7 stays null.
        ServerDataParser.storeWeatherData("[{\"gid\":\"100\",\"wm\":\"so____\",\"tt\":21,\"pop\":10,\"dd\":\"sw\",\"ff\":3.5}]", context);
        current = db.getCurrent("100");
        current.moveToFirst();
        assertEquals("so____", current.getString(2));
        assertEquals(21, current.getInt(3));
        assertTrue(current.isNull(7)); // no gusts given
        current.close();

        try {
            // The first entry of this batch is complete, but the second holds only a gid.
            // storeWeatherData must throw InvalidResponseException with code 422. The read below
            // shows Berlin still holding the first batch's values, so nothing from a refused batch
            // is written.
            ServerDataParser.storeWeatherData("[{\"gid\":\"100\",\"wm\":\"bw____\",\"tt\":5,\"pop\":0,\"dd\":\"n\",\"ff\":1},{\"gid\":\"200\"}]", context);
            fail("a row without values must be refused");
        } catch (InvalidResponseException e) {
            assertEquals(422, e.getCode());
        }
        current = db.getCurrent("100");
        current.moveToFirst();
        assertEquals("so____", current.getString(2));
        current.close();
    }

    @Test
    public void aPromotionUpdateKeepsWhatTheAppRecorded() {
        // Template with one complete promotion whose title String.format fills in, one entry
        // holding only an id, and a ticket promotion with days_granted 7 and null title, text and
        // label.
        String promo = "{\"promotions\":[{\"id\":\"p1\",\"enabled\":true,\"begin\":\"2020-01-01T00:00:00\",\"end\":\"2040-01-01T00:00:00\","
                + "\"frequency\":3,\"title\":\"%s\",\"excluded\":\"\",\"buttons\":{}},{\"id\":\"broken\"}],\"ticket_promotion\":{\"id\":\"t1\","
                + "\"enabled\":true,\"begin\":\"2020-01-01T00:00:00\",\"end\":\"2040-01-01T00:00:00\",\"ticket_bundle_id\":\"b\","
                + "\"days_granted\":7,\"title\":null,\"text\":null,\"label\":null,\"excluded\":\"\"}}";
        ServerDataParser.storePromotions(context, String.format(promo, "Old"));
        WeatherDatabase db = WeatherDatabase.getInstance(context);
        // A success is recorded for p1 between the two stores. The second store must update that
        // row so that the title becomes New while success stays 1.
        db.markPromotionSuccess("p1");
        ServerDataParser.storePromotions(context, String.format(promo, "New"));

        Cursor promotions = db.getPromotions();
        assertEquals(1, promotions.getCount()); // the broken entry is skipped
        promotions.moveToFirst();
        assertEquals("New", promotions.getString(promotions.getColumnIndex("title")));
        assertEquals(1, promotions.getInt(promotions.getColumnIndex("success")));
        promotions.close();
        // The ticket promotion comes from its own query. moveToFirst returning true shows it was
        // stored despite its null texts.
        Cursor ticket = db.getTicketPromotion();
        assertTrue(ticket.moveToFirst());
        assertEquals(7, ticket.getInt(ticket.getColumnIndex("days_granted")));
        ticket.close();
    }

    @Test
    public void aVersion3DatabaseIsUpgradedWithItsLocations() {
        context.deleteDatabase("WetterApp2.db"); // the app's start may have made a new one
        // Builds the older schema by hand: four tables, a LOCATION table with no displayName
        // column, and one Berlin row. The file is stamped version 3, so the next open through
        // WeatherDatabase has to upgrade it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("WetterApp2.db"), null);
        old.execSQL("CREATE TABLE LOCATION (_id INTEGER PRIMARY KEY AUTOINCREMENT, geoID TEXT NOT NULL, stamp TEXT NOT NULL, "
                + "local_time TEXT, current_hour TEXT, name TEXT NOT NULL, country TEXT NOT NULL, state TEXT NOT NULL, "
                + "zip INTEGER, lat REAL, lon REAL, pos INTEGER)");
        old.execSQL("CREATE TABLE CURRENT (geoID TEXT NOT NULL, stamp TEXT NOT NULL, symbol TEXT NOT NULL, tt INTEGER NOT NULL, "
                + "pop INTEGER, dd TEXT NOT NULL, ff INTEGER, fx INTEGER, flag TEXT)");
        old.execSQL("CREATE TABLE LAST_MODIFIED (key TEXT NOT NULL, last_modified TEXT NOT NULL, stamp INTEGER)");
        old.execSQL("CREATE TABLE TIME_SYNC (server_time INTEGER, stamp INTEGER)");
        old.execSQL("INSERT INTO LOCATION (geoID, stamp, name, country, state, zip, lat, lon, pos) "
                + "VALUES ('100', '0', 'Berlin', 'Deutschland', 'Berlin', 10115, 52.5, 13.4, 1)");
        old.setVersion(3);
        old.close();

        // getInstance opens the file written above. After the upgrade, the old row is readable
        // through getLocationsOrdered, with its name in the displayName column.
        WeatherDatabase db = WeatherDatabase.getInstance(context);
        Cursor locations = db.getLocationsOrdered();
        locations.moveToFirst();
        assertEquals("Berlin", locations.getString(locations.getColumnIndex("displayName")));
        locations.close();
        // No promotions exist after the upgrade, and getPromotions returns null rather than an
        // empty cursor.
        assertNull(db.getPromotions());
        // hasLocation gets the stored geoID 100 with a name other than the stored one and must
        // report false.
        assertFalse(db.hasLocation("100", "Hamburg"));
    }
}
