// Stand-in for the store's in-app billing service (see BillingHelper): told when a consumption ends.
package de.zenveto.lib.wetterradar.billing;

public interface ConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, BillingResult result);
}
