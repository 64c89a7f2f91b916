/*
 * Concrete activity that supplies the ad components to WettermapsActivity: BannerAd as the banner
 * panel and InterstitialAdManager as the location overlay. It handles three menu items itself:
 * reloading the location, opening the app's social page, and launching the weather app. All other
 * ids go to the superclass.
 */
package de.zenveto.wettermaps;

import android.widget.LinearLayout;

import de.zenveto.lib.wetterapp.AbstractPanel;
import de.zenveto.utils.AppLinks;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.wettermaps.reminder.MapLocationUpdater;

public class MainActivity extends WettermapsActivity {
    @Override
    protected AbstractPanel createBannerView(LinearLayout _container) {
        return new BannerAd(this, _container);
    }

    @Override
    protected InterstitialAdManager createLocationOverlay() {
        return new InterstitialAdManager(this);
    }

    @Override
    public void onItemSelected(int _id) {
        switch (_id) {
            case R.id.menu_reload_location:
                // The second argument is true exactly when locationService is not connected.
                new MapLocationUpdater(this).updateLocation(WetterApplication.getLocationTracker().getCurrent(), !locationService.isConnected());
                break;
            case R.id.menu_facebook:
                AppLinks.openWetterMaps(this);
                // The analytics event is recorded after the link is opened, with the value 1.
                WetterApplication.getGoogleAnalytics().trackEvent("Menu", "click", "like", 1L);
                break;
            case R.id.menu_launch_wetter_app:
                // The other app opens at the location currently selected here.
                AppLinks.openWetterAppAt(this, getSelectedLocation());
                break;
            default:
                super.onItemSelected(_id);
                break;
        }
    }
}
