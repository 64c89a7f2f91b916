/*
 * Static accessors over the shared preferences returned by the inherited getPrefs; each getter
 * falls back to a fixed default when its key is absent. Most setters write with apply, which
 * updates memory at once and disk later. Some setters have side effects: enabling warnings or
 * changing their hours reschedules the background alarm, and enabling warnings also starts the
 * update service at once. The warnings timeout and last-shown time are written as one pair, which
 * the warnings step reads to decide when to fetch again.
 */
package de.zenveto.lib.wetterapp.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.background.AlarmReceiver;
import de.zenveto.lib.wetterapp.background.UpdateService;
import de.zenveto.lib.wetterapp.fragments.FragmentFactory;
import de.zenveto.lib.weather.display.WeatherPrefs;
import de.zenveto.utils.app.SettingsObserver;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.FragmentHost;

public class AppPreferences extends WeatherPrefs {

    /**
     * Resource id of the weather tag, the fallback launch fragment.
     */
    private static final int weatherTag = R.string.tag_weather;
    /**
     * Drawn once per class load, so it lies between 60 inclusive and 840 exclusive and changes
     * only when the process restarts.
     */
    private static final int defaultExecutionTime = (int) (60.0 + Math.random() * 780.0);

    /**
     * The stored switch, which defaults to on, and the settings observer's ticker visibility must
     * both be true.
     */
    public static boolean isTickerNotificationEnabled(Context context) {
        return getPrefs(context).getBoolean(context.getString(R.string.prefkey_enable_ticker_notification), true)
                && WetterApplication.getSettingsObserver().isTickerVisible();
    }

    public static void setTickerNotificationEnabled(Context context, boolean isTickerNotificationEnabled) {
        getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_enable_ticker_notification), isTickerNotificationEnabled).apply();
    }

    public static void setHardwareAcceleration(Context context, boolean isHardwareAcceleration) {
        getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_hardware_acceleration), isHardwareAcceleration).apply();
    }

    public static boolean isHardwareAcceleration(Context context) {
        return getPrefs(context).getBoolean(context.getString(R.string.prefkey_hardware_acceleration), true);
    }

    public static int getSelfieCamera(Context context) {
        return getPrefs(context).getInt(context.getString(R.string.prefkey_selfie_camera), 0);
    }

    public static void setSelfieCamera(Context context, int camera) {
        getPrefs(context).edit().putInt(context.getString(R.string.prefkey_selfie_camera), camera).apply();
    }

    /**
     * If the current settings hide the stored fragment's menu entry, the stored choice is
     * overwritten with the weather tag and the weather fragment is returned instead.
     */
    public static FragmentHost getLaunchFragment(Context context) {
        FragmentHost fragment = FragmentFactory.fragmentForName(context, getPrefs(context).getString(context.getString(R.string.prefkey_launch_fragment), context.getString(R.string.tag_weather)));
        if (!isFragmentEnabled(WetterApplication.getSettingsObserver(), fragment)) {
            setLaunchFragment(context, context.getString(weatherTag));
            fragment = FragmentFactory.fragmentForName(context, context.getString(weatherTag));
        }
        return fragment;
    }

    private static boolean isFragmentEnabled(SettingsObserver settings, FragmentHost fragment) {
        // Only the radar, news and ticker menu ids depend on a visibility flag; every other
        // fragment counts as enabled.
        return fragment.getMenuId() == R.id.menu_ll_radar ? settings.isRainRadarVisible() : fragment.getMenuId() == R.id.menu_ll_news ? settings.isNewsVisible() : fragment.getMenuId() == R.id.menu_ll_ticker ? settings.isTickerVisible() : true;
    }

    public static void setLaunchFragment(Context context, String fragment) {
        getPrefs(context).edit().putString(context.getString(R.string.prefkey_launch_fragment), fragment).apply();
    }

    public static boolean isWarningsEnabled(Context context) {
        return getPrefs(context).getBoolean(context.getString(R.string.prefkey_warnings_enabled), false);
    }

    public static void setWarningsEnabled(Context context, boolean isWarningsEnabled) {
        getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_warnings_enabled), isWarningsEnabled).apply();
        // Rescheduling runs both when switching on and off; only enabling also starts the service
        // straight away, with its own action.
        AlarmReceiver.scheduleUpdates(context, "setWarningsEnabled");
        if (isWarningsEnabled) {
            Intent serviceIntent = new Intent(context, UpdateService.class);
            serviceIntent.setAction("de.zenveto.lib.wetterapp.preferences.setWarningsEnabled");
            context.startService(serviceIntent);
        }
    }

    public static boolean isWarningsDynamicLocation(Context context) {
        return getPrefs(context).getBoolean(context.getString(R.string.prefkey_warnings_dynamic_location), false);
    }

    public static long getWarningsLastShown(Context context) {
        return getPrefs(context).getLong(context.getString(R.string.prefkey_warnings_last_shown), 0);
    }

    public static int getWarningsTimeout(Context context) {
        return getPrefs(context).getInt(context.getString(R.string.prefkey_warnings_timeout), 0);
    }

    /**
     * Both values go through one editor, so they are written together. The timeout is in seconds
     * and the time in milliseconds, since the warnings check multiplies the timeout by 1000.
     */
    public static void saveWarningsShown(Context context, int secondsUntilEnd, long showTime) {
        getPrefs(context).edit()
                .putInt(context.getString(R.string.prefkey_warnings_timeout), secondsUntilEnd)
                .putLong(context.getString(R.string.prefkey_warnings_last_shown), showTime)
                .apply();
    }

    public static int getWarningsLocationId(Context context) {
        return getPrefs(context).getInt(context.getString(R.string.prefkey_warnings_location_id), -1);
    }

    public static void setWarningsLocationId(Context context, int locationId) {
        // A changed location resets the pair to 0 and 0. The next warnings check then passes its
        // timeout test at once instead of waiting out the old location's timeout.
        if (getWarningsLocationId(context) != locationId) {
            saveWarningsShown(context, 0, 0);
        }
        getPrefs(context).edit().putInt(context.getString(R.string.prefkey_warnings_location_id), locationId).apply();
    }

    /**
     * Index 0 is the start hour, default 6, and index 1 the end hour, default 22, which the
     * warnings check excludes.
     */
    public static int[] getWarningsRange(Context context) {
        return new int[]{
                getPrefs(context).getInt(context.getString(R.string.prefkey_warnings_range_begin), 6),
                getPrefs(context).getInt(context.getString(R.string.prefkey_warnings_range_end), 22)
        };
    }

    public static void setWarningsRange(Context context, int[] time) {
        getPrefs(context).edit()
                .putInt(context.getString(R.string.prefkey_warnings_range_begin), time[0])
                .putInt(context.getString(R.string.prefkey_warnings_range_end), time[1])
                .apply();
        AlarmReceiver.scheduleUpdates(context, "setWarningsTimeRange");
    }

    public static boolean isWaitingForInternet(Context context) {
        return getPrefs(context).getBoolean(context.getString(R.string.prefkey_background_service_waiting_for_internet), false);
    }

    public static void setWaitingForInternet(Context context, boolean waitingForInternet) {
        getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_background_service_waiting_for_internet), waitingForInternet).apply();
    }

    public static int getExecutionTime(Context context) {
        final SharedPreferences prefs = getPrefs(context);
        // The first call stores this process's random default, so later processes keep that value
        // instead of drawing a new one.
        if (!prefs.contains(context.getString(R.string.prefkey_background_service_execution_time))) {
            prefs.edit().putInt(context.getString(R.string.prefkey_background_service_execution_time), defaultExecutionTime).apply();
        }

        return prefs.getInt(context.getString(R.string.prefkey_background_service_execution_time), defaultExecutionTime);
    }

    public static void clearExecutionTime(Context context) {
        // commit writes synchronously, unlike apply elsewhere. After clearing, the next
        // getExecutionTime stores defaultExecutionTime again, and that is a new value only in a
        // new process.
        getPrefs(context).edit().remove(context.getString(R.string.prefkey_background_service_execution_time)).commit();
    }

    /**
     * True until the first start has run its set-up (MainActivityBase), and again after a Play
     * services problem.
     */
    public static boolean isInitPending(Context context) {
        return getPrefs(context).getBoolean("init_pending", true);
    }

    /**
     * Takes the flag before the context, unlike the other setters.
     */
    public static void setInitPending(boolean pending, Context context) {
        getPrefs(context).edit().putBoolean("init_pending", pending).apply();
    }

    /**
     * True when the app was installed from the Amazon app store.
     */
    public static boolean isAmazonStore(Context context) {
        // A null installer name gives false, since equals is called on the constant.
        return "com.amazon.venezia".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    /**
     * Time of the last update of all widgets, 0 when none or after a reset.
     */
    public static long getLastWidgetUpdate(Context context) {
        return getPrefs(context).getLong("last_widget_update", 0L);
    }

    /**
     * Writes the same key that getLastWidgetUpdate reads.
     */
    public static void setTimestamp(long time, Context context) {
        getPrefs(context).edit().putLong("last_widget_update", time).apply();
    }
}
