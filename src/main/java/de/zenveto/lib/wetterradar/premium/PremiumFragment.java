/*
 * Shows the premium and login screen, either as a dialog or embedded, built from child fragments
 * chosen by premium state and store. onCreateView picks the layout and records the premium state.
 * onActivityCreated adds the child fragments and reads the buy flag, which onResume uses to scroll
 * to the purchase section. Purchase results arrive through forwardActivityResult and go to the
 * BuyPremiumFragment child when one exists, and state and settings come from the RadarApplication.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.helper.AppSettings;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;

public class PremiumFragment extends BaseDialogFragment {
    /**
     * Captured once in onCreateView and reused in onActivityCreated, so the layout and the child
     * fragments agree even if the state changes in between.
     */
    private boolean premium;
    private AppPreferences settings;

    /**
     * Package-private so that ScrollToIabRunnable can scroll it.
     */
    ScrollView scrollView;

    /**
     * Taken from the premium_ui_show_buy argument; when true, onResume scrolls to the purchase
     * container.
     */
    private Boolean showBuyDialog = false;

    public PremiumFragment() {
        super(null);
    }

    public PremiumFragment(final FragmentHost fragmentHost) {
        super(fragmentHost);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        premium = isPremium();
        int layout;
        // Premium is checked before the store, so a premium user on the Amazon store still gets
        // the premium layout.
        if (premium) {
            layout = R.layout.premium_fragment_ui_premium;
        } else if (isAmazonStore()) {
            layout = R.layout.premium_fragment_ui_free_amazon;
        } else {
            layout = R.layout.premium_fragment_ui_free;
        }

        final View root = inflater.inflate(layout, container, false);

        // The pro-features view is looked up in whichever layout was inflated, so each of the
        // three layouts needs that id.
        if (AppSettings.isProApplicationPurchased(getContext())) {
            root.findViewById(R.id.premium_ui_ll_pro_features).setVisibility(View.GONE);
        }

        scrollView = (ScrollView) root.findViewById(R.id.premium_ui_free_scrollview);

        settings = onToolbarCreated().getSettings();
        return root;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null) {
            getDialog().setTitle(R.string.menu_premium_and_login);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Ticket info is added for every user, and so is the contact fragment below.
        transaction.add(R.id.premium_container_TicketInfo, new TicketInfoFragment());
        if (premium) {
            // user is premium
            transaction.add(R.id.premium_container_EnableCode, new EnableCodeFragment());
        } else {
            // user is not premium
            if (!isAmazonStore()) {
                // With pro access, the promo shows only while its stored date is still 0. Without
                // pro access, the link fragment shows only when the app's package name matches
                // this one.
                if (isProIncluded() && !premium) {
                    if (settings.getLongPref(R.string.prefkey_promo_date_pro_included) == 0) {
                        transaction.add(R.id.premium_container_promo_inclusive, new ProPromoFragment());
                    }
                } else if (getActivity().getPackageName().equals("de.zenveto.wettermaps")) {
                    transaction.add(R.id.premium_container_wAppLink, new WappLinkFragment());
                }
                // add buy button
                transaction.add(R.id.premium_container_IAB, new BuyPremiumFragment());
            }
            // Server promo, device enabling and member login are added for every non-premium user,
            // Amazon included.
            transaction.add(R.id.premium_container_promo_server, new ServerPromoFragment());
            transaction.add(R.id.premium_container_EnableDevice, new EnableDeviceFragment());
            transaction.add(R.id.premium_container_MemberLogin, new MemberLoginFragment());
        }
        transaction.add(R.id.premium_container_ContactFragment, new ContactFragment());
        // The ID fragment is added only once a ticket date greater than zero is stored.
        if (settings.getTicketDate() > 0) {
            transaction.add(R.id.premium_container_IdFragment, new IdFragment());
        }
        transaction.commit();

        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Read here, after the transaction is committed, and used later in onResume.
            showBuyDialog = arguments.getBoolean("premium_ui_show_buy", false);
        }
    }

    private boolean isPremium() {
        return onToolbarCreated().getUserState().isPremium();
    }
    private boolean isProIncluded() {
        return onToolbarCreated().getUserState().hasProAccess();
    }

    @Override
    public void onStart() {
        super.onStart();

        WetterApplication.getGoogleAnalytics().trackScreen("Premium");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showBuyDialog) {
            // Posting defers the scroll until the view has been laid out, so the purchase
            // container's top position is known by then.
            scrollView.post(new ScrollToIabRunnable(this));
        }
    }

    @Override
    protected String getTrackingName() {
        return getString(R.string.ivw_premium);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean isAmazonStore() {
        return getResources().getBoolean(R.bool.isStoreAmazon);
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Only non-premium, non-Amazon screens add a BuyPremiumFragment, so in every other case
        // the lookup returns null and the result goes no further.
        super.onActivityResult(requestCode, resultCode, data);

        Fragment iabFragment = getChildFragmentManager().findFragmentById(R.id.premium_container_IAB);
        if (iabFragment != null) {
            ((BuyPremiumFragment) iabFragment).handleActivityResult(requestCode, resultCode, data);
        }
    }

    public static BaseDialogFragment newInstance(final FragmentHost fragmentHost) {
        final PremiumFragment newFragment = new PremiumFragment(fragmentHost);
        // STYLE_NORMAL with the app's dialog theme is used for when the fragment is shown as a
        // dialog.
        newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_WO_Dialog);
        return newFragment;
    }

    protected final RadarApplication onToolbarCreated() {
        // Returns the host activity's application cast to RadarApplication. It is called from
        // onCreateView onward and needs an attached activity.
        return (RadarApplication) getActivity().getApplication();
    }

}
