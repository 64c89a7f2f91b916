/*
 * Negative button handler of the region warning dialog; it does nothing, so the dialog just closes
 * without a purchase.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final BuyPremiumFragment fragment;

    CancelDialogListener(BuyPremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // cancelled -> do nothing
    }
}
