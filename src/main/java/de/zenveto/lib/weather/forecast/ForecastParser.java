/*
 * Parses one forecast JSON response for a single geoID and writes it into ForecastDatabase in one
 * transaction: day rows, interval rows with slot ids derived from the local hour, the current
 * conditions and the location's meta fields. A JSON or SQLite error is logged and rethrown as
 * InvalidResponseException with code 422 or 428, and the transaction is ended without being marked
 * successful. formatHour turns a slot id into a timestamp string, hourly for the first 48 slots
 * and in six-hour steps after that.
 */
package de.zenveto.lib.weather.forecast;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.helper.ServerDataParser;
import de.zenveto.utils.helper.WeatherFormatter;
import de.zenveto.utils.http.InvalidResponseException;

import java.text.DateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for the weather forecast.
 */
public class ForecastParser extends ServerDataParser {

    /**
     * Importiert den übergebenen JSON-Text und speichert
     * alle enthaltenen Prognosen.
     *
     * @param content -    Der JSON-Text, der die zu verarbeitenden Daten enthält.
     * @param context -    Der Kontext, aus dem heraus der Parser aufgerufen wurde.
     */
    public static void parse(final String content, Context context) throws InvalidResponseException {

        // A null content is ignored: nothing is written and no exception is thrown.
        if (content != null) {
            ForecastDatabase db = ForecastDatabase.getInstance(context.getApplicationContext());

            try {
                // Opened before parsing so every write below is committed together at
                // markTransactionSuccessful or not at all.
                db.beginTransaction();

                final JSONObject root = new JSONObject(content);

                // REFERENZ
                String geoID = root.getString("gid");

                Calendar localTime = WeatherFormatter.parseIsoCalendar(root.getString("local_date"));
                // Adding 15 minutes and zeroing the seconds pushes a time just before the full
                // hour into the next one, e.g. 13:50:30 becomes 14:05:00, so the hour of day
                // becomes 14.
                localTime.add(Calendar.MINUTE, 15);
                localTime.set(Calendar.SECOND, 0);
                localTime.set(Calendar.MILLISECOND, 0);

                // One stamp taken here is shared by all day, interval and current rows of this
                // import.
                long stamp = DateTimeUtils.currentTimeMillis();

                JSONArray days = root.getJSONArray("days");
                JSONArray forecast = root.getJSONArray("intervals");

                // Shift the start hour when the interval count does not reach 72 hours.
                final int forecastIntervalCount = 72 - localTime.get(Calendar.HOUR_OF_DAY) - forecast.length();
                // The difference is how far the slots fall short of ending at 72: hour 14 with 58
                // intervals gives 0, while hour 14 with 60 intervals gives -2 and moves localTime
                // back to 12, so ids 12 to 71 are written. Because localTime itself moves, the day
                // dates, currentHour and updateLocation all use the shifted time.
                if(forecastIntervalCount != 0) {
                    Log.e("Parser", "interval correction");
                    localTime.add(Calendar.HOUR_OF_DAY, forecastIntervalCount);
                }

                // Days are indexed from 0 and dated by day offset from the corrected local time; a
                // missing pd, rr or flag becomes null, and a missing fx becomes -1, which
                // insertDay stores as NULL.
                for (int i = 0; i < days.length(); i++) {
                    JSONObject day = days.getJSONObject(i);
                    db.insertDay(
                            i,
                            geoID,
                            WeatherFormatter.formatDayOffset(localTime, i),
                            stamp,
                            day.getString("wm"),
                            day.getInt("tn"),
                            day.getInt("tx"),
                            day.getInt("pop"),
                            day.has("pd")?day.getString("pd"):null,
                            day.has("rr")?day.getString("rr"):null,
                            day.getString("dd"),
                            day.getDouble("ff"),
                            day.has("fx")?day.getDouble("fx"):-1,
                            day.has("flag")?day.getString("flag"):null,
                            day.getInt("sd"),
                            day.getString("sr"),
                            day.getString("ss"),
                            day.isNull("sn")?null:day.getString("sn")
                    );
                }

                // First slot id; slots below it from an earlier import are not replaced, and
                // getIntervals skips them through currentHour.
                int currentHour = localTime.get(Calendar.HOUR_OF_DAY);

                // The slot id is index plus currentHour and formatHour gets the same id, so ids
                // below 48 are clock hours over two days and higher ids are six-hour blocks.
                for(int i = 0; i < forecast.length(); i++) {
                    JSONObject hour = forecast.getJSONObject(i);
                    db.insertInterval(
                            i + currentHour,
                            geoID,
                            formatHour(localTime, i + currentHour),
                            stamp,
                            hour.getString("wm"),
                            hour.getInt("tt"),
                            hour.getInt("pop"),
                            hour.has("pd")?hour.getString("pd"):null,
                            hour.has("rr")?hour.getString("rr"):null,
                            hour.getString("dd"),
                            hour.getDouble("ff"),
                            hour.has("fx")?hour.getDouble("fx"):-1,
                            hour.has("flag")?hour.getString("flag"):null,
                            hour.isNull("sn")?null:hour.getString("sn")
                    );
                }

                // Save current weather data
                JSONObject current = root.getJSONObject("current");
                // saveCurrent and updateLocation run in the same transaction, so the current
                // conditions and currentHour change together with the forecast rows.
                db.saveCurrent(geoID, current.getString("wm"), current.getInt("tt"), current.getInt("pop"),
                        current.getString("dd"), current.getDouble("ff"), current.has("fx")?current.getDouble("fx"):-1,
                        current.has("flag")?current.getString("flag"):null, stamp);

                // Update meta info of location
                db.updateLocation(geoID, localTime, root.getBoolean("ski_available"), root.getString("timezone_utc_offset"));

                // Den Daten-Update-Prozess erfolgreich beenden.
                db.markTransactionSuccessful();

            } catch (JSONException e) {
                LogCategory.logException(e);
                throw new InvalidResponseException(422, e.getMessage());
            } catch (SQLiteException e) {
                LogCategory.logException(e);
                throw new InvalidResponseException(428, e.getMessage());
            } finally {
                // Runs on success and on both error paths; without markTransactionSuccessful the
                // writes are not committed.
                db.endTransaction();
            }
        }
    }

    /**
     * Converts a slot id into a date string in the default format, on a UTC calendar started from
     * c's instant, so the hours set are UTC hours. Ids 0 to 47 set the hour directly on day 0 or
     * 1, e.g. 30 gives day 1 at 06:00. From 48 on each id covers six hours, with number = id - 48,
     * day = number / 4 + 2 and hour = number % 4 * 6 + 3. So 53 gives day 3 at 09:00 and 71 gives
     * day 7 at 21:00.
     */
    private static String formatHour(Calendar c, int hourIntervalOffset) {
        DateFormat dateFormat = DateTimeUtils.defaultFormat();
        Calendar forecastDate = DateTimeUtils.utcCalendar();
        forecastDate.setTime(c.getTime());
        if (hourIntervalOffset < 48) {
            forecastDate.add(Calendar.DAY_OF_YEAR, hourIntervalOffset >= 24 ? 1 : 0);
            forecastDate.set(Calendar.HOUR_OF_DAY, hourIntervalOffset % 24 );
            forecastDate.set(Calendar.MINUTE, 0);
            return dateFormat.format(forecastDate.getTime());
        } else {
            int number = hourIntervalOffset - 48;
            forecastDate.add(Calendar.DAY_OF_YEAR, number /4 + 2);
            forecastDate.set(Calendar.HOUR_OF_DAY, number %4 * 6 + 3);
            forecastDate.set(Calendar.MINUTE, 0);
            return dateFormat.format(forecastDate.getTime());
        }
    }
}
