/*
 * Resumes sharing once the storage-permission request made by askToSave has an answer. If
 * permission is granted, it calls shareBitmap again, which can now save to disk as well. If
 * denied, it first turns the save-when-sharing preference off, so the repeated call goes straight
 * to sharing.
 */
package de.zenveto.utils.social;

import android.graphics.Bitmap;

import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.PermissionCallback;
import de.zenveto.utils.helper.AppSettings;

final class SaveCallback implements PermissionCallback {

    final CrashlyticsActivity activity;
    final Bitmap bitmap;

    SaveCallback(CrashlyticsActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onPermissionGranted() {
        ShareHelper.shareBitmap(activity, bitmap);
    }

    @Override
    public void onPermissionDenied() {
        // permission denied: don't save onto disk
        AppSettings.setSaveScreenshotWhenSharing(activity, false);

        ShareHelper.shareBitmap(activity, bitmap);
    }
}
