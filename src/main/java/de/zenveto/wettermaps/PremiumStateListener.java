/*
 * Reacts to AppState property changes on behalf of WettermapsActivity, built on
 * UiThreadPropertyListener, which receives the second activity argument. A change of premium level
 * to anything other than UNKNOWN or UNCHECKED runs a premium renewal check through the application
 * context, cast to RadarService, and then refreshes the banner. A pro-status change only refreshes
 * the banner.
 */
package de.zenveto.wettermaps;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.PremiumLevel;
import de.zenveto.lib.wetterradar.RadarService;
import de.zenveto.lib.wetterradar.UiThreadPropertyListener;
import de.zenveto.utils.LogCategory;

import java.beans.PropertyChangeEvent;

class PremiumStateListener extends UiThreadPropertyListener {
	final WettermapsActivity mainActivity;
	final AppCompatActivity appCompatActivity;

	PremiumStateListener(WettermapsActivity _activity, Activity _activity2, AppCompatActivity _appCompatActivity) {
		super(_activity2);
		mainActivity = _activity;
		appCompatActivity = _appCompatActivity;
	}
	
	/** Callback, wenn sich etwas in AppState ändert */
	@Override
	public void onPropertyChanged(PropertyChangeEvent event) {
		if (AppState.isUserPremiumChange(event)) {
			PremiumLevel userPremium = (PremiumLevel) event.getNewValue();
			LogCategory.APP.debug(mainActivity.tag, "AppState Change MainActivity userPremium" + " " + userPremium.toString());
			// UNKNOWN and UNCHECKED are skipped, so neither the renewal check nor the banner
			// update runs for them.
			switch (userPremium) {
			case UNKNOWN:
			case UNCHECKED:
				break;
			default:
				((RadarService) mainActivity.getApplicationContext()).checkPremiumRenewal(appCompatActivity);
				mainActivity.updateBannerState();
				break;
			}
		} else if (AppState.isUserProChange(event)) {
			LogCategory.APP.debug(mainActivity.tag, "AppState Change MainActivity" + event.getPropertyName());
			mainActivity.updateBannerState();
		}
	}

}
