// Stand-in for the store's in-app billing service (Play in-app billing), which no one serves here: it answers unpaid.
package de.zenveto.lib.wetterradar.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Setup succeeds; an inventory query lists each queried SKU (title = the SKU, no price known)
 * and owns nothing; a purchase flow always fails with BILLING_UNAVAILABLE, so no purchase is ever
 * made here. Only a test can put an owned purchase in the store, through setTestPurchase.
 * Results come on the main thread, as the store's would; none come after dispose().
 */
public class BillingHelper {
    /** Owned purchases by SKU. Nothing but setTestPurchase adds to it. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disposed;

    public BillingHelper(Context context) {
    }

    /**
     * TEST ONLY: puts an owned, not yet consumed purchase of the SKU in the store (null empties
     * the store). The app never calls this; without it the user owns nothing.
     */
    public static synchronized void setTestPurchase(String sku) {
        if (sku == null) {
            owned.clear();
        } else {
            owned.put(sku, new Purchase(sku, "test-" + sku));
        }
    }

    public void startSetup(final SetupFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> skus,
            final QueryInventoryListener listener) {
        final Inventory inventory = new Inventory();
        synchronized (BillingHelper.class) {
            inventory.purchases.putAll(owned);
        }
        if (querySkuDetails && skus != null) {
            for (String sku : skus) {
                inventory.details.put(sku, new SkuDetails(sku, sku, "–"));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInventoryQueried(new BillingResult(BillingResult.OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /** No store can take a payment here: the flow ends at once, unpaid. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            final PurchaseFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(new BillingResult(BillingResult.BILLING_UNAVAILABLE,
                        "Purchases are not available on this device."), null);
            }
        });
    }

    /** Consumes an owned purchase; anything else is ITEM_NOT_OWNED. */
    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
        final boolean consumed;
        synchronized (BillingHelper.class) {
            consumed = purchase != null && owned.remove(purchase.getSku()) != null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, consumed
                        ? new BillingResult(BillingResult.OK, "Successful consume of sku " + purchase.getSku())
                        : new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned."));
            }
        });
    }

    /** No purchase activity is ever started, so no result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void post(final Runnable result) {
        if (!disposed) {
            handler.post(result);
        }
    }
}
