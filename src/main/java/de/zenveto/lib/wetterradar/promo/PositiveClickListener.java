/*
 * Dialog button handler for the positive promotion button. It passes its promotion id and action
 * to onPromoClicked; the default close button passes a null action.
 */
package de.zenveto.lib.wetterradar.promo;

import android.content.DialogInterface;

import org.json.JSONObject;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final PromoController controller;
    final JSONObject params;
    final String promoId;

    PositiveClickListener(PromoController controller, String promoId, JSONObject params) {
        this.controller = controller;
        this.promoId = promoId;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.controller.onPromoClicked(this.promoId, this.params);
    }
}
