/*
 * Listens for application state changes. Only network changes are acted on: it pushes the current
 * connection flag into the radar fragment's offline state.
 */
package de.zenveto.lib.wetterapp.radar;

import android.app.Activity;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.UiThreadPropertyListener;

import java.beans.PropertyChangeEvent;

/**
 * Shows or clears the offline state as the connection comes and goes.
 */
class NetworkStateListener extends UiThreadPropertyListener {
    /**
     * Parent fragment.
     */
    final RadarFragment radarFragment;

    NetworkStateListener(RadarFragment radarFragment, Activity activity) {
        super(activity);
        this.radarFragment = radarFragment;
    }

    @Override
    public void onPropertyChanged(PropertyChangeEvent event) {
        // Other property events are ignored. The connected flag comes from the fragment's radar
        // preferences when the event arrives, not from the event itself.
        if (AppState.isNetworkChange(event)) {
            radarFragment.setOfflineState(radarFragment.radarPreferences.isConnected());
        }
    }
}
