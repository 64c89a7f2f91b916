/*
 * Screen for buying premium through in-app billing, driven by a chain of asynchronous steps. On
 * activity creation it starts billing setup; the setup listener starts the tickets loader, whose
 * product ids go into an inventory query; the inventory listener either consumes a ticket already
 * owned or fills the container with one buy button per ticket. A button click launches the
 * purchase flow, directly or after a region warning, and the purchase and consume listeners finish
 * by setting the premium state. The billing helper is created in onCreate and nulled in onDestroy,
 * and the listeners check it for null to stop work after disposal.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.WeatherRadarFragment;
import de.zenveto.lib.wetterradar.billing.BillingHelper;
import de.zenveto.lib.wetterradar.billing.ConsumeFinishedListener;
import de.zenveto.lib.wetterradar.billing.PurchaseFinishedListener;
import de.zenveto.lib.wetterradar.billing.QueryInventoryListener;
import de.zenveto.lib.wetterradar.billing.SetupFinishedListener;
import de.zenveto.lib.wetterradar.billing.SkuDetails;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.location.GIDLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the raw LoaderCallbacks for the tickets list and OnClickListener for its buy buttons.
 */
public class BuyPremiumFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener {
    /**
     * Created in onCreate, disposed and set to null in onDestroy; null means the screen is gone
     * and pending billing callbacks must do nothing.
     */
    BillingHelper billingHelper;
    /**
     * Product ids from the last non-empty load; the inventory listener walks them in this order
     * both for consuming and for building buttons.
     */
    List<String> ticketNames;
    /**
     * Holds one buy button per ticket; cleared on loader reset and before buttons are rebuilt.
     */
    ViewGroup ticketContainer;

    /**
     * Each listener is created once per fragment and keeps a back reference, so billing callbacks
     * read and change this instance's fields.
     */
    SetupFinishedListener setupListener = new BuyPremiumSetupListener(this);
    QueryInventoryListener inventoryListener = new BuyPremiumInventoryListener(this);
    PurchaseFinishedListener purchaseListener = new BuyPremiumPurchaseListener(this);
    ConsumeFinishedListener consumeListener = new BuyPremiumConsumeListener(this);

    @Override
    public void onLoadFinished(@SuppressWarnings("rawtypes") Loader loader, Object data) {
        // Unchecked casts: the only loader created here is TicketsLoader, which yields a list of
        // product id strings.
        showTickets((Loader<List<String>>) loader, (List<String>) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onActivityCreated, which starts setup on it.
        billingHelper = new BillingHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.premium_ui_buy_premium, container, false);
        ticketContainer = (ViewGroup) view.findViewById(R.id.ticket_list_container);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Start Setup
        LogCategory.NET.debug("IabFragment", "Starting setup.");
        // Everything else follows from the setup result; tickets are loaded only after setup
        // succeeds.
        billingHelper.startSetup(setupListener);
    }

    final void loadTickets() {
        // initLoader with id 0 reuses an existing loader and its last result on repeated calls
        // instead of creating a new one.
        getLoaderManager().initLoader(0, null, this);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Loader<List<String>> onCreateLoader(int id, Bundle args) {
        return new TicketsLoader(this, getActivity());
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onLoaderReset(Loader loader) {
        ticketContainer.removeAllViews();
    }

    public void showTickets(Loader<List<String>> loader, List<String> ticketNames) {
        try {
            // A null or empty list shows the no-options message and skips the billing query.
            if (ticketNames == null || ticketNames.isEmpty()) {
                showNoTickets();
            } else {
                this.ticketNames = ticketNames;
                // Copied into a new list, so the query gets a list separate from the stored
                // ticketNames.
                List<String> ticketsToQuery = new ArrayList<>();
                for (int i = 0; i < ticketNames.size(); i++) {
                    LogCategory.NET.debug("IabFragment", "Tickets " + ticketNames.get(i));
                    ticketsToQuery.add(ticketNames.get(i));
                }
                boolean queryDetails = true;
                // Asks for product details too, because the buy buttons need title and price from
                // them.
                billingHelper.queryInventoryAsync(queryDetails, ticketsToQuery, inventoryListener);
            }
        } catch (Exception e) {
            // Any exception while starting the query falls back to the no-options message.
            showNoTickets();
        }
    }

    /**
     * Hides the progress indicator and shows the empty-state view with its layout text; the
     * fragment's view must exist.
     */
    private void showNoTickets() {
        View view = getView();
        view.findViewById(R.id.ticket_list_progress).setVisibility(View.GONE);
        view.findViewById(R.id.ticket_no_options).setVisibility(View.VISIBLE);
    }

    /**
     * Like showNoTickets, but replaces the empty-state text with the purchase-not-available
     * message.
     */
    private void showTicketsUnavailable() {
        View view = getView();
        view.findViewById(R.id.ticket_list_progress).setVisibility(View.GONE);
        TextView emptyView = (TextView) view.findViewById(R.id.ticket_no_options);
        emptyView.setText(R.string.premium_purchase_purchase_not_available);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Labels the button with the title cut before its first parenthesis plus the price, e.g. title
     * "Premium Year (Radar)" and price "9,99 €" give "Premium Year 9,99 €". The SkuDetails is
     * stored as the tag so onClick can recover it.
     */
    Button createTicketButton(SkuDetails details) {
        Button buyButton = new AppCompatButton(getActivity());
        String title = details.getTitle();
        if (title.contains("(")) {
            title = title.substring(0, title.indexOf("(")).trim();
        }
        buyButton.setText(title + " " + details.getPrice());
        buyButton.setOnClickListener(this);
        buyButton.setTag(details);
        return buyButton;
    }

	/*
     * Click on tickets -> call purchase flow
	 */

    @Override
    public void onClick(View view) {
        // The tag is set in createTicketButton; a clicked view without one is ignored.
        SkuDetails details = (SkuDetails) ((Button) view).getTag();
        if (details != null) {
            // When getCallbacks yields null the click does nothing.
            CrashlyticsActivity activity = getCallbacks();
            if (activity != null) {
                // Outside the radar area or with no known location, the user must confirm a
                // warning, and the purchase then starts through PurchaseDialogListener.
                if (isRegionRestricted(activity)) {
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.premium_purchase_region_warning_title))
                            .setMessage(activity.getString(R.string.premium_purchase_region_warning_message))
                            .setPositiveButton(activity.getString(R.string.contact_form_submit), new PurchaseDialogListener(this, activity, details))
                            .setNegativeButton(activity.getString(R.string.wo_string_cancel), new CancelDialogListener(this))
                            .show();
                } else {
                    // Same request code as PurchaseDialogListener uses; the result later reaches
                    // the billing helper through handleActivityResult.
                    int requestCode = 10001;
                    billingHelper.launchPurchaseFlow(getActivity(), details.getSku(), requestCode, purchaseListener);
                }
            }
        }
    }

    /**
     * True when no current location is known or it lies outside the radar area, so an unknown
     * location counts as restricted.
     */
    private boolean isRegionRestricted(CrashlyticsActivity activity) {
        GIDLocation currentLocation = WetterApplication.getLocationTracker().getCurrent();
        return currentLocation == null || !WeatherRadarFragment.isInsideRadarArea(activity,
                currentLocation.getLatitude(), currentLocation.getLongitude());
    }

    /**
     * Called by the setup listener when billing is unavailable; shows a snackbar and the
     * not-available empty state.
     */
    final void showPurchaseUnavailable() {
        showSnackbarRes(R.string.premium_purchase_purchase_not_available);
        showTicketsUnavailable();
    }

	/*
     * Cleanup
	 */

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The guard makes a repeated destroy harmless, and the null is the signal the billing
        // listeners check before acting.
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }

	/*
     * Billing Stuff
	 */

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Not an override, so the hosting code has to forward activity results here; results
        // arriving after onDestroy are dropped.
        LogCategory.NET.debug("IabFragment", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (billingHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            LogCategory.NET.debug("IabFragment", "onActivityResult handled by IABUtil.");
        }
    }
}
