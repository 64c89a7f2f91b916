/*
 * Positive button handler of the region warning: it launches the purchase flow for the chosen
 * product on the given activity, and the fragment's purchase listener receives the result.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.DialogInterface;

import de.zenveto.lib.wetterradar.billing.SkuDetails;
import de.zenveto.utils.app.CrashlyticsActivity;

class PurchaseDialogListener implements DialogInterface.OnClickListener {
    final BuyPremiumFragment fragment;
    final CrashlyticsActivity activity;
    final SkuDetails ticket;

    PurchaseDialogListener(BuyPremiumFragment fragment, CrashlyticsActivity activity, SkuDetails ticket) {
        this.fragment = fragment;
        this.activity = activity;
        this.ticket = ticket;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Same request code as the direct path in BuyPremiumFragment.onClick.
        int requestCode = 10001;
        fragment.billingHelper.launchPurchaseFlow(activity, ticket.getSku(), requestCode, fragment.purchaseListener);
    }
}
