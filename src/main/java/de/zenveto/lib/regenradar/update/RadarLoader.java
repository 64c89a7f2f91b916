/*
 * Talks to the radar endpoint in two stages. fetchConfig builds a signed request, parses the
 * returned JSON into static settings, bounds, the update time and an image list, updates the image
 * cache, and posts the list to the renderer's frame handler. downloadImage then fetches one image
 * as a PNG and moves it into place. The parse helpers write into shared static state in
 * RadarConfig, RadarParams and RadarUpdateTime. Where one of them fails partway, values set
 * earlier in that helper are kept.
 */
package de.zenveto.lib.regenradar.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import de.zenveto.lib.regenradar.model.RadarConfig;
import de.zenveto.lib.regenradar.model.RadarImage;
import de.zenveto.lib.regenradar.model.RadarImageCache;
import de.zenveto.lib.regenradar.model.RadarParams;
import de.zenveto.lib.regenradar.model.RadarUpdateTime;
import de.zenveto.lib.regenradar.render.RadarRenderer;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.http.CoordinateRounder;
import de.zenveto.utils.http.FileResponseHandler;
import de.zenveto.utils.http.InvalidResponseException;
import de.zenveto.utils.http.NetworkException;
import de.zenveto.utils.http.TextResponseReader;
import de.zenveto.utils.http.WeatherApi;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to process web traffic and image downloads for the radar program.
 */
public class RadarLoader extends WeatherApi {

	protected final static String baseUrl = "https://api"+ENV_SUFFIX+".weather-api.example/app/radar?";
	private static final CoordinateRounder retryPolicy = new CoordinateRounder(0.5, 1);

	/**
	 * The request parameters are handed to buildSignedUrl in TreeMap key order. The method returns
	 * true only when a body arrives and parses. A 304 is logged and gives false. Other response
	 * codes are logged and rethrown, and network errors give false.
	 */
	public static boolean fetchConfig(Context context, boolean forceReload, int pastImages, int forecastImages) throws InvalidResponseException {
		String url;
		TreeMap<String, String> paramMap = new TreeMap<String, String>();
		paramMap.put("sid", "config");
		paramMap.put("layer", "radar");
		paramMap.put("past_images", "" + pastImages);
		paramMap.put("forecast_images", "" + forecastImages);
		paramMap.put("resolution", "M0120");
		try {
			url = WeatherApi.buildSignedUrl(context, baseUrl, paramMap);
			WetterApplication.getGoogleAnalytics().startTimer("radarconfig");
			String result = WetterApplication.getApiClient().get(url, new TextResponseReader(), false);
			if (result != null) {
				WetterApplication.getGoogleAnalytics().stopTimer("radarconfig");
				return parseConfig(result, context);
			}
		} catch (InvalidResponseException e) {
			if (e.getCode() != 304) {
				LogCategory.logException(e);
				throw e;
			} else
				LogCategory.logException(e);
		} catch (NetworkException e) {
			LogCategory.logException(e);
		}

		return false;
	}

	/**
	 * Downloads into a temp file in the app's "WORegenRadar" directory, then renames it to the
	 * image's final file name. The return value follows the HTTP outcome. A 304 keeps it true and
	 * leaves the downloaded flag unchanged. A failed rename sets the flag to false but still
	 * returns true, so callers read isDownloaded for the real file state.
	 */
	public static boolean downloadImage(Context context, RadarImage image) {
		String url = null;
		boolean success = true;
		TreeMap<String, String> paramMap = new TreeMap<String, String>();
		paramMap.put("sid", "image");
		paramMap.put("resolution", "M0120");
		paramMap.put("format", "png");
		paramMap.put("name", image.getName());
		paramMap.put("layer", "radar");

		try {
			url = WeatherApi.buildSignedUrl(context, baseUrl, paramMap);
			WetterApplication.getGoogleAnalytics().startTimer("M0120 resolution image");
			success = WetterApplication.getApiClient().get(url, new FileResponseHandler(context, "WORegenRadar", image.getTempFileName(),
				null), true);

			if (success) {
				WetterApplication.getGoogleAnalytics().stopTimer("M0120 resolution image");
				try {
					File tempDir = context.getDir("WORegenRadar", 0);

					File cache = new File(tempDir, image.getTempFileName());
					File newFileName = new File(tempDir, image.getImageFileName());
					// Any earlier copy is removed so the renamed file takes its place.
					if (newFileName.exists()) newFileName.delete();
					if (cache.renameTo(newFileName)) {
						image.setDownloaded(true);
						// The image is only marked downloaded after the rename succeeds, so a
						// half-written temp file is never reported as ready.
						image.setUrl("M0120");
					} else image.setDownloaded(false);

				} catch (Exception e) {
					image.setDownloaded(false);
					LogCategory.logException(e, image.getImageFileName());
				}
			} else image.setDownloaded(false);

		} catch (InvalidResponseException e) {
			if (e.getCode() != 304) {
				LogCategory.logException(e, url);
				image.setDownloaded(false);
				success = false;
			}
		} catch (NetworkException e) {
			// A network failure returns false but leaves the image's downloaded flag as it was.
			LogCategory.logException(e, url);
			success = false;
		}

		return success;
	}

	/**
	 * Parses the radar config JSON and hands the resulting image list to the frame handler.
	 */
	private static boolean parseConfig(String jsonString, Context context) {

		JSONObject radarJson;
		JSONArray infoJson;
		boolean success = true;
		ArrayList<RadarImage> images = new ArrayList<RadarImage>();

		try {
			// A missing "data" array or "creation_time" throws out of this block. In that case
			// neither the cache nor the handler is touched and false is returned. Settings and
			// image info are parsed first, so their values stay assigned after such a failure.
			radarJson = new JSONObject(jsonString);

			infoJson = radarJson.getJSONArray("data");

			parseSettings(radarJson);
			parseImageInfo(context, radarJson);
			parseCreationTime(radarJson);
			parseImages(images, infoJson);

			// The cache is updated before the handler receives message code 1 carrying the new
			// list.
			RadarImageCache.updateImages(images, context);

			Handler handler = RadarRenderer.getFrameHandler();
			handler.sendMessage(Message.obtain(handler, 1, images));

		} catch (JSONException e) {
			LogCategory.logException(e);
			success = false;
		}

		return success;
	}

	private static void parseImages(ArrayList<RadarImage> images, JSONArray infoJson) {

		/* Build array of image information */
		for (int i = 0; i < infoJson.length(); i++) {
			try {
				JSONObject tmpImageJson = infoJson.getJSONObject(i);
				// The index passed is the JSON position. If an entry fails to parse, it is logged
				// and skipped, and the remaining images keep their positions, so indices can have
				// gaps.
				RadarImage image = new RadarImage(tmpImageJson, i);
				images.add(image);

			} catch (JSONException e) {
				LogCategory.logException(e);
			}
		}
	}

	private static void parseCreationTime(JSONObject radarJson) throws JSONException {
		Date creationTime;
		/* Get creation time */
		String timeString = radarJson.getString("creation_time");
		try {
			creationTime = DateTimeUtils.defaultFormat().parse(timeString);
		} catch (ParseException e) {
			LogCategory.logException(e, timeString);
			creationTime = DateTimeUtils.now();
		}
		/* Set the last update time of the radar images */
		RadarUpdateTime.setLastUpdate(creationTime);
	}

	/**
	 * Read and save the image specification into the radar parameters
	 */
	private static void parseImageInfo(Context context, JSONObject radarJson) {
		// Fields are read in order, so a missing key leaves the earlier fields assigned and the
		// later ones at their previous values. The exception is only logged. The bounds are passed
		// as NW latitude, east longitude, SE latitude, then west longitude.
		try {
			JSONObject json = radarJson.getJSONObject("image");
			RadarParams.rightIndex = json.getInt("height");
			RadarParams.leftIndex = json.getInt("width");
			float latNW = (float) json.getDouble("lat1");
			float latSE = (float) json.getDouble("lat2");
			float lonWE = (float) json.getDouble("lon1");
			float lonEA = (float) json.getDouble("lon2");
			RadarParams.setBounds(context, latNW, lonEA, latSE, lonWE);

			String url = json.getString("resolution");
			RadarParams.baseUrl = url;
		} catch (JSONException e) {
			LogCategory.logException(e);
		}

	}

	private static void parseSettings(JSONObject radarJson) {
		JSONObject json;
		// Assignments stop at the first missing key, and the fields already set keep their new
		// values.
		try {
			json = radarJson.getJSONObject("settings");

			RadarConfig.minFrames = json.getInt("actual");
			RadarConfig.refreshMinutes = json.getInt("delta_time");
			RadarConfig.serverHost = json.getString("forecast_url");
			RadarConfig.imageWidth = json.getInt("loop");
			RadarConfig.maxFrames = json.getInt("search_time");
		} catch (JSONException e) {
			LogCategory.logException(e);
		}
	}
}
