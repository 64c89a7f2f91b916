/*
 * Click handler for the overlay above the promotion's web content. It cancels the dialog, then
 * records the click like the positive button, opening the positive action's target if there is
 * one.
 */
package de.zenveto.lib.wetterradar.promo;

import android.support.v7.app.AlertDialog;
import android.view.View;

import org.json.JSONObject;

class PromoTouchListener implements View.OnClickListener {
    final PromoController controller;
    final AlertDialog dialog;
    final String promoId;
    final JSONObject positiveAction;

    PromoTouchListener(PromoController controller, AlertDialog dialog, String promoId, JSONObject positiveAction) {
        this.controller = controller;
        this.dialog = dialog;
        this.promoId = promoId;
        this.positiveAction = positiveAction;
    }

    @Override
    public void onClick(View v) {
        // Cancelling rather than pressing a button keeps the dialog's button listeners from firing
        // too.
        this.dialog.cancel();
        this.controller.onPromoClicked(this.promoId, this.positiveAction);
    }
}
