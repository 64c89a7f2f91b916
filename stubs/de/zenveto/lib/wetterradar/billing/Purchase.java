// Stand-in for the store's in-app billing service (see BillingHelper): an owned product, of which this store has none.
package de.zenveto.lib.wetterradar.billing;

public class Purchase {
    private Purchase() {
    }

    /** The purchase as the store would describe it in JSON. */
    public String getOriginalJson() {
        return "{}";
    }
}
