// Stand-in for the store's in-app billing service (Play in-app billing), which no one serves here: it answers unpaid.
package de.zenveto.lib.wetterradar.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Setup succeeds; an inventory query lists each queried SKU (title = the SKU, no price known)
 * and owns nothing; a purchase flow always fails with BILLING_UNAVAILABLE, so no purchase is ever
 * made here, and nothing can be consumed.
 * Results come on the main thread, as the store's would; none come after dispose().
 */
public class BillingHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disposed;

    public BillingHelper(Context context) {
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

    /** Nothing is ever owned here, so there is nothing to consume: ITEM_NOT_OWNED. */
    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned."));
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
