/*
 * Decides when to ask the user to rate the app and shows the dialog. showIfDue counts calls in the
 * activity's private preferences until five are reached. From then on, it shows the dialog once
 * the wait since the last prompt has passed; that wait grows with the number of earlier prompts.
 * The dialog's listeners write the time, count and session reset back through the preferences and
 * ratingCount fields that showIfDue loads. showDialog therefore depends on showIfDue having run
 * first.
 */
package de.zenveto.utils.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.R;

public class RatingPrompt {

    /**
     * Shared with the dialog listeners, which write through it and read ratingCount; both are set
     * only inside showIfDue.
     */
    SharedPreferences preferences;
    int ratingCount;
    Activity activity;

    public RatingPrompt(Activity activity) {
        this.activity = activity;
    }

    public void showIfDue() {

        if (activity != null) {

            preferences = activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);

            // Once the user chose to rate, ratingConfirm is true and no prompt is ever shown
            // again.
            if (!preferences.getBoolean("ratingConfirm", false)) {

                // initialize last rating
                if (!preferences.contains("ratingLast")) {
                    // The first call sets the clock, so the first wait counts from this moment
                    // rather than from zero.
                    preferences.edit().putLong("ratingLast", (DateTimeUtils.currentTimeMillis() / 1000)).apply();
                }

                long sessionCount = preferences.getLong("sessionCount", 0);
                // The counter stops rising at 5. From then on, each call checks the interval
                // instead.
                if (sessionCount >= 5) {
                    long ratingLast = preferences.getLong("ratingLast", (DateTimeUtils.currentTimeMillis() / 1000));
                    ratingCount = preferences.getInt("ratingCount", 0);
                    // Seconds to wait: 15 days before the first prompt, 30 after one, 90 after two
                    // and 180 after three or more. For example, ratingCount 1 gives 30*24*60*60 =
                    // 2592000.
                    final int TIME_INTERVAL = ((ratingCount == 0) ? (15 * 24 * 60 * 60) : ((ratingCount == 1) ? (30 * 24 * 60 * 60) : ((ratingCount == 2) ? (90 * 24 * 60 * 60) : (180 * 24 * 60 * 60))));
                    if ((ratingLast + TIME_INTERVAL) < (DateTimeUtils.currentTimeMillis() / 1000)) {
                        showDialog();
                    }
                } else {
                    preferences.edit().putLong("sessionCount", sessionCount + 1).apply();
                }
            }
        }
    }

    private void showDialog() {

        if (activity != null) {
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            // If the icon lookup fails, the exception is logged and the dialog is shown with a
            // null icon.
            Drawable icon = null;
            try {
                icon = packageManager.getApplicationIcon(activity.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                LogCategory.logException(e);
            }

            // Rate opens a store, and remind only records the prompt. Cancel and dismiss also
            // update the timing, so every way out of the dialog restarts the wait.
            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.rating_reminder_title)).setMessage(activity.getString(R.string.rating_reminder_message)).setIcon(icon).setPositiveButton(activity.getString(R.string.rating_reminder_now), new RatingRateListener(this)).setNegativeButton(activity.getString(R.string.ratings_reminder_remind), new RatingRemindListener(this)).setOnCancelListener(new RatingCancelListener(this)).setOnDismissListener(new RatingDismissListener(this)).show();
        }
    }
}
