// Stand-in for the store's in-app billing service (see BillingHelper): told when an inventory query ends.
package de.zenveto.lib.wetterradar.billing;

public interface QueryInventoryListener {
    void onInventoryQueried(BillingResult result, Inventory inventory);
}
