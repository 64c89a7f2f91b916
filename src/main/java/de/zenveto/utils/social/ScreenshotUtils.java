/*
 * Turns a view into a bitmap and writes bitmaps to files. saveScreenshot writes a PNG to the
 * public Pictures/Screenshots folder. saveToCache writes a JPEG to the app's cache folder and
 * returns a content URI from the FileProvider named by R.string.social_file_provider, so other
 * apps can read it. Both file names come from DateTimeUtils' file-name format of the current time,
 * so two saves at the same formatted time write to the same file. saveScreenshot returns false,
 * and saveToCache returns null, when writing is not possible or fails.
 */
package de.zenveto.utils.social;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.R;
import de.zenveto.utils.app.CrashlyticsActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtils {

    /**
     * Copies the drawing cache into an immutable ARGB_8888 bitmap, so the result stays valid after
     * the cache is released. If the view yields no cache, bmpCache is null and the copy throws.
     */
    public static Bitmap captureView(final View view) {
        // Set TRUE to let the cache initialized (automatically the draw()
        // function of the view is called)
        view.setDrawingCacheEnabled(true);
        // Get the cache bitmap
        Bitmap bmpCache = view.getDrawingCache();
        Bitmap bitmap = bmpCache.copy(Bitmap.Config.ARGB_8888, false);
        // Free the cache bitmap
        view.setDrawingCacheEnabled(false);

        return bitmap;
    }

    public static boolean saveScreenshot(final CrashlyticsActivity activity, final Bitmap bitmap) {
        // Without storage permission nothing is written and the method returns false.
        if (activity.getPermissionHelper().hasStoragePermission()) {

            File screenshot_folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "Screenshots");
            // The mkdirs result is ignored. If the folder can't be created, opening the stream
            // throws FileNotFoundException, which is logged, and the method returns false.
            if (!screenshot_folder.exists()) {
                //noinspection ResultOfMethodCallIgnored
                screenshot_folder.mkdirs();
            }
            // Create file
            File screenShot = new File(screenshot_folder, DateTimeUtils.fileNameFormat().format(DateTimeUtils.now()) + ".png");

            try {
                FileOutputStream fos = new FileOutputStream(screenShot);
                try {
                    // PNG is lossless and ignores the quality value of 90. success reports whether
                    // compress wrote the image.
                    boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    // write and close bytes
                    fos.flush();
                    // The finally block closes the stream before this value is returned. If close
                    // throws, the IOException is logged and the method returns false instead.
                    return success;
                } finally {
                    fos.close();
                }
            } catch (FileNotFoundException fnfe) {
                LogCategory.logException(fnfe);
            } catch (IOException ioe) {
                LogCategory.logException(ioe);
            }
        }

        return false;
    }

    /**
     * Returns null for a null bitmap, when the cache folder can't be made, or when writing fails.
     */
    protected static Uri saveToCache(final CrashlyticsActivity activity, Bitmap bitmap) {
        Uri uriFromFile = null;
        if (bitmap != null) {
            File screenshotCache = new File(activity.getCacheDir(), "screenshots");
            // Creates the screenshots subfolder of the cache directory on first use. If that
            // fails, no file is written and null is returned.
            if (screenshotCache != null && (screenshotCache.exists() ||
                    screenshotCache.mkdirs())) {
                File screenShot = new File(screenshotCache, DateTimeUtils.fileNameFormat().format(DateTimeUtils.now()) + ".jpg");
                try {
                    // Save bytes to file
                    FileOutputStream fos = new FileOutputStream(screenShot);
                    boolean success;
                    try {
                        // Writes a JPEG at quality 90. If compress fails, success is false and no
                        // URI is made.
                        success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        // write and close bytes
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    if (success) {
                        // getUriForFile throws IllegalArgumentException unless the FileProvider
                        // with this authority is set up to cover the cache's screenshots folder.
                        uriFromFile = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getString(R.string.social_file_provider), screenShot);
                    } else {
                        Log.w("Social", "can't save image");
                    }
                } catch (FileNotFoundException fnfe) {
                    LogCategory.logException(fnfe);
                } catch (IOException ioe) {
                    LogCategory.logException(ioe);
                }
            }
        }
        return uriFromFile;
    }
}
