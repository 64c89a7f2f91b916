/*
 * Receives the inventory query result for the fragment's tickets and picks the next step: if any
 * ticket is already owned it consumes the first one found and stops, otherwise it rebuilds the
 * container with one buy button per ticket. It reads ticketNames and ticketContainer from the
 * fragment and returns early once the billing helper is gone.
 */
package de.zenveto.lib.wetterradar.premium;

import android.widget.Button;

import de.zenveto.lib.wetterradar.billing.BillingResult;
import de.zenveto.lib.wetterradar.billing.Inventory;
import de.zenveto.lib.wetterradar.billing.QueryInventoryListener;
import de.zenveto.lib.wetterradar.billing.SkuDetails;
import de.zenveto.utils.LogCategory;

class BuyPremiumInventoryListener implements QueryInventoryListener {
    final BuyPremiumFragment fragment;

    BuyPremiumInventoryListener(BuyPremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInventoryQueried(BillingResult result, Inventory inventory) {
        LogCategory.NET.debug("IabFragment", "Query inventory finished.");
        if (fragment.billingHelper == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            // A failed query returns without changing the screen.
            return;
        }

        LogCategory.NET.debug("IabFragment", "Query inventory was successful.");

        // See if we have one of the tickets in the inventory. If yes, use it
        for (int i = 0; i < fragment.ticketNames.size(); i++) {
            String ticketName = fragment.ticketNames.get(i);
            // Only one owned ticket is consumed per query; e.g. with tickets A and B both owned,
            // only A is consumed here.
            if (inventory.getPurchase(ticketName) != null) {
                LogCategory.NET.debug("IabFragment", "We have " + ticketName + ". Consuming it.");
                fragment.billingHelper.consumeAsync(inventory.getPurchase(ticketName), fragment.consumeListener);
                return;
            }
        }
        // Cleared first so repeated queries do not stack duplicate buttons.
        fragment.ticketContainer.removeAllViews();

        // no one of the ticket was in the inventory. So show the options to buy stuff
        for (int i = 0; i < fragment.ticketNames.size(); i++) {
            SkuDetails details = inventory.getSkuDetails(fragment.ticketNames.get(i));
            Button buyButton = fragment.createTicketButton(details);
            fragment.ticketContainer.addView(buyButton);
        }

        LogCategory.NET.debug("IabFragment", "Initial inventory query finished; enabling main UI.");
    }
}
