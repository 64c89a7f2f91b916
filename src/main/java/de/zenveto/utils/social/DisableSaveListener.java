/*
 * Handles the negative answer to the save-screenshot dialog. It logs the choice through the
 * analytics callback, turns off saving screenshots when sharing, then calls shareBitmap again. The
 * preference is stored first because askToSave shows the dialog again, instead of sharing, while
 * isScreenshotPreferenceUnset reports true.
 */
package de.zenveto.utils.social;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.helper.AppSettings;

final class DisableSaveListener implements DialogInterface.OnClickListener {

    final CrashlyticsActivity activity;
    final Bitmap bitmap;

    DisableSaveListener(CrashlyticsActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WetterApplication.getGoogleAnalytics().onStrings("settings", "save_screenshot_dialog", "disable");
        AppSettings.setSaveScreenshotWhenSharing(activity, false);

        ShareHelper.shareBitmap(activity, bitmap);
    }
}
