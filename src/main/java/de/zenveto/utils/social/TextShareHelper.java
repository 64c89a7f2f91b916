/*
 * Shares text, alone or with a bitmap, through the same explicit-intent chooser as ShareHelper.
 * shareText sends plain text without an image. shareBitmapWithText caches the bitmap as a JPEG,
 * stores its URI in ShareHelper.sharedUri for later revoking, and sends it along with the text. It
 * skips the save-to-disk dialog and the permission step. Each app that accepts the chosen MIME
 * type gets an intent whose EXTRA_TEXT is formatted from an app-specific string resource with text
 * and ticker.
 */
package de.zenveto.utils.social;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import de.zenveto.utils.R;
import de.zenveto.utils.app.CrashlyticsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TextShareHelper {

    public static void shareText(final CrashlyticsActivity activity, final String text, final String ticker) {
        // A null URI makes every intent text/plain, with no stream and no permission grant.
        shareWithText(activity, (Uri) null, text, ticker);
    }

    public static void shareBitmapWithText(final CrashlyticsActivity activity, final Bitmap bitmap, final String text, final String ticker) {
        ShareHelper.sharedUri = ScreenshotUtils.saveToCache(activity, bitmap);
        if (ShareHelper.sharedUri != null) {
            shareWithText(activity, ShareHelper.sharedUri, text, ticker);
        } else {
            Toast.makeText(activity, R.string.social_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The query's MIME type depends on whether a URI is present, so only apps that accept that
     * type get an intent.
     */
    private static void shareWithText(final Activity activity, final Uri uri, final String text, final String ticker) {
        final List<Intent> intentsList = new ArrayList<Intent>();
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (uri != null) {
            shareIntent.setType("image/*");
        } else {
            shareIntent.setType("text/plain");
        }

        final List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(shareIntent, 0);

        for (final ResolveInfo info : resInfos) {
            String packageId = info.activityInfo.packageName.toLowerCase(Locale.US);
            String activityName = info.activityInfo.name.toLowerCase(Locale.US);
            final Intent intent = ShareHelper.createShareIntent(activity, uri, info);
            // First match wins. Twitter gets only the text; Facebook, Google+ and mail apps get
            // text and ticker. Gmail is checked before the general mail match.
            if (packageId.contains("twitter") || activityName.contains("twitter")) {
                intent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.social_share_ticker_twitter), text));
            } else if (packageId.contains("facebook") || activityName.contains("facebook")) {
                intent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.social_share_ticker_facebook), text, ticker));
                // Facebook always receives text only: setType clears any data URI, and the stream
                // extra is removed.
                intent.setType("text/plain");
                intent.removeExtra(Intent.EXTRA_STREAM);
            } else if (packageId.contains("google.android.apps.plus") || activityName.contains("google+")) {
                intent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.social_share_ticker_googleplus), text, ticker));
            } else if (packageId.contains("com.google.android.gm") || activityName.contains("gmail")) {
                if (uri != null) {
                    // setType clears the data URI set by createShareIntent, so with an image Gmail
                    // gets it only through EXTRA_STREAM.
                    intent.setType("image/*");
                } else {
                    intent.setType("text/plain");
                }
                intent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.social_share_ticker_email), text, ticker));
            } else if (packageId.contains("mail") || activityName.contains("mail")) {
                intent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.social_share_ticker_email), text, ticker));
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.social_share_ticker_default), text, ticker));
            }
            intentsList.add(intent);
        }
        // Also called with an empty list, in which case the no-options toast is shown.
        ShareHelper.startChooser(activity, intentsList);
    }
}
