package de.zenveto.utils.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.R;
import de.zenveto.utils.helper.AppSettings;

import java.util.Locale;
import java.util.MissingResourceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Checks if a newer version of the application is available
 *
 */
public class VersionChecker {
    Activity activity;
    /**
     * Evaluated once when the class loads, using whatever flags WetterApplication holds at that
     * moment. The dev flag gives "-dev" and takes precedence over stage ("-stage"). Neither gives
     * an empty suffix.
     */
    private static final String devSuffix = (WetterApplication.isDevServerEnabled()) ? "-dev" : (WetterApplication.isStageServerEnabled()) ? "-stage" : "";


    public VersionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Check for application updates.
     */
    public void checkForUpdate() {
        // don't check for updates if user ignores them
        if (AppSettings.isVersionIgnored(this.activity)) {
            return;
        }

        // Seconds, the same unit as the stored last-check time.
        long now = DateTimeUtils.currentTimeMillis() / 1000;
        long delaySeconds = 86400; // check for new version every 24 hours

        // A login_token_id still starting with "noapp" throws instead of returning. The ignore
        // check above runs first.
        if (this.activity.getString(R.string.login_token_id).startsWith("noapp")) {
            throw new MissingResourceException("App id is missing", this.activity.getPackageName(), "login_token_id");
        }

        long lastCheck = AppSettings.getLastVersionCheck(this.activity);

        // Example: last check at 1000 s and now 87400 s gives 86400 elapsed, so the check runs. A
        // stored 0 always passes.
        if (lastCheck <= (now - delaySeconds))
            new FetchTask(this).execute("https://api" + devSuffix + ".weather-service.example/appversion/" + this.activity.getString(R.string.login_token_id) + "?lang=" + Locale.getDefault().getLanguage());
    }

    /**
     * Handle callback from FetchTask
     * Check if the server contains a newer version
     *
     * @param result String representation of the server response
     */
    public void onVersionResponse(String result) {
        // Null and unparseable responses leave the last-check time unchanged, so the next call
        // tries again.
        if (result == null) {
            return;
        }

        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            LogCategory.logException(e);
            json = null;
        }

        if (json == null) {
            return;
        }

        long now = DateTimeUtils.currentTimeMillis();

        // Saved before the fields are read, so a response with missing keys still delays the next
        // check by a day.
        AppSettings.setLastVersionCheck(this.activity, now / 1000);

        try {
            final int newVersionCode = json.getInt("version_code");
            String minSdk = json.getString("min_sdk");
            final String newVersionName = json.getString("version_name");
            final String newFeatureText = json.getString("feature_list");
            final int oldVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // -1, or any non-positive min_sdk, skips the SDK check. The dialog then depends only
            // on a higher version code.
            int minSdkInt = -1;

            try
            {   // try to parse the minSDK value but on problems ignore the value
                minSdkInt = Integer.parseInt(minSdk);
            }
            catch (NumberFormatException e)
            {
                LogCategory.logException(e);
            }

            // check if version code is newer than the currently installed version of the application
            // if this is the case, display the update alert dialog to the user
            // ONLY display notification if the new update is available for this SDK Version
            if ((newVersionCode > oldVersionCode) && ((minSdkInt <= 0) || (Build.VERSION.SDK_INT >= minSdkInt)))
            {
                showUpdateDialog(newVersionName, newFeatureText);
            }
        } catch (Exception e) {
            // JSON parsing error
            e.printStackTrace();
        }
    }

    /**
     * If the icon cannot be loaded, the dialog is shown with no icon. The three buttons are
     * handled by separate listener classes.
     */
    private void showUpdateDialog(String newVersionName, String newFeatureText) {
        PackageManager pm = activity.getApplicationContext().getPackageManager();
        Drawable icon = null;
        try {
            icon = pm.getApplicationIcon(activity.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            LogCategory.logException(e);
        }

        // create and display the alert dialog
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.version_check_title))
                .setIcon(icon)
                .setMessage(activity.getString(R.string.version_check_message, newVersionName, newFeatureText))
                .setPositiveButton(activity.getString(R.string.version_check_now), new UpdateClickListener(this))
                .setNegativeButton(activity.getString(R.string.version_check_ignore), new ConfirmClickListener(this))
                .setNeutralButton(activity.getString(R.string.version_check_later), new SnoozeClickListener(this))
                .show();
    }
}
