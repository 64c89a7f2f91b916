/*
 * Runs a radar update off the UI thread. It fetches the config, then goes through the cached
 * images in FrameComparator order, downloading those not yet on disk and posting each one to the
 * renderer's frame handler. Progress is published as triples of stage, success flag and amount:
 * stage 0 is the config, 1 a current image and 2 any other image. Listeners and the seek bar's
 * secondary progress receive these, and completion is reported to listeners as event 3.
 */
package de.zenveto.lib.regenradar.update;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import de.zenveto.lib.regenradar.model.RadarImage;
import de.zenveto.lib.regenradar.model.RadarImageCache;
import de.zenveto.lib.regenradar.render.RadarRenderer;
import de.zenveto.lib.regenradar.settings.FrameComparator;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.EventCallback;
import de.zenveto.utils.http.InvalidResponseException;

import java.util.ArrayList;
import java.util.PriorityQueue;

public class RadarUpdateTask extends AsyncTask<UpdateParams, Integer, Boolean> {

	private Context context;
	private SeekBar progressBar;
	private ArrayList<EventCallback> listeners;

	public RadarUpdateTask(Context context, SeekBar progressBar) {
		this.context = context;
		this.progressBar = progressBar;
		this.listeners = new ArrayList<EventCallback>();
	}

	public void addListener(EventCallback listener) {
		if (listener != null) listeners.add(listener);
	}

	public void removeListener(EventCallback listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		notifyProgress(values);
	}

	@Override
	protected void onPreExecute() {
		if (progressBar != null) progressBar.setSecondaryProgress(0);
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(UpdateParams... params) {
		return runUpdate(params);
	}

	@Override
	protected void onPostExecute(Boolean success) {
		notifyComplete(success);
		super.onPostExecute(success);
	}

	protected Boolean runUpdate(UpdateParams... params) {
		Thread.currentThread().setName("RegenRadar UpdateTask");
		boolean success = false;
		try {
			// Only the first parameter is used. Any exception, including a non-304 response error
			// rethrown by the config fetch, is logged and becomes false.
			success = processParams(params[0]);
		} catch (Exception e) {
			LogCategory.logException(e);
		}

		return success;
	}

	protected void notifyComplete(Boolean success) {
		/* Fill the secondary progress on success */
		if (progressBar != null && success)
			try {
				// Errors from the bar are swallowed so that listeners are still notified.
				progressBar.setSecondaryProgress(progressBar.getMax());
			} catch (Exception e) {
			}
		for (EventCallback listener : listeners) {
			listener.onEvent(3, success);
		}
	}

	protected void notifyProgress(Integer... values) {
		// Only stage 2 moves the bar. For example, {2, 1, 7} sets the secondary progress to 7 and
		// tells listeners that stage 2 succeeded.
		if (progressBar != null) if (values[0] == 2) progressBar.setSecondaryProgress(values[2]);

		for (EventCallback listener : listeners) {
			listener.onEvent(values[0], values[1] == 1);
		}
		super.onProgressUpdate(values);
	}

	private boolean processParams(UpdateParams params) throws InvalidResponseException {
		boolean success = true;
		final String tag = "UpdateTask";

		boolean fetchConfigSuccess = fetchRadarConfig(params);

		/* Check for the cached image list */

		if (RadarImageCache.getImages() == null) {
			if (WetterApplication.isDevelopmentEnabled()) Log.w(tag, "ImageDataList = Null");

		} else {

			ArrayList<RadarImage> images = RadarImageCache.getImages();
			PriorityQueue<RadarImage> dlQueue = new PriorityQueue<RadarImage>(1, new FrameComparator());
			// Images are downloaded when the config was fetched or a refresh was requested.
			// Otherwise a run that may use the cache reports the bar as full, and with ignoreCache
			// set the run fails. A null cache returns true without downloading.
			if (fetchConfigSuccess || params.refreshConfig) {
				dlQueue.addAll(images);
				success = downloadQueue(dlQueue);

				/* Send the image list to the frame handler */
				Handler handler = RadarRenderer.getFrameHandler();
				// Message code 2 is sent only after every queued image has been handled.
				handler.sendMessage(Message.obtain(handler, 2, RadarImageCache.getImages()));

			} else if (!params.ignoreCache) {
				if (progressBar != null) {
					publishProgress(new Integer[] { 2, 1, progressBar.getMax() });
				}
			} else {
				success = false;
			}

		}

		return success;
	}

	private boolean downloadQueue(PriorityQueue<RadarImage> dlQueue) {
		int downloadSize = dlQueue.size();
		boolean downloadSuccess = true;
		// The size is read before the loop because poll shrinks the queue. Cancellation is checked
		// before each image and ends the loop with false.
		for (int i = 0; i < downloadSize; i++) {
			if (isCancelled()) {
				return false;
			}

			RadarImage image = dlQueue.poll();
			if (!image.isDownloaded()) {
				if (RadarLoader.downloadImage(context, image)) {
					Handler handler = RadarRenderer.getFrameHandler();
					handler.sendMessage(Message.obtain(handler, 0, image));
					downloadSuccess &= true;
				} else downloadSuccess = false;
			} else {
				Handler handler = RadarRenderer.getFrameHandler();
				// Images already on disk are still posted with code 0, so the renderer receives
				// every frame.
				handler.sendMessage(Message.obtain(handler, 0, image));
			}

			/* Update UI as images download */
			if (image.isDownloaded())
				if (image.isCurrent()) publishProgress(new Integer[] { 1, 1, i + 1 });
				else
					publishProgress(new Integer[] { 2, 1, i + 1 });
			else publishProgress(new Integer[] { 2, 0, i + 1 });
		}
		return downloadSuccess;
	}

	private boolean fetchRadarConfig(UpdateParams params) throws InvalidResponseException {
		boolean success = false;
		try {
			success = RadarLoader.fetchConfig(context, params.refreshConfig, params.pastImages, params.forecastImages);
			// Reports stage 0 with the config outcome. A non-304 response error is reported as
			// failed and then rethrown to runUpdate.
			publishProgress(new Integer[] { 0, success ? 1 : 0, 1 });
		} catch (InvalidResponseException e) {
			if (e.getCode() != 304) {
				publishProgress(new Integer[] { 0, 0, 1 });
				throw e;
			} else {
				publishProgress(new Integer[] { 0, 1, 1 });
				LogCategory.logException(e, "Regenradar JSON: " + e.getCode());
			}
		}

		return success;
	}

}
