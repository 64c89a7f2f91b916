package de.zenveto.utils.social;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import de.zenveto.utils.R;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.PermissionHelper;
import de.zenveto.utils.helper.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShareHelper {

    /**
     * The URI of the last cached image shared by this class or by TextShareHelper, kept so
     * revokeSharedPermission can withdraw access. Each share overwrites it, with null when caching
     * fails.
     */
    static Uri sharedUri;

    public static void shareView(final CrashlyticsActivity activity, final View view) {
        shareBitmap(activity, ScreenshotUtils.captureView(view));
    }

    public static void shareBitmap(final CrashlyticsActivity activity, final Bitmap bitmap) {
        // false means a dialog or a permission request is pending and will call this method again
        // later, so nothing is shared now.
        if (askToSave(activity, bitmap)) {
            // Sharing always uses the cache copy, whether or not a copy was also saved to disk.
            sharedUri = ScreenshotUtils.saveToCache(activity, bitmap);
            if (sharedUri != null) {
                shareWithApps(activity, sharedUri);
            } else {
                Toast.makeText(activity, R.string.social_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true only when the preference is already set and either saving is off or storage
     * permission is held. A failing saveScreenshot does not stop the share.
     */
    private static boolean askToSave(final CrashlyticsActivity activity, final Bitmap bitmap) {
        PermissionHelper permissionHelper = activity.getPermissionHelper();
        boolean retVal = false;
        // setCancelable(false) means the dialog can only be closed by yes or no. Each button
        // stores a preference and calls shareBitmap again.
        if (AppSettings.isScreenshotPreferenceUnset(activity)) {
            // we are fresh, never asked to save -> show confirm dialog
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setMessage(activity.getResources()
                            .getString(R.string.dialog_save_screenshot))
                    .setPositiveButton(R.string.wo_string_yes, new EnableSaveListener(activity, bitmap))
                    .setNegativeButton(R.string.wo_string_no, new DisableSaveListener(activity, bitmap))
                    .create().show();
        } else {
            if (AppSettings.isSaveScreenshotWhenSharing(activity)) {
                // save current view to disk also
                if (!permissionHelper.hasStoragePermission()) {
                    // ask for permissions
                    permissionHelper.requestStoragePermission(new SaveCallback(activity, bitmap));
                    // Sharing waits here; SaveCallback calls shareBitmap again once the permission
                    // result arrives.
                    return retVal;
                }
                // have permission: save
                ScreenshotUtils.saveScreenshot(activity, bitmap);
            }
            retVal = true;
        }
        return retVal;
    }

    private static void shareWithApps(final Activity activity, final Uri uri) {

        final List<Intent> intentsList = new ArrayList<Intent>();
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");
        final List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!resInfos.isEmpty()) {
            for (final ResolveInfo info : resInfos) {
                // Locale.US keeps the lowercasing independent of the device locale, for example
                // the Turkish dotted and dotless i.
                String packageId = info.activityInfo.packageName.toLowerCase(Locale.US);
                String activityName = info.activityInfo.name.toLowerCase(Locale.US);
                final Intent intent = createShareIntent(activity, uri, info);
                // The checks run in order and the first match wins. Twitter and Google+ get the
                // social_share_twitter text, while Gmail and all other apps get
                // social_share_default. Each text is formatted with the app name.
                if (packageId.contains("twitter") || activityName.contains("twitter")) {
                    intent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.social_share_twitter), activity.getString(R.string.app_name)));
                } else if (packageId.contains("google.android.apps.plus") || activityName.contains("google+")) {
                    intent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.social_share_twitter), activity.getString(R.string.app_name)));
                } else if (packageId.contains("com.google.android.gm") || activityName.contains("gmail")) {
                    // setType clears the data URI that createShareIntent set, so the Gmail intent
                    // carries the image only as EXTRA_STREAM.
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.social_share_default), activity.getString(R.string.app_name)));
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.social_share_default), activity.getString(R.string.app_name)));
                }
                intentsList.add(intent);
            }
            startChooser(activity, intentsList);
        }
    }

    /**
     * Builds an explicit ACTION_SEND intent for one resolved activity, with the app name in the
     * subject. With a URI, it attaches the image as both stream and data and grants the target
     * package read access. Without a URI, it sends plain text.
     */
    static Intent createShareIntent(Activity activity, Uri uri, ResolveInfo info) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.social_email_subject, activity.getString(R.string.app_name)));
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // grant this uri to target app
            activity.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setDataAndType is used because setType alone would clear the data URI.
            intent.setDataAndType(uri, "image/*");
        } else {
            intent.setType("text/plain");
        }
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Setting the component makes the intent go to exactly this activity instead of being
        // resolved again.
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return intent;
    }

    /**
     * The first intent becomes the chooser's target and the rest go into EXTRA_INITIAL_INTENTS.
     * For example, with apps A, B and C, A is the target and B and C are the extras. The first
     * entry is removed from the caller's list.
     */
    static void startChooser(Activity activity, List<Intent> intentsList) {
        if (!intentsList.isEmpty()) {
            String chooserTitle = activity.getString(R.string.wo_string_share_with);
            Intent openInChooser;
            // A null or empty title is passed to createChooser as null.
            if (chooserTitle == null || chooserTitle.length() == 0 || chooserTitle == "") {
                openInChooser = Intent.createChooser(intentsList.remove(0), null);
            } else {
                openInChooser = Intent.createChooser(intentsList.remove(0), chooserTitle);
            }
            final Parcelable[] extraIntents = intentsList.toArray(new Parcelable[intentsList.size()]);
            openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

            // Request code 42 identifies the chooser's result in the activity's onActivityResult.
            activity.startActivityForResult(openInChooser, 42);
        } else {
            // Reached only for an empty list. shareWithApps never calls with one, but
            // TextShareHelper can.
            Toast.makeText(activity, R.string.social_share_no_options, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Revokes the read and write grants on the last shared URI, and does nothing if no URI was
     * cached. sharedUri stays set afterwards.
     */
    public static void revokeSharedPermission(final Context context) {
        if (sharedUri != null) {
            context.revokeUriPermission(sharedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
