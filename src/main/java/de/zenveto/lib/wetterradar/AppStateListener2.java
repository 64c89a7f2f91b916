/*
 * Routes app-state property change events to the radar fragment. A loading change toggles the load
 * indicators, a config update enables the time slider and play button, and a premium change
 * restarts the refresher and re-tracks the user type. A pro change only re-tracks the user type,
 * and a network change switches the fragment's online state. A cookie change restarts the
 * refresher only when the cookie is valid and the config is not yet updated.
 */
package de.zenveto.lib.wetterradar;

import android.app.Activity;

import de.zenveto.utils.LogCategory;

import java.beans.PropertyChangeEvent;

class AppStateListener2 extends UiThreadPropertyListener { final WeatherRadarFragment fragment;
	AppStateListener2(WeatherRadarFragment instance, Activity activity) {
		super(activity);
		fragment = instance;
	}

	@Override
	public void onPropertyChanged(PropertyChangeEvent evt) {
		// The checks run in this fixed order, and only the first matching branch handles an event.
		if (AppState.isLoadingChange(evt)) {
			// The new value is cast and unboxed, so for this property it must be a non-null
			// Boolean or the call throws.
			fragment.setLoadIndicatorVisible((Boolean) evt.getNewValue());
		} else if (AppState.isConfigUpdateChange(evt)) {
			LogCategory.APP.debug(WeatherRadarFragment.TAG, "AppState Change " + evt.getPropertyName() + ": " + evt.getNewValue().toString());
			if (fragment.appState.isConfigUpdated()) {
                fragment.toolbarFragment.setTimeSliderEnabled(true);
                fragment.toolbarFragment.setPlayEnabled(true);
            }
		} else if (AppState.isUserPremiumChange(evt)) {
			LogCategory.APP.debug(WeatherRadarFragment.TAG, "AppState Change " + evt.getPropertyName() + ": " + evt.getNewValue().toString());
			fragment.loopScheduler.restart();
			fragment.trackUserType();
		} else if (AppState.isUserProChange(evt)) {
			fragment.trackUserType();
		} else if (AppState.isNetworkChange(evt)) {
            final boolean isConnected = fragment.appState.isConnected();
            LogCategory.APP.debug(WeatherRadarFragment.TAG, "AppState Change " + evt.getPropertyName() + ": "
            		+ Boolean.toString(isConnected));
            fragment.setOnlineState(isConnected);
		} else if (AppState.isCookieUserPremiumChange(evt)) {
            final boolean cookieInvalid = fragment.appState.isCookieInvalid();
            LogCategory.APP.debug(WeatherRadarFragment.TAG, "AppState Change cookieExpired " + evt.getNewValue().toString());
            // Restarts only when the cookie is now valid and the config has not been updated yet,
            // so a restart is not repeated once the config is in place.
            if (cookieInvalid == false && !fragment.appState.isConfigUpdated())
                fragment.loopScheduler.restart();
		}
	}
}
