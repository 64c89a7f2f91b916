/*
 * Turns an image HTTP response into a RadarFrame and keeps a disk copy for later conditional
 * requests. With a body, it decodes the bitmap, parses the meta header into JSON, and writes the
 * PNG to an app-private directory. Only if every piece is present does it also store the
 * Last-Modified and raw meta headers in ForecastDatabase under key. With a null stream, it reads
 * the file back and takes the meta from the database instead. Either path throws NetworkException
 * unless both a bitmap and meta are present.
 */
package de.zenveto.lib.weather.fetch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.zenveto.lib.weather.display.RadarFrame;
import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.utils.AppServices;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.http.BaseResponseHandler;
import de.zenveto.utils.http.NetworkException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads PNG responses and caches them together with their Last-Modified and meta data headers. */
public class CachedBitmapLoader extends BaseResponseHandler {
	private final String cacheDir;
	private final String fileName;
	private final Context context;
	private final String key;
	private final boolean transparent;

	public CachedBitmapLoader(Context context, String cacheDir, String fileName, String key) {
		this.context = context;
		this.cacheDir = cacheDir;
		this.fileName = fileName;
		this.key = key;
		// file names ending in "w.png" are not treated as transparent
		this.transparent = !fileName.endsWith("w.png");
	}

	/** Saves the bitmap to the cache file. */
	private boolean saveBitmap(Bitmap bitmap, Map<String, List<String>> headers) {
		// getDir creates the private directory if it does not exist. The file is overwritten on
		// every save, so each fileName holds exactly one cached image.
		File directory = context.getDir(cacheDir, Context.MODE_PRIVATE);
		File file = new File(directory, fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value has no effect. The finally block closes
				// the stream even when compress or flush throws.
				boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				return result;
			} finally {
				out.close();
			}
		} catch (IOException e) {
			LogCategory.logException(e);
			return false;
		}
	}
	
	private Bitmap loadBitmap() {
		File directory = context.getDir(cacheDir, Context.MODE_PRIVATE);
		File file = new File(directory, fileName);
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}
	
	@Override
	public Object parseResponse(InputStream inputStream, Map headers) throws NetworkException, IOException, JSONException {
		return parseFrame(inputStream, headers);
	}
	
	public RadarFrame parseFrame(InputStream inputStream, Map<String,List<String>> headers) throws NetworkException, IOException, JSONException {
		ForecastDatabase db = ForecastDatabase.getInstance(context);
		String cachedLastModified;
		String cachedMeta;
		Bitmap bitmap;
		JSONObject meta = null;
		boolean fromCache = false;
		if (inputStream != null) {
			// Only the first value of each header is used.
			if (headers.containsKey("Last-Modified")) {
				cachedLastModified = headers.get("Last-Modified").get(0);
			} else {
				cachedLastModified = null;
			}
			if (headers.containsKey("WO-Meta-Data")) {
				cachedMeta = headers.get("WO-Meta-Data").get(0);
				// The header is converted to bytes by AppServices.toBytes and decoded as UTF-8
				// before JSON parsing. Malformed JSON throws JSONException out of this method.
				byte[] bytes = AppServices.toBytes(cachedMeta);
				String metaData = new String(bytes, "UTF-8");
				meta = new JSONObject(metaData);
			} else {
				cachedMeta = null;
			}
			// Parse the bitmap and save it to a file
			bitmap = BitmapFactory.decodeStream(inputStream);
			// The database row is written only after the image file was saved. If either header is
			// missing, the file is still replaced but the stored header row stays unchanged.
			if (bitmap != null && saveBitmap(bitmap, headers) && key != null && cachedLastModified != null && cachedMeta != null) {
				db.saveHeaders(key, cachedLastModified, cachedMeta);
			}
		} else {
			// this happens when we get a 304 response
			bitmap = loadBitmap();
			cachedMeta = db.getWoMetaData(key);
			byte[] bytes = AppServices.toBytes(cachedMeta);
			String content2 = new String(bytes, "UTF-8");
			meta = new JSONObject(content2);
			fromCache = true;
		}
		if (bitmap != null && meta != null) {
			// fromCache tells the caller whether the frame came from disk rather than from the
			// network.
			return new RadarFrame(bitmap, meta, transparent, fromCache);
		} else {
			throw new NetworkException("Missing content");
		}
	}

}
