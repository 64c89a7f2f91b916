/*
 * Handles the end of a purchase consumption: on success it shows a confirmation, raises the stored
 * premium level to PREMIUM and notifies the fragment's callbacks; on failure it only logs.
 */
package de.zenveto.lib.wetterradar.premium;

import de.zenveto.lib.wetterradar.PremiumLevel;
import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.billing.BillingResult;
import de.zenveto.lib.wetterradar.billing.ConsumeFinishedListener;
import de.zenveto.lib.wetterradar.billing.Purchase;
import de.zenveto.utils.LogCategory;

class BuyPremiumConsumeListener implements ConsumeFinishedListener {
    final BuyPremiumFragment fragment;

    BuyPremiumConsumeListener(BuyPremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult result) {
        LogCategory.NET.debug("IabFragment", "Consumption finished. Purchase: " + purchase + ", result: "
                + result);
        // if we were disposed of in the meantime, quit.
        if (fragment.billingHelper == null) return;

        // A failed consumption shows no message, and a later inventory query that still lists the
        // purchase consumes it again.
        if (result.isSuccess()) {
            fragment.showToast(R.string.premium_purchase_success_premium);
            // purchase is now successful -> set premium status
            fragment.getComponent().setPremiumState(PremiumLevel.PREMIUM);
            // Callbacks run after the state is set, so they already see PREMIUM.
            fragment.notifyCallbacks();
        }
        LogCategory.NET.debug("IabFragment", "End consumption flow.");
    }
}
