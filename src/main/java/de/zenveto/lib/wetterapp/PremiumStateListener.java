/*
 * Reacts to AppState property changes for the main activity: a change of the user's premium level
 * triggers a renewal check and a banner update, while a pro status change only updates the banner.
 * Other property changes are ignored.
 */
package de.zenveto.lib.wetterapp;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.PremiumLevel;
import de.zenveto.lib.wetterradar.RadarService;
import de.zenveto.lib.wetterradar.UiThreadPropertyListener;
import de.zenveto.utils.LogCategory;

import java.beans.PropertyChangeEvent;

class PremiumStateListener extends UiThreadPropertyListener {

    private final AppCompatActivity compatActivity;
    private final MainActivityBase mainActivity;

    PremiumStateListener(MainActivityBase mainActivity, Activity context, AppCompatActivity compatActivity) {
        super(context);
        this.mainActivity = mainActivity;
        this.compatActivity = compatActivity;
    }

    @Override
    public void onPropertyChanged(PropertyChangeEvent evt) {
        if (AppState.isUserPremiumChange(evt)) {
            // The new value must be a PremiumLevel; a null value would fail at the toString call
            // below.
            PremiumLevel premiumLevel = (PremiumLevel) evt.getNewValue();

            LogCategory.APP.debug(mainActivity.logTag, "AppState Change MainActivity userPremium " + premiumLevel.toString());

            // UNKNOWN and UNCHECKED are skipped; every other level runs the renewal check and the
            // banner update.
            switch (premiumLevel) {
                case UNKNOWN:
                case UNCHECKED: //ignore checking premium status
                    break;
                default:
                    // Assumes the application object extends RadarService, as WetterAppApplication
                    // does; otherwise this cast throws ClassCastException.
                    RadarService app = (RadarService) mainActivity.getApplicationContext();
                    app.checkPremiumRenewal(compatActivity);
                    mainActivity.updateBannerState();
            }

        } else if (AppState.isUserProChange(evt)) {
            LogCategory.APP.debug(mainActivity.logTag, "AppState Change MainActivity" + evt.getPropertyName());
            mainActivity.updateBannerState();
        }
    }
}
