// Stand-in for the store's in-app billing service (see BillingHelper): owned products and product details by SKU.
package de.zenveto.lib.wetterradar.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, SkuDetails> details = new HashMap<>();

    Inventory() {
    }

    /** The owned purchase of the SKU: none, since this store sells nothing. */
    public Purchase getPurchase(String sku) {
        return null;
    }

    /** The store's details of the SKU, or null if it was not queried. */
    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }
}
