/*
 * Fetches report files and warning text from a backend through signed URLs built by the inherited
 * helpers. Reports are written by a file handler and can use conditional requests; warnings come
 * back as a string.
 */
package de.zenveto.lib.wetterapp.net;

import android.content.Context;

import de.zenveto.lib.weather.fetch.WeatherApi;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.http.CoordinateRounder;
import de.zenveto.utils.http.FileResponseHandler;
import de.zenveto.utils.http.InvalidResponseException;
import de.zenveto.utils.http.NetworkException;
import de.zenveto.utils.http.TextResponseReader;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class WarningsApi extends WeatherApi {

    private static final String WARNINGS_URL = "https://api" + ENV_SUFFIX + ".zenveto.de/app/warnings?";
    private static final String TICKER_URL = "http://api" + ENV_SUFFIX + ".zenveto.de/wetterticker?posts=1";
    public static final CoordinateRounder COORD_FORMAT = new CoordinateRounder(0.01, 2);

    /**
     * Returns true when the get succeeds or the server answers 304 Not Modified. Other invalid
     * responses give false, and network errors are logged and give false.
     */
    public static boolean fetchReport(Context context, String id, boolean forceUpdate) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("sid", "wotexte");
        params.put("type", id);

        Map<String, String> header = new HashMap<>();
        boolean result = false;

        // Without forceUpdate, sends the stored last-modified value for this id as
        // If-Modified-Since. With forceUpdate, or with no stored value, the request is
        // unconditional.
        if (!forceUpdate) {
            String lastUpdate = WidgetDatabase.getInstance(context.getApplicationContext()).getLastModified(id);
            if (lastUpdate != null)
                header.put("If-Modified-Since", lastUpdate);
        }

        try {
            // Builds the URL on the inherited WEATHER_URL. The TreeMap keeps the parameter keys in
            // sorted order.
            String url = buildSignedUrl(context, WEATHER_URL, params);
            result = WetterApplication.getApiClient().get(url, new FileResponseHandler(context, "WOreports", id + ".html", id), header);
        } catch (InvalidResponseException exc) {
            if (exc.getCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                result = true;
            }
        }  catch (NetworkException e) {
            LogCategory.logException(e);
        }

        return result;
    }

    /**
     * Rounds the coordinates with COORD_FORMAT. Returns the response text, or null after a
     * NetworkException is logged.
     */
    public static String fetchWarnings(Context context, double lat, double lon) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("lat", formatCoordinate(lat, COORD_FORMAT));
        params.put("lon", formatCoordinate(lon, COORD_FORMAT));

        String result = null;

        try {
            String url = buildSignedUrl(context, WARNINGS_URL, params);
            result = WetterApplication.getApiClient().get(url, new TextResponseReader());
        }  catch (NetworkException e) {
            LogCategory.logException(e);
        }

        return result;
    }
}
