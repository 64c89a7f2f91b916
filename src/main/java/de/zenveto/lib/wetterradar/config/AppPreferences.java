/*
 * Wraps the app's default SharedPreferences with typed getters and setters. Each key is a string
 * resource that is resolved again on every call. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background. The constructor makes sure a device id
 * exists before any getter runs. Member data is stored together with a hash of username and
 * expiration, which isMemberValid recomputes and compares later.
 */
package de.zenveto.lib.wetterradar.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import de.zenveto.lib.wetterradar.R;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.lib.wetterradar.api.Crypto;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Collection of application preferences.
 */
public class AppPreferences {

    private final SharedPreferences prefs;
    private final Context context;

    public AppPreferences(Context ctx) {
        context = ctx;
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // apply stores the new id in memory immediately, so getDeviceId on this instance already
        // sees it and not the "defaultDevice" fallback.
        ensureDeviceId();
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Keys live in string resources, so changing a resource value changes the stored key, and
     * values saved under the old key are no longer found.
     */
    private String getResourceString(int resourceId) {
        return context.getResources().getString(resourceId);
    }

    public void setTicketDate(long date) {
        prefs.edit().putLong(getResourceString(R.string.prefkey_ticket_date), date).apply();
    }

    public long getTicketDate() {
        // Returns -1 when no value has been stored.
        return prefs.getLong(getResourceString(R.string.prefkey_ticket_date), -1);
    }

    /**
     * Stores any long under the key named by the resource id, despite the parameter name;
     * getLongPref reads it back and returns -1 when the key is absent.
     */
    public void setLongPref(long date, int resourceId) {
        prefs.edit().putLong(getResourceString(resourceId), date).apply();
    }

    public long getLongPref(int resourceId) {
        return prefs.getLong(getResourceString(resourceId), -1);
    }

    private String[] getStringArray(int resourceId) {
        return context.getResources().getStringArray(resourceId);
    }

    public boolean isForecastEnabled() {
        return prefs.getBoolean(getResourceString(R.string.prefkey_forecast), true);
    }

    public void setForecastEnabled(boolean enabled) {
        prefs.edit().putBoolean(getResourceString(R.string.prefkey_forecast), enabled).apply();
    }

    public boolean isZoomControlEnabled() {
        return prefs.getBoolean(getResourceString(R.string.prefkey_zoom_control), false);
    }

    public void setZoomControlEnabled(boolean enabled) {
        prefs.edit().putBoolean(getResourceString(R.string.prefkey_zoom_control), enabled).apply();
    }

    public String getDeviceId() {
        return prefs.getString(getResourceString(R.string.prefkey_device), "defaultDevice");
    }

    /**
     * synchronized only serialises calls on this one instance. The contains check skips generation
     * when an id already exists, so the id stays the same across launches.
     */
    private synchronized void ensureDeviceId() {
        String id = getResourceString(R.string.prefkey_device);
        if (!prefs.contains(id)) {
            prefs.edit().putString(id, generateDeviceId()).apply();
        }
    }

    private String generateDeviceId() {
        // ANDROID_ID can come back null or empty, and the else branch then falls back to a random
        // UUID. The analytics call records which of the two sources was used.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            if (androidId != null && !"".equals(androidId)) {
                WetterApplication.getGoogleAnalytics().onStrings(
                        "Settings", getResourceString(R.string.prefkey_device), "android_id");
                // nameUUIDFromBytes gives a name-based (MD5) UUID, so the same ANDROID_ID always
                // maps to the same device id, even after the preferences are cleared.
                return UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } else {
                WetterApplication.getGoogleAnalytics().onStrings(
                        "Settings", getResourceString(R.string.prefkey_device), "random_id");
                return "" + UUID.randomUUID().toString();
            }
        } catch (UnsupportedEncodingException e) {
            // "utf8" is a charset alias the platform supports, so this is not expected to happen;
            // the checked exception is wrapped so callers need no handling.
            throw new RuntimeException(e);
        }
    }

    public boolean isZoomKeepEnabled() {
        return prefs.getBoolean(getResourceString(R.string.prefkey_zoom_keep), false);
    }

    public void setZoomKeepEnabled(boolean enabled) {
        prefs.edit().putBoolean(getResourceString(R.string.prefkey_zoom_keep), enabled).apply();
    }

    public void setZoomLevelLow(boolean enabled) {
        prefs.edit().putBoolean(getResourceString(R.string.prefkey_zoomlevel_low), enabled).apply();
    }

    public boolean isZoomLevelLow() {
        return isZoomLevelEnabled(getResourceString(R.string.prefkey_zoomlevel_low));
    }

    public void setZoomLevelMedium(boolean enabled) {
        prefs.edit().putBoolean(getResourceString(R.string.prefkey_zoomlevel_medium), enabled).apply();
    }

    public boolean isZoomLevelMedium() {
        return isZoomLevelEnabled(getResourceString(R.string.prefkey_zoomlevel_medium));
    }

    public void setZoomLevelHigh(boolean enabled) {
        prefs.edit().putBoolean(getResourceString(R.string.prefkey_zoomlevel_high), enabled).apply();
    }

    public boolean isZoomLevelHigh() {
        return isZoomLevelEnabled(getResourceString(R.string.prefkey_zoomlevel_high));
    }

    /**
     * The default depends on the key: true for the low key, false for the medium and high keys,
     * and true for any other key. For example, a fresh install reports low enabled and medium
     * disabled until the user changes them.
     */
    public boolean isZoomLevelEnabled(String key) {
        boolean defaultValue = true;
        if (getResourceString(R.string.prefkey_zoomlevel_low).equals(key)) {
            defaultValue = true;
        }
        if (getResourceString(R.string.prefkey_zoomlevel_medium).equals(key)) {
            defaultValue = false;
        }
        if (getResourceString(R.string.prefkey_zoomlevel_high).equals(key)) {
            defaultValue = false;
        }
        return prefs.getBoolean(key, defaultValue);
    }

    public int getZoomFactor(String zoomLevel) {
        String appendix = getZoomAppendix(zoomLevel);
        // The key is built as prefix plus appendix. It only gets the per-level defaults above when
        // the result equals one of the low, medium or high resource keys; any other key defaults
        // to enabled. An enabled level gives factor 3, a disabled one gives 1.
        boolean zoomEnabled = isZoomLevelEnabled(getResourceString(R.string.prefkey_zoomlevel_prefix) + appendix);
        if (zoomEnabled) {
            return 3;
        }
        return 1;
    }

    private String getZoomAppendix(String zoomLevel) {
        // Maps the level text to an index into the appendix array: "1" gives 0, "2", "3" and "5"
        // give 1, and anything else, including null or "4", gives 2. The resource array must
        // therefore have at least three entries.
        int i = "1".equals(zoomLevel) ? 0 : 2;
        i = "2".equals(zoomLevel) || "3".equals(zoomLevel) || "5".equals(zoomLevel) ? 1 : i;
        return getStringArray(R.array.prefkey_zoomlevel_appendices)[i];
    }

    public void setConfigCheckTime(long millis) {
        String key = getResourceString(R.string.prefkey_config_check);
        prefs.edit().putLong(key, millis).apply();
    }

    public long getPaywallTeaserTime() {
        String key = getResourceString(R.string.prefkey_last_paywall_teaser_time);
        // -1 means no teaser time has been stored yet.
        return prefs.getLong(key, -1);
    }

    public void setPaywallTeaserTime(long millis) {
        String key = getResourceString(R.string.prefkey_last_paywall_teaser_time);
        prefs.edit().putLong(key, millis).apply();
    }

    public int getPaywallTeaserResId() {
        String key = getResourceString(R.string.prefkey_last_paywall_teaser_res_id);
        return prefs.getInt(key, -1);
    }

    public void setPaywallTeaserResId(int resId) {
        String key = getResourceString(R.string.prefkey_last_paywall_teaser_res_id);
        prefs.edit().putInt(key, resId).apply();
    }

    public long getPremiumRenewRemindTime() {
        String key = getResourceString(R.string.prefkey_premium_renew_remind_shown);
        // Defaults to 0, unlike the other timestamps here, which default to -1.
        return prefs.getLong(key, 0);
    }

    public void setPremiumRenewRemindTime(long millis) {
        String key = getResourceString(R.string.prefkey_premium_renew_remind_shown);
        prefs.edit().putLong(key, millis).apply();
    }

    public boolean isPremiumRenewRemindFlag() {
        String key = getResourceString(R.string.prefkey_premium_renew_remind_flag);
        return prefs.getBoolean(key, false);
    }

    public void setPremiumRenewRemindFlag(boolean flag) {
        String key = getResourceString(R.string.prefkey_premium_renew_remind_flag);
        prefs.edit().putBoolean(key, flag).apply();
    }

    public long getLastChangeAppReminderTime() {
        String key = getResourceString(R.string.prefkey_last_change_app_reminder_time);
        return prefs.getLong(key, -1);
    }

    public void setLastChangeAppReminderTime(long millis) {
        String key = getResourceString(R.string.prefkey_last_change_app_reminder_time);
        prefs.edit().putLong(key, millis).apply();
    }

    public long getLastChangeAppForecastReminderTime() {
        String key = getResourceString(R.string.prefkey_last_change_app_forecast_reminder_time);
        return prefs.getLong(key, -1);
    }

    public void setLastChangeAppForecastReminderTime(long millis) {
        String key = getResourceString(R.string.prefkey_last_change_app_forecast_reminder_time);
        prefs.edit().putLong(key, millis).apply();
    }

    public boolean isMoveableTime(boolean useLandscapePref) {
        // Portrait and landscape use separate keys, so each orientation keeps its own slider
        // state. The default is shown (true).
        String key = getResourceString(useLandscapePref
                ? R.string.prefkey_moveable_time_land
                : R.string.prefkey_moveable_time
        );
        return prefs.getBoolean(key, true);
    }

    public void setMoveableTime(boolean sliderIsShown, boolean useLandscapePref) {
        String key = getResourceString(useLandscapePref
                ? R.string.prefkey_moveable_time_land
                : R.string.prefkey_moveable_time
        );
        prefs.edit().putBoolean(key, sliderIsShown).apply();
    }

    public void setMoveableTimeTop(int top, boolean useLandscapePref) {
        String key = getResourceString(useLandscapePref
                ? R.string.prefkey_moveable_time_top_land
                : R.string.prefkey_moveable_time_top
        );
        prefs.edit().putInt(key, top).apply();
    }

    public void setMoveableTimeLeft(int left, boolean useLandscapePref) {
        String key = getResourceString(useLandscapePref
                ? R.string.prefkey_moveable_time_left_land
                : R.string.prefkey_moveable_time_left
        );
        prefs.edit().putInt(key, left).apply();
    }

    public int getMoveableTimeTop(boolean landscape) {
        String key = getResourceString(landscape
                ? R.string.prefkey_moveable_time_top_land
                : R.string.prefkey_moveable_time_top
        );
        // Integer.MIN_VALUE marks "no stored position". After resetMoveableTime removes the keys,
        // this value is returned again.
        return prefs.getInt(key, Integer.MIN_VALUE);
    }

    public int getMoveableTimeLeft(boolean landscape) {
        String key = getResourceString(landscape
                ? R.string.prefkey_moveable_time_left_land
                : R.string.prefkey_moveable_time_left
        );
        return prefs.getInt(key, Integer.MIN_VALUE);
    }

    /**
     * Clears only the position of the given orientation; the shown/hidden flag is kept.
     */
    public void resetMoveableTime(boolean landscape) {
        if (landscape) {
            prefs.edit().remove(getResourceString(R.string.prefkey_moveable_time_top_land)).apply();
            prefs.edit().remove(getResourceString(R.string.prefkey_moveable_time_left_land)).apply();
        } else {
            prefs.edit().remove(getResourceString(R.string.prefkey_moveable_time_top)).apply();
            prefs.edit().remove(getResourceString(R.string.prefkey_moveable_time_left)).apply();
        }
    }

    public void setMemberUsername(String username) {
        String key = getResourceString(R.string.prefkey_member_username);
        prefs.edit().putString(key, username).apply();
    }

    public String getMemberUsername() {
        String key = getResourceString(R.string.prefkey_member_username);
        return prefs.getString(key, "");
    }

    private void setMemberPassword(String password) {
        String key = getResourceString(R.string.prefkey_member_password);
        prefs.edit().putString(key, password).apply();
    }

    public String getMemberPassword() {
        String key = getResourceString(R.string.prefkey_member_password);
        return prefs.getString(key, "");
    }

    private void setMemberExpiration(long expiration) {
        String key = getResourceString(R.string.prefkey_member_expiration);
        prefs.edit().putLong(key, expiration).apply();
    }

    public void clearMemberExpiration() {
        String key = getResourceString(R.string.prefkey_member_expiration);
        prefs.edit().remove(key).apply();
    }

    public long getMemberExpiration() {
        String key = getResourceString(R.string.prefkey_member_expiration);
        return prefs.getLong(key, -1);
    }

    private void setMemberExpirationValidation(String expirationValidation) {
        String key = getResourceString(R.string.prefkey_member_expiration_validation);
        prefs.edit().putString(key, expirationValidation).apply();
    }

    /**
     * The three values are written first and the hash is computed afterwards. If hashing throws,
     * username, password and expiration are already saved while the old validation string stays,
     * so they no longer match each other.
     */
    public void saveMember(String username, String password, long paidToDate)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        setMemberUsername(username);
        setMemberPassword(password);
        setMemberExpiration(paidToDate);
        String expirationValidation = Crypto.hashWithTimestamp(username, paidToDate);
        setMemberExpirationValidation(expirationValidation);
    }

    private String getMemberExpirationValidation() {
        String key = getResourceString(R.string.prefkey_member_expiration_validation);
        return prefs.getString(key, "");
    }

    /**
     * Recomputes the hash from the stored username and expiration and compares it with the stored
     * validation string. A hashing failure counts as invalid. Changing the username or expiration
     * other than through saveMember, for example through setMemberUsername or
     * clearMemberExpiration, leaves a validation string built from the old values.
     */
    public boolean isMemberValid() {
        String username = getMemberUsername();
        long expiration = getMemberExpiration();
        String actual = "";
        try {
            actual = Crypto.hashWithTimestamp(username, expiration);
        } catch (NoSuchAlgorithmException e) {
            return false;
        } catch (UnsupportedEncodingException e) {
            return false;
        }
        String expected = getMemberExpirationValidation();
        return actual.equals(expected);
    }
}
