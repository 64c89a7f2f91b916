/*
 * Handles the positive answer to the save-screenshot dialog. It logs the choice, turns on saving
 * when sharing, then calls shareBitmap again. That second pass goes through askToSave. There it
 * saves to disk when storage permission is held; otherwise it requests permission through
 * SaveCallback and waits.
 */
package de.zenveto.utils.social;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.helper.AppSettings;

final class EnableSaveListener implements DialogInterface.OnClickListener {

    final CrashlyticsActivity activity;
    final Bitmap bitmap;

    EnableSaveListener(CrashlyticsActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WetterApplication.getGoogleAnalytics().onStrings("settings", "save_screenshot_dialog", "enabled");
        AppSettings.setSaveScreenshotWhenSharing(activity, true);

        ShareHelper.shareBitmap(activity, bitmap);
    }
}
