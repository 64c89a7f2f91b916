/*
 * Click handler attached by bindPromoButton. It casts the host to the app's activity type, calls
 * its onPermissionRequired, then starts redemption; startRedeem itself checks connectivity.
 */
package de.zenveto.lib.wetterradar.premium;

import android.view.View;

import de.zenveto.utils.app.CrashlyticsActivity;

class PromoClickListener implements View.OnClickListener {
    final AbstractPromoFragment owner;

    PromoClickListener(AbstractPromoFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        CrashlyticsActivity activity = (CrashlyticsActivity) owner.getActivity();
        activity.onPermissionRequired();
        owner.startRedeem();
    }
}
