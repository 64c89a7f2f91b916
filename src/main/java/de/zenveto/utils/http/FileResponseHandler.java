/*
 * Streams a response body into a file in an app-private directory. If the response has a
 * Last-Modified header and a key was given, it then stores that header's first value in the
 * weather database under the key. The result is false only when the file cannot be written. Errors
 * in the database step are swallowed and still yield true.
 */
package de.zenveto.utils.http;

import android.content.Context;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.database.WeatherDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Response handler used to download and save content to a file on disk.
 *
 */
public final class FileResponseHandler extends BaseResponseHandler<Boolean> {

	private final Context context;
	private final String cacheDir;
	private final String fileName;
	private final String lastModifiedKey;

	public FileResponseHandler(final Context context, final String cacheDir, final String fileName,
	                           final String lastModifiedKey) {
		this.context = context;
		this.cacheDir = cacheDir;
		this.fileName = fileName;
		this.lastModifiedKey = lastModifiedKey;
	}

	@Override
	public Boolean parseResponse(final InputStream content, final Map<String, List<String>> headers) {
		return saveResponse(content, headers);
	}

	public Boolean saveResponse(final InputStream content, final Map<String, List<String>> headers) {
		return writeToFile(content, headers);
	}

	private boolean writeToFile(final InputStream content, final Map<String, List<String>> headers) {
		boolean fileErrorLog = false;

		// getDir with mode 0 opens or creates a private directory, and the FileOutputStream
		// replaces any earlier file of the same name.
		final File dir = context.getDir(cacheDir, 0);
		final File file = new File(dir, fileName);
		try {
			final OutputStream out = new FileOutputStream(file);
			try {
				int nRead;
				byte[] data = new byte[1024];

				// Copies in 1024-byte chunks until read returns -1. The finally block closes the
				// output even if a read or write fails.
				while ((nRead = content.read(data)) >= 0) {
					out.write(data, 0, nRead);
				}

				content.close();
				out.flush();
			} finally {
				out.close();
			}
		} catch (IOException e) {
			LogCategory.logException(e);
			return fileErrorLog;
		}

		try {
			// A missing header or a null key skips the database, and both cases still count as
			// success.
			if (headers.containsKey("Last-Modified")) {
				final WeatherDatabase database = WeatherDatabase.getInstance(context);

                if (lastModifiedKey != null) {
                    String lastModified = headers.get("Last-Modified").get(0);
                    database.saveLastModified(lastModifiedKey, lastModified);
                }
			}

		} catch (Exception e) {}

		return true;
	}

}
