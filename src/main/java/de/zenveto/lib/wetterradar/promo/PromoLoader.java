/*
 * Background loader that runs the controller's purgeExpiredPromos and delivers no data. It starts
 * only when the controller calls forceLoad, since onStartLoading adds nothing to the base class.
 */
package de.zenveto.lib.wetterradar.promo;

import android.content.AsyncTaskLoader;
import android.content.Context;

class PromoLoader extends AsyncTaskLoader<Void> {
    final PromoController controller;

    PromoLoader(PromoController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public Void loadInBackground() {
        return loadPromos();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
    }

    public Void loadPromos() {
        return this.controller.purgeExpiredPromos();
    }
}
