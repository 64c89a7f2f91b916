// Stand-in for the store's in-app billing service (see BillingHelper): told when a purchase flow ends.
package de.zenveto.lib.wetterradar.billing;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
