/*
 * Parses JSON text from the server and saves it through WeatherDatabase. storeWeatherData writes
 * one current-weather row per array element inside a single database transaction. It turns parse
 * or database failures into InvalidResponseException with codes 422 and 428. storePromotions reads
 * an object holding a promotions array and a ticket promotion, saves the array inside a
 * transaction through storePromotion, then saves the ticket promotion after that transaction has
 * ended, and reports no errors to its caller.
 */
package de.zenveto.utils.helper;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.http.InvalidResponseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerDataParser {

    public static void storeWeatherData(String response, Context context) throws InvalidResponseException {
        // Null input returns before the database is touched, so no transaction is opened.
        if (response == null) {
            return;
        }
        WeatherDatabase db = WeatherDatabase.getInstance(context.getApplicationContext());
        // markTransactionSuccessful is reached only after every element is saved; a missing key or
        // bad value in any element skips it, and the finally ends the transaction on every path.
        db.beginTransaction();
        try {
            // Taken once before parsing, so all rows from one response share the same timestamp.
            long time = DateTimeUtils.currentTimeMillis();
            JSONArray dataResponse = new JSONArray(response);
            JSONObject dataObject;
            int size = dataResponse.length();
            for (int i = 0; i < size; i++) {
                dataObject = dataResponse.getJSONObject(i);
                // gid, wm, tt, pop, dd and ff are required; a missing fx becomes -1 and a missing
                // flag becomes null.
                db.saveCurrent(dataObject.getString("gid"), dataObject.getString("wm"),
                        dataObject.getInt("tt"), dataObject.getInt("pop"),
                        dataObject.getString("dd"), dataObject.getDouble("ff"),
                        dataObject.has("fx") ? dataObject.getDouble("fx") : -1,
                        dataObject.has("flag") ? dataObject.getString("flag") : null,
                        time);
            }
            db.markTransactionSuccessful();
        } catch (JSONException e) {
            LogCategory.logException(e);
            // The caller can tell the two failures apart by the code carried in the exception, 422
            // for JSON and 428 for SQLite.
            throw new InvalidResponseException(422, e.getMessage());
        } catch (SQLiteException e) {
            LogCategory.logException(e);
            throw new InvalidResponseException(428, e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    public static void storePromotions(Context context, String input) {
        WeatherDatabase db = WeatherDatabase.getInstance(context);
        // Null input, unparseable JSON or a missing promotions array end the method silently
        // through the outer catch.
        if (input != null) try {
            JSONObject response = new JSONObject(input);
            JSONArray promotions = response.getJSONArray("promotions");
            db.beginTransaction();
            try {
                for (int i = 0, l = promotions.length(); i < l; i++) {
                    // storePromotion catches JSONException itself, so one malformed promotion is
                    // logged and skipped while the rest are still saved; any other exception
                    // leaves the loop with the transaction unmarked.
                    storePromotion(db, promotions.getJSONObject(i));
                }
                db.markTransactionSuccessful();
            } catch (Exception e) {
                LogCategory.logException(e);
            } finally {
                db.endTransaction();
            }
            // Runs after endTransaction, so it is outside the transaction; a missing
            // ticket_promotion object makes getJSONObject throw, which the outer catch swallows.
            storeTicketPromotion(db, response.getJSONObject("ticket_promotion"));
        } catch (Exception ignore) {
        }
    }

    private static void storePromotion(WeatherDatabase db, JSONObject promotion) {
        try {
            // isNull is true for a JSON null and for a missing key, so title may be absent;
            // buttons is stored as its JSON text.
            db.savePromotion(
                    promotion.getString("id"),
                    promotion.getBoolean("enabled"),
                    promotion.getString("begin"),
                    promotion.getString("end"),
                    promotion.getLong("frequency"),
                    promotion.isNull("title") ? null : promotion.getString("title"),
                    promotion.getString("excluded"),
                    promotion.getJSONObject("buttons").toString());
        } catch (JSONException e) {
            LogCategory.logException(e);
        }
    }

    private static void storeTicketPromotion(WeatherDatabase db, JSONObject ticketPromotion) {
        try {
            db.saveTicketPromotion(
                    ticketPromotion.getString("id"),
                    ticketPromotion.getBoolean("enabled"),
                    ticketPromotion.getString("begin"),
                    ticketPromotion.getString("end"),
                    ticketPromotion.getString("ticket_bundle_id"),
                    ticketPromotion.getInt("days_granted"),
                    ticketPromotion.isNull("title") ? null : ticketPromotion.getString("title"),
                    ticketPromotion.isNull("text") ? null : ticketPromotion.getString("text"),
                    ticketPromotion.isNull("label") ? null : ticketPromotion.getString("label"),
                    ticketPromotion.getString("excluded"));
        } catch (JSONException e) {
            LogCategory.logException(e);
        }
    }

}
