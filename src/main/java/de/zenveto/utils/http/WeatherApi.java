/*
 * Builds request URLs for the weather backend, runs them through the application's shared API
 * client, and either returns raw JSON or stores the parsed result. Search and autosuggest use
 * appendParams, which only encodes the parameters. Current-weather and promotion requests use
 * buildSignedUrl, which also adds a server-time stamp and a checksum. Parameters sit in a TreeMap,
 * so keys always appear in sorted order, and that order is the one the checksum covers. The public
 * methods report failure by returning false or null after logging.
 */
package de.zenveto.utils.http;

import android.content.Context;
import android.database.Cursor;

import de.zenveto.utils.AppServices;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.R;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.helper.ServerDataParser;
import de.zenveto.utils.database.WeatherDatabase;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.TreeMap;

public class WeatherApi {

	/**
	 * Steps of 0.001: 52.52437 / 0.001 rounds to 52524, giving "52.524".
	 */
	public static final CoordinateRounder FINE_ROUNDING  = new CoordinateRounder(0.001, 3);
	/**
	 * Steps of 0.025 with three decimals: 52.52437 / 0.025 = 2100.97, which rounds to 2101, and
	 * 2101 times 0.025 gives "52.525".
	 */
	public static final CoordinateRounder COARSE_ROUNDING = new CoordinateRounder(0.025, 3);

	/**
	 * Environment-specific suffix
	 * <p> 1. Dev-Server = "-dev"
	 *     2. Stage-Server = "-stage"
	 *     3. Live-Server = ""
	 */
	protected final static String ENV_SUFFIX =
			WetterApplication.isDevServerEnabled() ? "-dev" :
			WetterApplication.isStageServerEnabled() ? "-stage" : "";

	/**
	 * base url for weather data
	 */
	protected static final String WEATHER_URL = "https://api" + ENV_SUFFIX + ".forecast.example/weatherapp?";

	/**
	 * base URL for search queries
	 */
	protected static final String SEARCH_URL = "https://api" + ENV_SUFFIX + ".forecast.example/search?";

	/**
	 * base URL for autosuggest queries
	 */
	protected static final String AUTOSUGGEST_URL = "https://api" + ENV_SUFFIX + ".forecast.example/autosuggest?";

	/**
	 * Current weather for a list of geo IDs, always requested with a signed URL.
	 */
	private static final String CURRENT_URL = "https://api" + ENV_SUFFIX + ".forecast.example/app/weather/current?";

	private static final String PROMO_URL = "https://api" + ENV_SUFFIX + ".forecast.example/app/promo?";

	/**
	 * Appends each entry as key=value& and then drops the final '&'. Values are UTF-8 encoded with
	 * '+' turned into %20, so {lang:"en", name:"New York"} gives "...lang=en&name=New%20York". A
	 * null or empty value throws code 412 before any request is sent.
	 */
	protected static String appendParams(final Context context, String request, TreeMap<String, String> params)
			throws InvalidResponseException {
		for (Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() == null || entry.getValue().isEmpty()) {
				throw new InvalidResponseException(HttpURLConnection.HTTP_PRECON_FAILED, entry.getKey() + " is empty.");
			}
			try {
				final String value_encoded = URLEncoder.encode(entry.getValue(), "UTF-8").replace("+", "%20");
				request = request +  entry.getKey() + "=" + value_encoded + "&";
			} catch (UnsupportedEncodingException e) {
				request = request +  entry.getKey() + "=" + entry.getValue() + "&";
			}
		}
		//remove last &
		request = request.substring(0, request.length()-1);
		return request;
	}

	/**
	 * Adds bev=9 and the stored server time as date, then walks the sorted map once. Each encoded
	 * pair goes onto the URL, and each raw value plus '|' goes onto the signature text. A fixed
	 * suffix is added, and the text is MD5-hashed, hex-encoded and sent as checksum. For example,
	 * {gid_list:"A,B"} hashes "9|<date>|A,B|" plus the suffix, because bev < date < gid_list.
	 */
	public static String buildSignedUrl(final Context context, String request, TreeMap<String,String> params)
			throws InvalidResponseException {
		final WeatherDatabase database = WeatherDatabase.getInstance(context);

		long timeJobLastRun = database.getTimeSyncStamp();
		// check whether the server timejob was executed for a long time
		if (DateTimeUtils.currentTimeMillis() - timeJobLastRun > 3 * 1000 * 60 * 60) {
			refreshServerTime(context);
		}

		String time = database.getFormattedTime();
		params.put("bev", "9");
		params.put("date", time);
		String signature = "";
		for (Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() == null || entry.getValue().isEmpty()) {
				throw new InvalidResponseException(HttpURLConnection.HTTP_PRECON_FAILED, entry.getKey() + " is empty.");
			}
			signature = signature + entry.getValue() + "|";
			try {
				final String value_encoded = URLEncoder.encode(entry.getValue(), "UTF-8").replace("+", "%20");
				request = request + entry.getKey() + "=" + value_encoded + "&";
			} catch (UnsupportedEncodingException e) {
				request = request +  entry.getKey() + "=" + entry.getValue() + "&";
			}
		}

		signature = signature + "aWNuMGRqMGV0dGR3cHpt";
		try {
			final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(signature.getBytes(),0, signature.length());
			signature = AppServices.toHex(messageDigest.digest());
			// used for creating signature for encoded url
			signature = URLEncoder.encode(signature,"UTF-8");
		} catch (Exception e) {
			LogCategory.logException(e);
			throw new InvalidResponseException(HttpURLConnection.HTTP_PRECON_FAILED, e.getMessage());
		}finally{
			params.clear();
		}
		request = request + "checksum=" + signature;
		return request;
	}

	/**
	 * Fetches the server's date text with a plain GET that must revalidate any cached copy, and
	 * saves it only if it parses with the default format. On a network error or unparsable text,
	 * the stored time is left unchanged.
	 */
	protected static void refreshServerTime(final Context context) {
		final String request = WEATHER_URL + "sid=date";
		try {
			WetterApplication.getGoogleAnalytics().startTimer("servertime");
			final String serverTimeJson = WetterApplication.getApiClient()
					.get(request, new TextResponseReader());
			WetterApplication.getGoogleAnalytics().stopTimer("servertime");
			if (isValidDate(serverTimeJson)) {
				WeatherDatabase.getInstance(context).saveServerTime(serverTimeJson);
			}
		} catch (NetworkException e) {
			LogCategory.logException(e);
		}

	}

	private static boolean isValidDate(String aDate) {
		try {
			DateTimeUtils.defaultFormat().parse(aDate);
		} catch (ParseException e) {
			LogCategory.logException(e);
			return false;
		}
		return true;
	}

	/**
	 * Reads the geoID column of every cursor row, sorts the IDs and joins them with commas, so
	 * rows B7 and A3 give "A3,B7". Sorting gives the same set of locations the same gid_list
	 * whatever the row order. The JSON returned for the signed request goes to ServerDataParser.
	 */
	public static boolean updateLocations(final Context context, final Cursor cursor) {
		if (cursor==null) return false;
		cursor.moveToFirst();
		String geoID = "";
		final TreeMap<String, String> params = new TreeMap<String, String>();
		// order by geoID
		List<String> geoIDList=new ArrayList<String>();
		while (!cursor.isAfterLast()) {
			String aGeoId = cursor.getString(cursor.getColumnIndexOrThrow("geoID"));
			geoIDList.add(aGeoId);
			cursor.moveToNext();
		}

		Collections.sort(geoIDList);
		for (int i=0;i<geoIDList.size();i++) {
			geoID = geoID + geoIDList.get(i);
            if (i!=geoIDList.size()-1) {
                geoID = geoID + ",";
            }
		}

		// An empty cursor leaves gid_list empty, which buildSignedUrl rejects with 412, so false
		// comes back without a request being sent.
		params.put("gid_list", geoID);
		String url = "";
		try {
			url = buildSignedUrl(context, CURRENT_URL, params);
			final String json = WetterApplication.getApiClient()
					.get(url, new TextResponseReader());
			ServerDataParser.storeWeatherData(json, context);
		} catch (InvalidResponseException e) {
			return false;
		} catch (NetworkException e) {
			LogCategory.logException(e, url);
			return false;
		}

		return true;
	}

	/**
	 * Retrieves the current promotion information from the server and stores it.
	 *
	 * @return true, if successful
	 */
	public static boolean fetchPromo(final Context context) {
		final TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("appid", context.getString(R.string.login_token_id));
		params.put("lang", Locale.getDefault().getLanguage());

		try {
			final String url = WeatherApi.buildSignedUrl(context, PROMO_URL, params);
			WetterApplication.getGoogleAnalytics().startTimer("promo");
			// The true flag lets the cache answer with data up to one day stale.
			final String jsonResponse = WetterApplication.getApiClient()
					.get(url, new TextResponseReader(), true);
			WetterApplication.getGoogleAnalytics().stopTimer("promo");
			ServerDataParser.storePromotions(context, jsonResponse);
			return true;
		} catch (final InvalidResponseException e) {
			LogCategory.logException(e);
		} catch (final NetworkException e) {
			LogCategory.logException(e);
		}

		return false;
	}

	/**
	 * Same signed request as fetchPromo plus promo_id. Only that promotion's stored content is
	 * replaced.
	 */
	public static boolean fetchPromoById(final Context context, final String promoId) {
		final TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("appid", context.getString(R.string.login_token_id));
		params.put("lang", Locale.getDefault().getLanguage());
		params.put("promo_id", promoId);

		try {
			final String url = WeatherApi.buildSignedUrl(context, PROMO_URL, params);
			WetterApplication.getGoogleAnalytics().startTimer("promo " + promoId);
			final String jsonResponse = WetterApplication
					.getApiClient()
					.get(url, new TextResponseReader(), true);
			WetterApplication.getGoogleAnalytics().stopTimer("promo " + promoId);

			// store content only
			WeatherDatabase.getInstance(context).updatePromotionContent(promoId, jsonResponse);

			return true;
		} catch (final InvalidResponseException e) {
			LogCategory.logException(e);
		} catch (final NetworkException e) {
			LogCategory.logException(e);
		}

		return false;
	}

	/**
	 * Unsigned search by place name. It returns the raw JSON, or null after logging the query if
	 * the name is empty or the request fails.
	 */
	public static String searchByName(final Context context, final String query, SearchArea searchArea) {
		final TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("area", searchArea.getValue());
		params.put("format", "json");
		params.put("lang", Locale.getDefault().getLanguage());
		params.put("name", query);
		String request = null;
		try {
			request = appendParams(context, SEARCH_URL, params);
			WetterApplication.getGoogleAnalytics().startTimer("search name");
			String json = WetterApplication
					.getApiClient()
					.get(request, new TextResponseReader(), true);
			WetterApplication.getGoogleAnalytics().stopTimer("search name");
			return json;
		} catch (final InvalidResponseException e) {
			LogCategory.logException(e, query);
		} catch (final NetworkException e) {
			LogCategory.logException(e, query);
		}
		return null;
	}

	public static String searchByCoordinates(final Context context, final double latitude, final double longitude,
			SearchArea searchArea) {
		final TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("area", searchArea.getValue());
		params.put("format", "json");
		params.put("lang", Locale.getDefault().getLanguage());
		// Rounding to 0.001 gives nearby positions one URL, so they can share a cached response.
		params.put("lat", formatCoordinate(latitude));
		params.put("lon", formatCoordinate(longitude));
		String request = null;
		try {
			request = appendParams(context, SEARCH_URL, params);
			WetterApplication.getGoogleAnalytics().startTimer("search geo");
			String json = WetterApplication
					.getApiClient()
					.get(request, new TextResponseReader(), true);
			WetterApplication.getGoogleAnalytics().stopTimer("search geo");
			return json;
		} catch (final InvalidResponseException e) {
			LogCategory.logException(e, "lon:"+longitude, "lat:"+latitude);
		} catch (final NetworkException e) {
			LogCategory.logException(e, "lon:"+longitude, "lat:"+latitude);
		}
		return null;
	}

	public static String searchByRange(final Context context, final double latitude, final double longitude,
			SearchArea searchArea) {
		final TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("area", searchArea.getValue());
		params.put("format", "json");
		params.put("lang", Locale.getDefault().getLanguage());
		// Coordinates snap to the 0.025 grid and are sent with a fixed range of 0.05, twice the
		// grid step.
		params.put("lat", formatCoordinate(latitude, COARSE_ROUNDING));
		params.put("lon", formatCoordinate(longitude, COARSE_ROUNDING));
		params.put("range", "0.05");
		String request = null;
		try {
			request = appendParams(context, SEARCH_URL, params);
			WetterApplication.getGoogleAnalytics().startTimer("search range");
			String json = WetterApplication
					.getApiClient()
					.get(request, new TextResponseReader(), true);
			WetterApplication.getGoogleAnalytics().stopTimer("search range");
			return json;
		} catch (final InvalidResponseException e) {
			LogCategory.logException(e, "lon:"+longitude, "lat:"+latitude);
		} catch (final NetworkException e) {
			LogCategory.logException(e, "lon:"+longitude, "lat:"+latitude);
		}
		return null;
	}

	/**
	 * Sends the partial text under key s and, unlike the searches, starts no timer.
	 */
	public static String autosuggest(final Context context, final String query, SearchArea searchArea) {
		final TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("area", searchArea.getValue());
		params.put("format", "json");
		params.put("lang", Locale.getDefault().getLanguage());
		params.put("s", query);
		String request = null;
		try {
			request = appendParams(context, AUTOSUGGEST_URL, params);
			String json = WetterApplication
					.getApiClient()
					.get(request, new TextResponseReader(), true);
			return json;
		} catch (final InvalidResponseException e) {
			LogCategory.logException(e);
		} catch (final NetworkException e) {
			LogCategory.logException(e);
		}
		return null;
	}

	/**
	 * Uses fine rounding, so 8.40456 becomes "8.405".
	 */
	public static String formatCoordinate(double coordinate) {
        return formatCoordinate(coordinate, FINE_ROUNDING);
	}

	public static String formatCoordinate(double coordinate, CoordinateRounder rounder) {
		return rounder.format(coordinate);
	}
}
