/*
 * Handles the end of the purchase flow: failures other than a user cancel are reported in a
 * snackbar, and a success shows a toast and consumes the purchase, handing control to the consume
 * listener.
 */
package de.zenveto.lib.wetterradar.premium;

import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.billing.BillingResult;
import de.zenveto.lib.wetterradar.billing.Purchase;
import de.zenveto.lib.wetterradar.billing.PurchaseFinishedListener;
import de.zenveto.utils.LogCategory;

class BuyPremiumPurchaseListener implements PurchaseFinishedListener {
    final BuyPremiumFragment fragment;

    BuyPremiumPurchaseListener(BuyPremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        LogCategory.NET.debug("IabFragment", "purchase state: " + result.getMessage() + " " + result.getResponse());
        if (result.isFailure()) {
            // A cancelled purchase stays silent; other failures show the error text with the
            // billing message appended.
            if (!result.isCancelled()) {
                fragment.showSnackbar(fragment.getResources().getString(R.string.premium_purchase_error) + ": " + result.getMessage());
            }
            return;
        }

        if (purchase != null) {
            LogCategory.NET.debug("IabFragment", "purchase=" + purchase.getOriginalJson());
        }

        // A null helper means the fragment was destroyed during the flow, so nothing is consumed.
        if (fragment.billingHelper != null) {
            fragment.showToast(R.string.premium_purchase_success_premium);
            LogCategory.NET.debug("IabFragment", "Purchase successful.");
            fragment.billingHelper.consumeAsync(purchase, fragment.consumeListener);
        }
    }
}
