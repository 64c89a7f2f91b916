/*
 * Runs promo redemption for one button. bindPromoButton stores the button and promo id and
 * attaches a PromoClickListener, whose click calls startRedeem. That starts a PromoLoader, which
 * fetches a result string in the background while the button is disabled. onPromoResult then maps
 * the string to a premium state and a message. Subclasses must call bindPromoButton before any
 * click, because the loader and the result handler read promoButton and promoId.
 */
package de.zenveto.lib.wetterradar.premium;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.Button;

import de.zenveto.lib.wetterradar.PremiumLevel;
import de.zenveto.lib.wetterradar.R;

/**
 * Generic Promo UI handling. Used for binding button and callbacks from {@link PromoLoader}.
 */
public abstract class AbstractPromoFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<String> {

    /**
     * Id sent to the server by PromoLoader; set only by bindPromoButton.
     */
    String promoId;
    Button promoButton;

    protected void bindPromoButton(Button promoButton, String promoId) {
        this.promoId = promoId;
        this.promoButton = promoButton;
        this.promoButton.setOnClickListener(new PromoClickListener(this));
    }

    /**
     * Without a connection only a snackbar is shown. restartLoader with id 0 replaces any earlier
     * redeem loader, and forceLoad is needed because PromoLoader never begins loading by itself.
     */
    final void startRedeem() {
        if (hasConnection()) {
            Loader redeemLoader = getLoaderManager().restartLoader(0, null, this);
            redeemLoader.forceLoad();
        } else {
            showNoConnectionError();
        }
    }

    private boolean hasConnection() {
        return getComponent().isConnected();
    }


    @Override
    public Loader<String> onCreateLoader(int i, Bundle bundle) {
        return new PromoLoader(this, getActivity());
    }

    @Override
    public void onLoadFinished(Loader<String> loader, String s) {
        onPromoResult(loader, s);
    }

    /**
     * Codes are checked in this order. "1" runs the subclass hook, shows a toast, sets PREMIUM and
     * notifies the callback. An empty string shows a generic error. "2" sets PREMIUM and notifies
     * without the hook or the toast. Any other value sets FREE and reports the promo as already
     * used.
     */
    public void onPromoResult(Loader<String> loader, String s) {
        promoButton.setEnabled(true);
        if ("1".equals(s)) { // "1": promo redeemed
            onPromoAccepted();
            showToast(R.string.premium_purchase_success_premium);
            getComponent().setPremiumState(PremiumLevel.PREMIUM);
            notifyCallbackWithCode(R.string.tag_wetterradar);
        } else if (s.isEmpty()) {
            showPromoError();
        } else if ("2".equals(s)) {
            getComponent().setPremiumState(PremiumLevel.PREMIUM);
            notifyCallbackWithCode(R.string.tag_wetterradar);
        } else { // already used
            getComponent().setPremiumState(PremiumLevel.FREE);
            showAlreadyUsedError();
        }
    }

    protected abstract void onPromoAccepted();

    private void showPromoError() {
        showSnackbarRes(R.string.premium_promo_error);
    }

    private void showNoConnectionError() {
        showSnackbarRes(R.string.wo_string_connect_to_internet);
    }

    private void showAlreadyUsedError() {
        showSnackbarRes(R.string.premium_promo_already_used);
    }

    /**
     * Re-enables the button so that a reset loader does not leave it disabled.
     */
    @Override
    public void onLoaderReset(Loader loader) {
        promoButton.setEnabled(true);
    }
}
