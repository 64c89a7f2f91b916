/*
 * Positive button of the rating dialog. It records the prompt and sets ratingConfirm so no further
 * prompts appear, then opens the app's store page and logs an analytics event. The isStoreAmazon
 * boolean resource picks the store. In each case the store app link is tried first, with a web
 * link as fallback.
 */
package de.zenveto.utils.app;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.R;

class RatingRateListener implements DialogInterface.OnClickListener {

    final RatingPrompt prompt;

    RatingRateListener(RatingPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // ratingConfirm true makes showIfDue skip all later prompts.
        prompt.preferences.edit().putLong("ratingLast", (DateTimeUtils.currentTimeMillis() / 1000)).putInt("ratingCount", prompt.ratingCount + 1).putLong("sessionCount", 0).putBoolean("ratingConfirm", true).apply();

        if (prompt.activity.getResources().getBoolean(R.bool.isStoreAmazon)) {
            // try to open amazon app
            try {
                // Fails with ActivityNotFoundException when no app handles the amzn scheme. The
                // web address below is used then.
                prompt.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + prompt.activity.getPackageName())));
            } catch (ActivityNotFoundException ex) {
                prompt.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.de/gp/mas/dl/android?p=" + prompt.activity.getPackageName())));
            }
        } else {
            try {
                // Without a market-scheme handler, the web store page is opened instead.
                prompt.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + prompt.activity.getPackageName())));
            } catch (ActivityNotFoundException ex) {
                prompt.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + prompt.activity.getPackageName())));
            }
        }

        // Sent after the store is opened, so a failing web-link launch skips this event.
        WetterApplication.getGoogleAnalytics().onStrings("rating", "click", "rate");
    }
}
