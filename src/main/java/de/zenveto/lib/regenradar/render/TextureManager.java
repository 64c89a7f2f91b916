/*
 * Loads and keeps the GL texture ids used by the radar renderers: a base map, topography and
 * overlay sets indexed by corner, an empty rain texture, and one texture per radar frame. Resource
 * bitmaps are decoded with BitmapFactory, possibly downsampled through the static maxTextureSize
 * and minSampleSize, and uploaded with GLUtils, so the loading methods must run on the GL thread.
 * The constructor measures device memory once and may force half-resolution decoding for every
 * later load. Frames live in a map by index, where addFrame swaps in a new image and marks the old
 * one pending so renderers fetch the replacement through getFrame.
 */
package de.zenveto.lib.regenradar.render;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Build;
import android.util.Log;

import de.zenveto.lib.regenradar.R;
import de.zenveto.lib.regenradar.model.RadarImage;
import de.zenveto.lib.regenradar.settings.FrameComparator;
import de.zenveto.lib.regenradar.settings.RadarPreferences;
import de.zenveto.utils.app.WetterApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class TextureManager {

	private int[] baseTextures;
	private int[] topographyTextures;

	/**
	 * One row per forecast window in enum order, each holding four tile ids by corner index. There
	 * are three rows unless the nighttime overlays were loaded, in which case there are four.
	 */
	private int[][] overlayTextures;

	private int[] emptyTextures;

	/**
	 * Keyed by RadarImage.getIndex(). initFrames seeds it once and addFrame replaces entries.
	 */
	private HashMap<Integer, RadarImage> frames = new HashMap<Integer, RadarImage>();

	FrameComparator bitmapCache = new FrameComparator();

	/**
	 * Static, so setMaxTextureSize affects every instance and every later load. Any value below
	 * 2048 enables the bounds pass in createTextures.
	 */
	static int maxTextureSize = 2048;

	/**
	 * Lower bound for computeSampleSize. The constructor only ever raises it to 2, which halves
	 * each decoded dimension.
	 */
	static int minSampleSize = 1;

	public TextureManager(Context context, boolean loadNighttimeOverlays) {

		// test memory and set resolution where necessary

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);

		// Megabytes now available. For example, 100 available with 512 total on API 16 or newer
		// sets minSampleSize to 2, while 1024 total leaves it unchanged.
		int availableRam = (int) (mi.availMem / 1024 / 1024);

		// MemoryInfo.totalMem exists only from API 16, so older devices are judged by available
		// memory alone.
		if (Build.VERSION.SDK_INT >= 16) {

			// low-memory devices decode textures at half resolution
			if (availableRam < 138 && mi.totalMem / 1024 / 1024 <= 512) {
				minSampleSize = 2;
			}

		} else if (availableRam < 138) {
			minSampleSize = 2;
		}

		WetterApplication.getGoogleAnalytics().onStrings("GL", "mema", ""+memoryTierMb(availableRam));
	}
	
	private int memoryTierMb(int byteValue) {
		if (WetterApplication.isDevelopmentEnabled()) Log.d("GL", "mema " + byteValue);
		// Buckets the megabyte count for analytics. Below 128 it is rounded down to tens (95 gives
		// 90); otherwise it becomes 128, 256, 512 or 1024 (700 gives 512).
		return (byteValue < 128) ? (byteValue / 10) * 10 : (byteValue < 256) ? 128 : (byteValue < 512) ? 256 : (byteValue < 1024) ? 512 : 1024;
	}
	
	public synchronized void initFrames(ArrayList<RadarImage> frames_) {
		// Only the first non-empty list is stored, and later calls are ignored. Within a list, a
		// duplicate index keeps the last image.
		if (frames.isEmpty())
			for (RadarImage f : frames_)
				frames.put(f.getIndex(), f);
	}

	public RadarImage getFrame(int index) {
		return frames.get(index);
	}

	public void loadBaseMap(Context context) {

		if (baseTextures == null) {

			this.baseTextures = createTextures(context, R.drawable.simpin_neu);

		}

	}

	/**
	 * Each group is created only while its field is null, so repeated calls upload nothing new.
	 * Loaded groups change only through swapTopographyTextures or addMissingOverlay.
	 */
	public void loadTextures(Context context, boolean loadNighttimeOverlays) {

		if (topographyTextures == null) {
			loadTopographyTextures(context, loadNighttimeOverlays);
		}

		if (overlayTextures == null) {
			loadOverlayTextures(context, loadNighttimeOverlays);
		}

		if (emptyTextures == null) {
			loadEmptyTexture(context);
		}

	}

	private void loadTopographyTextures(Context context, boolean loadNighttimeTexture) {

		// The first resource set is used only with loadNighttimeTexture set and minSampleSize 1,
		// otherwise the second. RadarPreferences.isTopographic picks shaded or flat.
		if (loadNighttimeTexture && minSampleSize == 1) { 
			
			if (RadarPreferences.isTopographic(context))
				this.topographyTextures = createTextures(context,R.drawable.rrtopography_shaded_m0060_0_0,
						R.drawable.rrtopography_shaded_m0060_0_1,
						R.drawable.rrtopography_shaded_m0060_1_0, R.drawable.rrtopography_shaded_m0060_1_1);
			else
				this.topographyTextures = createTextures(context, R.drawable.rrtopography_flat_m0060_0_0,
						R.drawable.rrtopography_flat_m0060_0_1,
						R.drawable.rrtopography_flat_m0060_1_0, R.drawable.rrtopography_flat_m0060_1_1);

		} else if (RadarPreferences.isTopographic(context)) {
			this.topographyTextures = createTextures(context,R.drawable.rrtopography_shaded_m0090_0_0,R.drawable.rrtopography_shaded_m0090_0_1,
					R.drawable.rrtopography_shaded_m0090_1_0,R.drawable.rrtopography_shaded_m0090_1_1);

		} else {
			this.topographyTextures = createTextures(context,R.drawable.rrtopography_flat_m0090_0_0,R.drawable.rrtopography_flat_m0090_0_1,
					R.drawable.rrtopography_flat_m0090_1_0,R.drawable.rrtopography_flat_m0090_1_1);
		}

	}

	private void loadOverlayTextures(Context context, boolean loadNighttimeOverlays) {

		// indices follow the order M0180, M0120, M0090, M0060
		if (loadNighttimeOverlays) {
		
			overlayTextures = new int[4][];
			overlayTextures[0] = createTextures(context, 
					R.drawable.intrrappgeooverlay_m0180_0_0, R.drawable.intrrappgeooverlay_m0180_0_1,
					R.drawable.intrrappgeooverlay_m0180_1_0, R.drawable.intrrappgeooverlay_m0180_1_1);
			overlayTextures[1] = createTextures(context, 
					R.drawable.intrrappgeooverlay_m0120_0_0, R.drawable.intrrappgeooverlay_m0120_0_1,
					R.drawable.intrrappgeooverlay_m0120_1_0, R.drawable.intrrappgeooverlay_m0120_1_1);
			overlayTextures[2] = createTextures(context,
					R.drawable.intrrappgeooverlay_m0090_0_0, R.drawable.intrrappgeooverlay_m0090_0_1,
					R.drawable.intrrappgeooverlay_m0090_1_0, R.drawable.intrrappgeooverlay_m0090_1_1);
			
			overlayTextures[3] = createTextures(context,
					R.drawable.intrrappgeooverlay_m0060_0_0, R.drawable.intrrappgeooverlay_m0060_0_1,
					R.drawable.intrrappgeooverlay_m0060_1_0, R.drawable.intrrappgeooverlay_m0060_1_1);

		} else {
			
			// Without nighttime overlays the fourth row is left out. getOverlayTexture then serves
			// M0060 from row 2, and addMissingOverlay can add the row later.
			overlayTextures = new int[3][];
			overlayTextures[0] = createTextures(context, 
					R.drawable.intrrappgeooverlay_m0180_0_0, R.drawable.intrrappgeooverlay_m0180_0_1,
					R.drawable.intrrappgeooverlay_m0180_1_0, R.drawable.intrrappgeooverlay_m0180_1_1);
			overlayTextures[1] = createTextures(context, 
					R.drawable.intrrappgeooverlay_m0120_0_0, R.drawable.intrrappgeooverlay_m0120_0_1,
					R.drawable.intrrappgeooverlay_m0120_1_0, R.drawable.intrrappgeooverlay_m0120_1_1);
			overlayTextures[2] = createTextures(context,
					R.drawable.intrrappgeooverlay_m0090_0_0, R.drawable.intrrappgeooverlay_m0090_0_1,
					R.drawable.intrrappgeooverlay_m0090_1_0, R.drawable.intrrappgeooverlay_m0090_1_1);
		}

	}
	
	private void loadEmptyTexture(Context context) {
		emptyTextures = createTextures(context, R.drawable.empty_rain_layer_texture);
	}
	
	public int getTopographyTexture(Corner corner) {
		return topographyTextures[corner.getIndex()];
	}

	public int getBaseTexture() {
		return baseTextures[0];
	}

	public int getEmptyTexture() {
		return emptyTextures[0];
	}
	
	public int getOverlayTexture(ForecastWindow observationWindow, Corner corner) {

		int index = 0;
		
		// With only three rows, M0060 falls through to the default, so both M0090 and M0060 use
		// row 2.
		switch (observationWindow) {
		case M0180:
			index = 0;
			break;
		case M0120:
			index = 1;
			break;
		case M0060:
			if (overlayTextures.length == 4) {
				index =  3;
				break;
			}
		default:
			index = 2;
			break;
		}

		return overlayTextures[index][corner.getIndex()];
	}

	/** Loads textures from resources. */
	public int[] createTextures(Context context, int... resourceIds) {

		final int[] textures;

		// Create the texture slots.
		textures = new int[resourceIds.length];

		// Ids for all resources are generated up front; a 0 id makes the loop throw for that
		// entry.
		GLES20.glGenTextures(textures.length, textures, 0);

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);

		for (int c = 0; c < textures.length; c++) {

			if (textures[c] != 0) {

				final BitmapFactory.Options options = new BitmapFactory.Options();
				
				// decode without density scaling
				options.inScaled = false;

				// scale large textures for memory constrained devices
				if (maxTextureSize < 2048) {

					// decode only the bounds first to compute the sample size
					options.inJustDecodeBounds = true;

					BitmapFactory.decodeResource(context.getResources(), resourceIds[c], options);
					
					// set the sample size on the decoding options
					options.inSampleSize = computeSampleSize(options);

				}

				// Read in the resource
				options.inJustDecodeBounds = false;

				// At the default maxTextureSize of 2048 the bounds pass is skipped, so
				// inSampleSize stays unset and minSampleSize does not apply.
				final Bitmap res = BitmapFactory.decodeResource(context.getResources(), resourceIds[c], options);

				// Bind to the texture in OpenGL
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[c]);

				// Set filtering
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
				// Only level 0 is uploaded, so the minifying filter must not need mipmaps or the
				// texture would be incomplete.
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

				// Set wrapping mode
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
				// OpenGL ES 2.0 samples non-power-of-two textures only with clamp-to-edge wrapping
				// and no mipmaps, so these settings keep such bitmaps usable.
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

				// Load the bitmap into the bound texture.
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, res, 0);
				
				RadarViewport.logError(GLES20.glGetError(), "GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, res, 0)");

				res.recycle();

			}

			if (textures[c] == 0) {
				throw new RuntimeException("Error loading texture.");
			}

		}

		return textures;
	}

	public static int computeSampleSize(BitmapFactory.Options options) {

		int initialSize;

		final int height = options.outHeight;
		final int width = options.outWidth;
		int roundedSize;
		// Doubles the sample size while either divided dimension still exceeds the limit; e.g.
		// 4096x4096 with max 1024 steps 1, 2, 4 and stops at 4 (4096/4 = 1024). The result is then
		// raised to minSampleSize.
		if (height > maxTextureSize || width > maxTextureSize) {

			initialSize = 1;

			// making sure to assign a sample size power of 2

			while (height / initialSize > maxTextureSize || width / initialSize > maxTextureSize) {
				initialSize *= 2;
			}

		} else {

			// Within the limit the result is minSampleSize; e.g. 1024x768 at max 2048 returns 2 on
			// a low-memory device.
			initialSize = 1;

		}

		roundedSize = initialSize;

		// never go below the minimum sample size
		return Math.max(roundedSize, minSampleSize);
	}

	/*
	 * Uploads the bitmap into a new texture and stores a copy of the image with
	 * that texture slot; a replaced image's texture is deleted and the image is
	 * marked pending.
	 */
	public void addFrame(Context context, Bitmap bmp, RadarImage image) {

		// bmp is recycled after upload, so callers must not use it afterwards.
		final int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);

		for (int c = 0; c < textures.length; c++) {

			if (textures[c] != 0) {

				// Bind to the texture in OpenGL
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[c]);

				// Set filtering
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

				// Set wrapping mode
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

				// Load the bitmap into the bound texture.
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);
				
				RadarViewport.logError(GLES20.glGetError(), "GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)");

				bmp.recycle();

			}

			if (textures[c] == 0) {
				throw new RuntimeException("Error loading texture.");
			}

		}

		final RadarImage newImage = new RadarImage(image);

		newImage.setSlot(textures[0]);

		// The entry is replaced before the old texture is deleted. A renderer still holding
		// oldImage sees it pending and fetches the new entry by index on its next draw.
		final RadarImage oldImage = frames.put(newImage.getIndex(), newImage);

		if (oldImage != null) {

			GLES20.glDeleteTextures(1, new int[] { oldImage.getSlot() }, 0);
			RadarViewport.logError(GLES20.glGetError(), "GLES20.glDeleteTextures(...)");

			oldImage.setSlot(0);
			oldImage.setPending(true);
		}

	}

	public void addMissingOverlay(Context context, boolean loadNighttimeOverlays) {

		if (overlayTextures == null)
			return;

		// Only upgrades a three-row table to four rows, keeping the existing ids. Nothing happens
		// while overlays are not yet loaded.
		if (loadNighttimeOverlays && overlayTextures.length == 3)
			overlayTextures = new int[][] { overlayTextures[0], 
					overlayTextures[1], 
					overlayTextures[2],
					createTextures(context, R.drawable.intrrappgeooverlay_m0060_0_0,
							R.drawable.intrrappgeooverlay_m0060_0_1,
							R.drawable.intrrappgeooverlay_m0060_1_0,
							R.drawable.intrrappgeooverlay_m0060_1_1) };
	}

	// loads new topography textures and deletes the old ones
	public void swapTopographyTextures(Context context, boolean loadNighttimeOverlays) {

		final int[] oldMap = topographyTextures;
		// New textures are loaded before the old ids are deleted, so the field always names a
		// loaded set.
		loadTopographyTextures(context, loadNighttimeOverlays);

		GLES20.glDeleteTextures(oldMap.length, oldMap, 0);
		RadarViewport.logError(GLES20.glGetError(), "GLES20.glDeleteTextures(oldMap)");

	}

	public void setMaxTextureSize(int maxTextureSize) {
		// Values under 512 are ignored and the previous limit is kept.
		if (maxTextureSize >= 512)
			TextureManager.maxTextureSize = maxTextureSize;
	}

}
