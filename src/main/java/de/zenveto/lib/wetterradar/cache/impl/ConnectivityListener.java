/*
 * Keeps a NetworkTileLoader's blocked flag in step with app state: on either of two kinds of
 * property change it sets blocked exactly when the cookie is invalid and the user is premium.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import de.zenveto.lib.wetterradar.AppState;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ConnectivityListener implements PropertyChangeListener {
    final NetworkTileLoader owner;

    ConnectivityListener(NetworkTileLoader owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (AppState.isUserPremiumChange(event)) {
            // Clears blocked as soon as either condition turns false, for example once the cookie
            // is valid again.
            owner.blocked = owner.connectivity.isCookieInvalid() && owner.connectivity.isPremium();
        } else if (AppState.isCookieUserPremiumChange(event)) {
            boolean invalid = owner.connectivity.isCookieInvalid();
            boolean premium = owner.connectivity.isPremium();
            owner.blocked = invalid && premium;
        }
    }
}
