/*
 * Builds signed request URLs for several endpoints and fetches forecasts, ski data and radar
 * snippet images through the application's shared API client. Radar requests round coordinates
 * with halfScale and snap width and height, so nearby positions and sizes produce the same URL.
 * They send If-Modified-Since from the gid's stored Last-Modified, and a 304 arrives as
 * InvalidResponseException and is answered from the disk cache by CachedBitmapLoader. Failures are
 * logged and turned into false or null; fetchPollen only builds a URL.
 */
package de.zenveto.lib.weather.fetch;

import android.content.Context;

import de.zenveto.lib.weather.display.RadarFrame;
import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.lib.weather.forecast.ForecastParser;
import de.zenveto.lib.weather.forecast.ForecastPeriod;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.http.CoordinateRounder;
import de.zenveto.utils.http.InvalidResponseException;
import de.zenveto.utils.http.NetworkException;
import de.zenveto.utils.http.TextResponseReader;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class WeatherApi extends de.zenveto.utils.http.WeatherApi {

	public static final CoordinateRounder halfScale;

	public static final CoordinateRounder unitScale;

	private static final String skiUrl = "https://api" + ENV_SUFFIX + ".forecast-api.example/app/ski?";
	private static final String weatherRadarUrl = "https://api" + ENV_SUFFIX + ".forecast-api.example/app/snippet/weatherradar?";
	private static final String rainRadarUrl = "https://api" + ENV_SUFFIX + ".forecast-api.example/app/snippet/rainradar?";
	private static final String pollenUrl = "https://api" + ENV_SUFFIX + ".forecast-api.example/wetterapp/pollen?";
	private static final String forecastUrl = "https://api" + ENV_SUFFIX + ".forecast-api.example/app/weather/forecast?";
	
	static {
		halfScale =  new CoordinateRounder(0.5,1);
		unitScale =  new CoordinateRounder(1.0,1);
	}

	/**
	 * Must stay in ascending order, because snapToImageWidth stops at the first entry not smaller
	 * than the request.
	 */
	private static final int[] imageWidths = (new int[] { 156, 300, 320, 332, 342, 349, 360, 375, 384, 400, 414, 426,
			480, 528, 541, 576, 601, 630, 731, 768, 784, 800 });

	public static String fetchPollen(Context context, String gid)
			throws InvalidResponseException {
		// A TreeMap keeps parameters sorted by key, so the same inputs always produce the same
		// parameter order in the signed URL.
		TreeMap<String, String> parameters = new TreeMap<String, String>();
		String lang = Locale.getDefault().getLanguage();
		parameters.put("gid", gid);
		parameters.put("lang", lang);
		// Returns the signed URL only; no request is made here.
		return buildSignedUrl(context, pollenUrl, parameters);
	}

	public static boolean fetchForecast(Context context, String gid, boolean filter, ForecastPeriod forecastPeriod) {
		TreeMap<String, String> parameters = new TreeMap<String, String>();
		parameters.put("gid", gid);
		// WIDGET4X2 requests 3 days, QUATERLY 2, and every other period 8.
		switch(forecastPeriod){
			case WIDGET4X2: 
				parameters.put("days","3");
				break;
			case QUATERLY:
				parameters.put("days","2");
				break;
			default:
				parameters.put("days","8");
				break;
		}
		try {
			String url = buildSignedUrl(context, forecastUrl, parameters);
			String result = WetterApplication.getApiClient().get(url, new TextResponseReader());
			ForecastParser.parse(result, context);
			// Reached only after ForecastParser.parse has received the response text without
			// either caught exception.
			return true;
		} catch (InvalidResponseException e) {
			LogCategory.logException(e);
		} catch (NetworkException e) {
			LogCategory.logException(e);
		}
		return false;
	}
	
	public static RadarFrame fetchRadarSnippet(Context context, double lat, double lon, int width, int height, String gid,
			boolean forceRefresh) {
		ForecastDatabase db = ForecastDatabase.getInstance(context.getApplicationContext());
		Map<String, String> customHeaders = new HashMap<String, String>();
		// forceRefresh leaves out If-Modified-Since, so the server has to send a full body rather
		// than a 304.
		if (!forceRefresh) {
			String lastModified = db.getLastModified(gid);
			if (lastModified != null) {
				customHeaders.put("If-Modified-Since", lastModified);
			}
		}
		TreeMap<String, String> parameters = new TreeMap<String, String>();
		CoordinateRounder rounder = height > 174 ? halfScale : halfScale;
		parameters.put("lat", "" + formatCoordinate(lat, rounder));
		parameters.put("lon", "" + formatCoordinate(lon, rounder));
		parameters.put("width", "" + snapToImageWidth(width));
		parameters.put("height", "" + toTenMultiple(height));

		String url;
		RadarFrame radarFrame = null;
		try {
			url = buildSignedUrl(context, weatherRadarUrl, parameters);
			// gid serves as both the cache file name and the database key, so each location keeps
			// one image and one header row for each cache directory.
			radarFrame = (RadarFrame) WetterApplication.getApiClient().get(url,
					new CachedBitmapLoader(context, "WOWeatherradarSnippet", gid, gid), customHeaders);
			WetterApplication.getGoogleAnalytics().onStrings("snippet", "width", Integer.toString(width));
			WetterApplication.getGoogleAnalytics().onStrings("snippet", "height", Integer.toString(height));
		} catch (InvalidResponseException e) {
			// A 304 is rebuilt from the cached file and stored meta. Any other response error, or
			// a failing cache read, returns null.
			if (e.getCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
				try {
					CachedBitmapLoader loader = new CachedBitmapLoader(context, "WOWeatherradarSnippet", gid, gid);
					return loader.parseFrame(null, null);
				} catch (Exception e2) {
					LogCategory.logException(e2);
				}
			}
		} catch (NetworkException e) {
			LogCategory.logException(e);
		}
		return radarFrame;
	}
	

	public static RadarFrame fetchRainRadarSnippet(Context context, double lat, double lon, int width, int height, String gid,
			boolean forceRefresh) {
		// Same flow as fetchRadarSnippet, but with the rain radar endpoint, its own cache
		// directory and no analytics calls.
		ForecastDatabase db = ForecastDatabase.getInstance(context.getApplicationContext());
		Map<String, String> customHeaders = new HashMap<String, String>();
		if (!forceRefresh) {
			String lastModified = db.getLastModified(gid);
			if (lastModified != null) {
				customHeaders.put("If-Modified-Since", lastModified);
			}
		}
		TreeMap<String, String> parameters = new TreeMap<String, String>();
		CoordinateRounder rounder = height > 174 ? halfScale : halfScale;
		parameters.put("lat", "" + formatCoordinate(lat, rounder));
		parameters.put("lon", "" + formatCoordinate(lon, rounder));
		parameters.put("width", "" + snapToImageWidth(width));
		parameters.put("height", "" + toTenMultiple(height));

		String url;
		RadarFrame radarFrame = null;
		try {
			url = buildSignedUrl(context, rainRadarUrl, parameters);
			radarFrame = (RadarFrame) WetterApplication.getApiClient().get(url,
					new CachedBitmapLoader(context, "WORegenradarSnippet", gid, gid), customHeaders);
		} catch (InvalidResponseException e) {
			if (e.getCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
				try {
					CachedBitmapLoader loader = new CachedBitmapLoader(context, "WORegenradarSnippet", gid, gid);
					return loader.parseFrame(null, null);
				} catch (Exception e2) {
					LogCategory.logException(e2);
				}
			}
		} catch (NetworkException e) {
			LogCategory.logException(e);
		}
		return radarFrame;
	}
	
	public static String fetchSki(Context context, String gid, double lat, double lon, boolean filter) {
		TreeMap<String, String> parameters = new TreeMap<String, String>();
		parameters.put("gid", gid);
		// Uses the formatCoordinate overload that takes no rounder.
		parameters.put("lon", "" + formatCoordinate(lon));
		parameters.put("lat", "" + formatCoordinate(lat));
		try {
			String url = buildSignedUrl(context, skiUrl, parameters);
			return WetterApplication.getApiClient().get(url, new TextResponseReader());
		} catch (InvalidResponseException e) {
			LogCategory.logException(e);
		} catch (NetworkException e) {
			LogCategory.logException(e);
		}
		return null;
	}

	/**
	 * Returns the first known image width that is at least the requested one and less than 20 larger,
	 * otherwise the requested width rounded up to a multiple of ten.
	 */
	public static int snapToImageWidth(int requested) {
		// Example: 350 returns 360 (10 above). 500 meets 528 first, which is 28 above, so the loop
		// stops and 500 is kept. 801 exceeds every entry and is rounded to 810.
		for (int w : imageWidths) {
			if (w >= requested) {
				if (w - requested < 20) {
					return w;
				} else {
					break;
				}
			}
		}
		requested = roundUpToTen(requested);
		return requested;
	}

	public static int toTenMultiple(int requested) {
		return roundUpToTen(requested);
	}

	private static int roundUpToTen(int requested) {
		final int r = requested % 10;
		// Example: 173 has remainder 3, so 7 is added to give 180; 170 is returned unchanged.
		return requested + (r == 0 ? 0 : 10 - r);
	}

}
