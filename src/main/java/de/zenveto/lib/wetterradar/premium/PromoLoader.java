/*
 * Background loader for one redemption. loadInBackground asks the application to fetch the promo
 * state for the owner's promoId, and the result string returns through the owner's loader
 * callbacks.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

class PromoLoader extends AsyncTaskLoader {
    final AbstractPromoFragment owner;

    PromoLoader(AbstractPromoFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public Object loadInBackground() {
        return fetchPromoState();
    }

    /**
     * Disables the promo button while loading; AbstractPromoFragment re-enables it on a result or
     * a reset.
     */
    @Override
    protected void onStartLoading() {
        ((AbstractPromoFragment) owner).promoButton.setEnabled(false);
        super.onStartLoading();
    }

    public String fetchPromoState() {
        return owner.getApp().fetchPromo(((AbstractPromoFragment) owner).promoId);
    }
}
