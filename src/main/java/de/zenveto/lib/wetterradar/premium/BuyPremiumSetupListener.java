/*
 * Reacts to billing setup: on success, if the fragment is still alive, it starts loading tickets;
 * when billing is unavailable it shows the not-available state.
 */
package de.zenveto.lib.wetterradar.premium;

import de.zenveto.lib.wetterradar.billing.BillingResult;
import de.zenveto.lib.wetterradar.billing.SetupFinishedListener;
import de.zenveto.utils.LogCategory;

class BuyPremiumSetupListener implements SetupFinishedListener {
    final BuyPremiumFragment fragment;

    BuyPremiumSetupListener(BuyPremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        LogCategory.NET.debug("IabFragment", "Setup finished.");

        // Other setup failures show nothing and leave the screen as it was.
        if (!result.isSuccess()) {
            if (result.isBillingUnavailable()) {
                LogCategory.NET.info("IabFragment", "billing v3 unavailable");
                fragment.showPurchaseUnavailable();
            }
        } else if (fragment.billingHelper != null) {
            fragment.loadTickets();
        }
    }
}
