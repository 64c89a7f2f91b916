package de.zenveto.utils.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import de.zenveto.utils.R;
import de.zenveto.utils.helper.AppSettings;

import java.util.ArrayList;

/**
 * Central settings observer.
 * <p/>
 * Reads the feature flags from the resources and observes the
 * locale override preference.
 * <p/>
 * Other classes should use this class to read the settings
 */
public class SettingsObserver implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Build-variant flags from resources. They change only through reloadSettings.
     */
    private boolean rainRadarVisible;
    private boolean warningsVisible;
    private boolean newsVisible;
    private boolean tickerVisible;
    private boolean iabVisible;
    private boolean pollenVisible;
    private boolean skiVisible;
    private boolean wwwLinksVisible;
    /**
     * The one runtime preference. While it is true, every visibility getter returns true
     * regardless of build flags.
     */
    private boolean overrideLocaleSettings = false;

    private ArrayList<SettingsListener> listeners;
    private final Context context;

    public SettingsObserver(Context context) {
        this.context = context;
        listeners = new ArrayList<SettingsListener>();

        // Settings are read before registering, so the first change callback compares against a
        // loaded value.
        readSettings(context);
        AppSettings.registerPreferenceListener(context, this);
    }

    /**
     * Read settings from build variants
     */
    private void readSettings(Context context) {
        Resources res = context.getResources();
        rainRadarVisible = res.getBoolean(R.bool.showRainRadar);
        newsVisible = res.getBoolean(R.bool.showNews);
        tickerVisible = res.getBoolean(R.bool.showTicker);
        iabVisible = res.getBoolean(R.bool.showIAB);
        pollenVisible = res.getBoolean(R.bool.weatherShowPollen);
        skiVisible = res.getBoolean(R.bool.weatherShowSki);
        warningsVisible = res.getBoolean(R.bool.showWarnings);
        wwwLinksVisible = res.getBoolean(R.bool.showWWWLinks);
        overrideLocaleSettings = AppSettings.isLocaleOverrideEnabled(context);
    }

    /**
     * Called when one or more SharedPreferences changed
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored. Listeners are notified only when the override value actually
        // changes.
        if (context.getString(R.string.prefkey_override_locale_settings).equals(key)) {
            // An absent key, for example after removal, counts as false.
            boolean override = sharedPreferences.getBoolean(context.getString(R.string.prefkey_override_locale_settings), false);
            if (override != overrideLocaleSettings) {
                overrideLocaleSettings = override;
                notifyListeners();
            }
        }
    }

    /**
     * Notify all local listeners about changed settings
     */
    private void notifyListeners() {
        for (SettingsListener listener : listeners) {
            listener.onSettingsChanged();
        }
    }

    /**
     * Check build flag, or locale override
     */
    public boolean isRainRadarVisible() {
        // Example: showRainRadar false with the override on still returns true.
        return rainRadarVisible || overrideLocaleSettings;
    }

    /**
     * Check build flag, or locale override
     */
    public boolean isWarningsVisible() {
        return warningsVisible || overrideLocaleSettings;
    }

    /**
     * Check build flag, or locale override
     */
    public boolean isNewsVisible() {
        return newsVisible || overrideLocaleSettings;
    }

    /**
     * Check build flag, or locale override
     */
    public boolean isTickerVisible() {
        return tickerVisible || overrideLocaleSettings;
    }

    /**
     * Check build flag, or locale override
     */
    public boolean isSkiVisible() {
        return skiVisible || overrideLocaleSettings;
    }

    /**
     * Check build flag, or locale override
     */
    public boolean isWwwLinksVisible() {
        return wwwLinksVisible || overrideLocaleSettings;
    }

    /**
     * Wettermaps drawer rows: build flag, or locale override
     */
    public boolean isWeatherOverviewEnabled() {
        return context.getResources().getBoolean(R.bool.showWeatherOverview) || overrideLocaleSettings;
    }

    public boolean isNowcastEnabled() {
        return context.getResources().getBoolean(R.bool.showNowcast) || overrideLocaleSettings;
    }

    public boolean isSatelliteEnabled() {
        return context.getResources().getBoolean(R.bool.showSatellite) || overrideLocaleSettings;
    }

    public boolean isForecastEnabled() {
        return context.getResources().getBoolean(R.bool.showForecast) || overrideLocaleSettings;
    }

    /**
     * Read the settings again
     */
    public void reloadSettings(Context context) {
        // Re-reads resource flags and the override without notifying listeners, even if the
        // override changed.
        readSettings(context);
    }
}
