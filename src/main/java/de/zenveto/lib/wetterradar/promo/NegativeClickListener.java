/*
 * Dialog button handler for the negative and neutral promotion buttons. It only opens the action's
 * target, without the click tracking or success mark of the positive button.
 */
package de.zenveto.lib.wetterradar.promo;

import android.content.DialogInterface;

import org.json.JSONObject;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final PromoController controller;
    final JSONObject params;

    NegativeClickListener(PromoController controller, JSONObject params) {
        this.controller = controller;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.controller.openTarget(this.params);
    }
}
