/*
 * Sends a Settings analytics event when the zoom control, a zoom level or the forecast preference
 * changes, labelled with the new setting. A change to the ticket date key triggers the service's
 * premium state lookup.
 */
package de.zenveto.lib.wetterradar;

import android.content.SharedPreferences;

import de.zenveto.utils.app.WetterApplication;

class PreferenceChangeListener
    implements android.content.SharedPreferences.OnSharedPreferenceChangeListener
{
    final RadarService service;

    PreferenceChangeListener(RadarService radarservice)
    {
        service = radarservice;
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s)
    {
        if (s.equals(service.getString(R.string.prefkey_zoom_control)))
        {
            String s1 = s;
            String s2;
            if (service.settings.isZoomControlEnabled())
                s2 = "enabled";
            else
                s2 = "disabled";
            WetterApplication.getGoogleAnalytics().onStrings("Settings", s1, s2);
        }
        // Any key starting with the zoom level prefix matches, so each per-level key gets its own
        // event, labelled 15min when that level is enabled and 5min otherwise.
        if (s.startsWith(service.getString(R.string.prefkey_zoomlevel_prefix)))
        {
            String s3 = s;
            String s4;
            if (service.settings.isZoomLevelEnabled(s))
                s4 = "15min";
            else
                s4 = "5min";
            WetterApplication.getGoogleAnalytics().onStrings("Settings", s3, s4);
        }
        // The checks are independent, so a key matching more than one branch sends more than one
        // event.
        if (s.equals(service.getString(R.string.prefkey_forecast)))
        {
            String s5 = s;
            String s6;
            if (service.settings.isForecastEnabled())
                s6 = "enabled";
            else
                s6 = "disabled";
            WetterApplication.getGoogleAnalytics().onStrings("Settings", s5, s6);
        }
        if (s.equals(service.getString(R.string.prefkey_ticket_date)))
        {
            // The returned state is discarded.
            service.getPremiumState();
        }
    }
}
