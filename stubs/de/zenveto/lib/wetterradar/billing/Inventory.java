// Stand-in for the store's in-app billing service (see BillingHelper): owned products and product details by SKU.
package de.zenveto.lib.wetterradar.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<>();
    final Map<String, SkuDetails> details = new HashMap<>();

    Inventory() {
    }

    /** The owned purchase of the SKU, or null. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    /** The store's details of the SKU, or null if it was not queried. */
    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }
}
