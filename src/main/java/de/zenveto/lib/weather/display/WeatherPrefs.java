/*
 * Static getters and setters for display settings, each stored in the preferences returned by the
 * inherited getPrefs under a key read from string resources. Getters return false or 0 when
 * nothing is stored yet, and setters save with apply, which writes to disk asynchronously.
 */
package de.zenveto.lib.weather.display;

import android.content.Context;

import de.zenveto.lib.regenradar.settings.RadarPreferences;
import de.zenveto.lib.weather.R;

public class WeatherPrefs extends RadarPreferences {

    public static boolean isNauticWindArrows(Context context) {
        return getPrefs(context).getBoolean(context.getString(R.string.prefkey_nautic_windarrows), false);
    }

    public static void setNauticWindArrows(boolean b, Context context) {
        getPrefs(context).edit().putBoolean(context.getString(R.string.prefkey_nautic_windarrows), b).apply();
    }

    public static int getWeatherStartPage(Context context) {
        return getPrefs(context).getInt(context.getString(R.string.prefkey_weather_start_page), 0);
    }

    /**
     * No range check is made on nr, so any int is stored as the start page.
     */
    public static void setWeatherStartPage(Context context, int nr) {
        getPrefs(context).edit().putInt(context.getString(R.string.prefkey_weather_start_page), nr).apply();
    }

    public static int getSnippetHint(Context context) {
        return getPrefs(context).getInt(context.getString(R.string.prefkey_weather_snippetHint), 0);
    }

    public static void setSnippetHint(Context context, int counter) {
        getPrefs(context).edit().putInt(context.getString(R.string.prefkey_weather_snippetHint), counter).apply();
    }
}
