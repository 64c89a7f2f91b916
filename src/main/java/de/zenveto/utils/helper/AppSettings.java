/*
 * Reads and writes the app's user settings in one private SharedPreferences file whose name comes
 * from a string resource, and reads two boolean flags from build resources. Every accessor goes
 * through getPrefs, which loads the file once and keeps it in a static field, so all callers share
 * one SharedPreferences instance. Each key is looked up from a string resource on every call.
 * Setters use apply, so readers of the shared instance see a new value at once while the disk
 * write happens later. checkVersionChanged and getLastVersionCheck also write while they read, and
 * WeatherFormatter follows changes through registerPreferenceListener.
 */
package de.zenveto.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import de.zenveto.utils.R;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;

import java.util.Locale;

public class AppSettings {

    /**
     * Default for getLanguageCode when no code is stored: the language code of Locale.GERMAN,
     * "de".
     */
    private static final String defaultLanguage = Locale.GERMAN.getLanguage();
    /**
     * The preferences cache (static context in the class)
     */
    private static SharedPreferences cachedPreferences = null;

    /**
     * Get the preferences in to be used in the application.
     *
     * @param context The context in which to load the preferences.
     * @return A reference to the {@link SharedPreferences}
     */
    protected static SharedPreferences getPrefs(Context context) {
        if (AppSettings.cachedPreferences == null) {
            AppSettings.cachedPreferences = context.getSharedPreferences(context.getString(R.string.prefkey_utils_settings), Context.MODE_PRIVATE);
        }
        return AppSettings.cachedPreferences;
    }
    
    /**
     * Defaults to true, so analytics counts as enabled until it is set to false; Play Services, by
     * contrast, defaults to false.
     */
    public static boolean isGoogleAnalyticsEnabled(Context context) {
        return AppSettings.getPrefs(context).getBoolean(context.getString(R.string.prefkey_utils_google_analytics), true);
    }

    public static void setGoogleAnalyticsEnabled(boolean enabled, Context context) {
        AppSettings.getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_utils_google_analytics), enabled).apply();
    }
    
    public static boolean isGooglePlayServicesEnabled(Context context) {
        return AppSettings.getPrefs(context).getBoolean(context.getString(R.string.prefkey_utils_google_play_services), false);
    }
    
    public static void setGooglePlayServicesEnabled(boolean enabled, Context context) {
        AppSettings.getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_utils_google_play_services), enabled).apply();
    }

    public static void setDynamicLocationUpdateInterval(long beaconDate, Context context) {
        AppSettings.getPrefs(context).edit().putLong(context.getString(R.string.prefkey_utils_dynamic_location_update), beaconDate).apply();
    }

    /**
     * Returns 0 until setDynamicLocationUpdateInterval stores a value, which is kept exactly as
     * passed.
     */
    public static long getDynamicLocationUpdateInterval(Context context) {
        return AppSettings.getPrefs(context).getLong(context.getString(R.string.prefkey_utils_dynamic_location_update), 0);
    }

    /**
     * Defaults to true, while hasAskedForLocationPermission defaults to false, so a fresh install
     * reports that no location request has been made yet.
     */
    public static boolean isDynamicLocationEnabled(Context context) {
        return AppSettings.getPrefs(context).getBoolean(context.getString(R.string.prefkey_utils_dynamic_location), true);
    }

    public static void setDynamicLocationEnabled(boolean enabled, Context context) {
        AppSettings.getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_utils_dynamic_location), enabled).apply();
    }

    public static void setAskedForLocationPermission(boolean asked, Context context){
        AppSettings.getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_utils_asked_for_permission_location), asked).apply();
    }

    public static boolean hasAskedForLocationPermission(Context context) {
        return AppSettings.getPrefs(context).getBoolean(context.getString(R.string.prefkey_utils_asked_for_permission_location), false);
    }

    /**
     * Uses contains rather than the stored boolean, so it tells a never-set preference apart from
     * one set to false, which isSaveScreenshotWhenSharing cannot do.
     */
    public static boolean isScreenshotPreferenceUnset(Context context){
        return !AppSettings.getPrefs(context).contains(context.getString(R.string.prefkey_utils_save_screenshot_when_sharing));
    }

    public static boolean isSaveScreenshotWhenSharing(Context context) {
        return AppSettings.getPrefs(context).getBoolean(context.getString(R.string.prefkey_utils_save_screenshot_when_sharing), false);
    }

    public static void setSaveScreenshotWhenSharing(Context context, boolean enabled) {
        AppSettings.getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_utils_save_screenshot_when_sharing), enabled).apply();
    }

    /**
     * Both pro flags come from boolean build resources, not from preferences, so they are fixed
     * for a given build and no setter here changes them.
     */
    public static boolean isProApplication(Context context) {
        return context.getResources().getBoolean(R.bool.isProApplication);
    }

    public static boolean isProApplicationPurchased(Context context) {
        return context.getResources().getBoolean(R.bool.isProApplicationPurchased);
    }

    /**
     * Compares the stored version code with the installed package's versionCode, then stores the
     * installed one, so only the first call after a change returns true. Example: a fresh install
     * has nothing stored, read as 0, and installed 57 gives true and stores 57; the next call
     * compares 57 with 57 and gives false. A true result also clears the ignored-version flag. If
     * the package lookup fails, version stays 0 and 0 is stored.
     */
    public static boolean checkVersionChanged(Context context) {
        SharedPreferences preferences = AppSettings.getPrefs(context);
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogCategory.logException(e);
        }
        boolean updated = preferences.getInt(context.getString(R.string.prefkey_utils_version_code), 0) != version;
        preferences.edit().putInt(context.getString(R.string.prefkey_utils_version_code), version).apply();
        if (updated) {
            setVersionIgnored(context, false);
        }
        return updated;
    }

    public static boolean isVersionIgnored(Context context) {
        return AppSettings.getPrefs(context).getBoolean(context.getString(R.string.prefkey_utils_version_ignore), false);
    }

    public static void setVersionIgnored(Context context, boolean ignore) {
        AppSettings.getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_utils_version_ignore), ignore).apply();
    }


    /**
     * The first call stores the current time in seconds, milliseconds divided by 1000, so the
     * first check reads as just done rather than as 0. setLastVersionCheck stores its value
     * unchanged, so it must also be in seconds to compare with this one.
     */
    public static long getLastVersionCheck(Context context) {
        SharedPreferences preferences = AppSettings.getPrefs(context);
        String key = context.getString(R.string.prefkey_utils_version_last_check);
        if (!preferences.contains(key)) {
            preferences.edit().putLong(key, DateTimeUtils.currentTimeMillis() / 1000L).apply();
        }
        return preferences.getLong(key, DateTimeUtils.currentTimeMillis() / 1000L);
    }

    public static void setLastVersionCheck(Context context, long time) {
        AppSettings.getPrefs(context).edit().putLong(context.getString(R.string.prefkey_utils_version_last_check), time).apply();
    }

    /**
     * Registers on the shared cached instance, so the listener hears changes made through any
     * setter in this class.
     */
    public static void registerPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        AppSettings.getPrefs(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        AppSettings.getPrefs(context).unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static boolean isLegacyFlagEnabled(Context context) {
        return false;
    }

    public static void setFacebookTrackingEnabled(Context context, boolean allowed) {
        AppSettings.getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_privacy_facebook), allowed).apply();
    }

    public static void setIvwTrackingEnabled(Context context, boolean allowed) {
        AppSettings.getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_privacy_ivw), allowed).apply();
    }

    /**
     * Facebook and IVW tracking both default to allowed until set to false.
     */
    public static boolean isFacebookTrackingEnabled(Context context) {
        return AppSettings.getPrefs(context).getBoolean(context.getString(R.string.prefkey_privacy_facebook), true);
    }

    /**
     * The stored flag is ANDed with the negated pro flag, so IVW tracking reads false on a pro
     * build whatever is stored.
     */
    public static boolean isIvwTrackingEnabled(Context context) {
        return AppSettings.getPrefs(context).getBoolean(context.getString(R.string.prefkey_privacy_ivw), true) && !isProApplication(context);
    }

    public static boolean isLocaleOverrideEnabled(Context context) {
        return AppSettings.getPrefs(context).getBoolean(context.getString(R.string.prefkey_override_locale_settings), false);
    }

    public static void setLocaleOverrideEnabled(Context context, boolean enabled) {
        AppSettings.getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_override_locale_settings), enabled).apply();
    }

    public static String getLanguageCode(Context context) {
        return AppSettings.getPrefs(context).getString(context.getString(R.string.prefkey_language_code), defaultLanguage);
    }

    /**
     * WeatherFormatter reads temperature unit 1 as Fahrenheit, 2 as Kelvin and any other value as
     * Celsius; this getter defaults to 0.
     */
    public static int getTemperatureUnit(Context context) {
        return AppSettings.getPrefs(context).getInt(context.getString(R.string.prefkey_temperature_unit), 0);
    }

    public static void setWindArrowsUnit(int unit, Context context) {
        AppSettings.getPrefs(context).edit().putInt(context.getString(R.string.prefkey_windarrows_unit), unit).apply();
    }

    /**
     * Defaults to 3, for which WeatherFormatter adds a Beaufort value after the wind speed.
     */
    public static int getWindArrowsUnit(Context context) {
        return AppSettings.getPrefs(context).getInt(context.getString(R.string.prefkey_windarrows_unit), 3);
    }

    public static int getMeasurementSystem(Context context) {
        return AppSettings.getPrefs(context).getInt(context.getString(R.string.prefkey_measurement_system), 0);
    }

    /**
     * Returns an empty string when no promo id is stored.
     */
    public static String getServerPromoId(Context context) {
        return AppSettings.getPrefs(context).getString(context.getString(R.string.prefkey_server_promo_id), "");
    }

    public static void setServerPromoId(Context context, String temporaryId) {
        AppSettings.getPrefs(context).edit().putString(context.getString(R.string.prefkey_server_promo_id), temporaryId).apply();
    }

    public static void setLastPromoConfigUpdate(Context context, long time) {
        AppSettings.getPrefs(context).edit().putLong(context.getString(R.string.prefkey_last_promo_condig_update), time).apply();
    }

    /**
     * Returns 0 until setLastPromoConfigUpdate stores a time.
     */
    public static long getLastPromoConfigUpdate(Context context) {
        return AppSettings.getPrefs(context).getLong(context.getString(R.string.prefkey_last_promo_condig_update), 0L);
    }

}
