/*
 * Keeps the premium level in AppState in step with the stored ticket date. Only a change to that
 * preference key triggers getPremiumState, and other keys are ignored. RadarApplication registers
 * this on its AppPreferences.
 */
package de.zenveto.lib.wetterradar;

import android.content.SharedPreferences;

import de.zenveto.utils.LogCategory;

class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final RadarApplication app;

    SettingsChangeListener(RadarApplication app) {
        this.app = app;
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        if (key.equals(app.getString(R.string.prefkey_ticket_date))) {
            LogCategory.APP.debug(RadarApplication.TAG, "Settings Change " + key);
            app.getPremiumState();
        }
    }

}
