// Stand-in for the store's in-app billing service (see BillingHelper): told when setup ends.
package de.zenveto.lib.wetterradar.billing;

public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
