/*
 * Background loader that fetches one promotion by the id stored under "promo_id" in its arguments.
 * PromoController starts it for a promotion whose body is missing. It always returns null and
 * begins only on forceLoad.
 */
package de.zenveto.lib.wetterradar.promo;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.os.Bundle;

import de.zenveto.utils.http.WeatherApi;

class PromoSeenLoader extends AsyncTaskLoader<Void> {
    final Bundle args;
    final PromoController controller;

    PromoSeenLoader(PromoController controller, Context context, Bundle args) {
        super(context);
        this.controller = controller;
        this.args = args;
    }

    @Override
    public Void loadInBackground() {
        return markPromoSeen();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
    }

    public Void markPromoSeen() {
        // The Bundle must contain "promo_id"; startPromoLoader always puts it there.
        WeatherApi.fetchPromoById(this.controller.activity, this.args.getString("promo_id"));
        return null;
    }
}
