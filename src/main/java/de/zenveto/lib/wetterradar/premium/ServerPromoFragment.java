/*
 * Shows a server-defined promotion read from the first row of the ticket promotion cursor in the
 * local weather database. The promotion is shown only if it is active, fits the user's group, lies
 * within its time window and was not already redeemed on this device. It then becomes a normal
 * promo button with texts from the cursor. Redemption goes through AbstractPromoFragment, and
 * onPromoAccepted records the promo id so it stays hidden afterwards.
 */
package de.zenveto.lib.wetterradar.premium;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.helper.AppSettings;
import de.zenveto.utils.database.WeatherDatabase;

import java.text.ParseException;
import java.util.Date;

public class ServerPromoFragment extends AbstractPromoFragment {

    private View rootView;
    private String serverPromoId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.premium_ui_server_promotion, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Any exception in this lookup, such as a missing row or a bad column, hides the whole
        // promotion view.
        super.onActivityCreated(savedInstanceState);
        try {
            WeatherDatabase instance = WeatherDatabase.getInstance(getActivity());
            Cursor ticketPromotion = instance.getTicketPromotion();
            if (ticketPromotion != null) {
                ticketPromotion.moveToFirst();
                if (isPromoActive(ticketPromotion)) {
                    // Column 0 is this promotion's id, used locally for the redeemed check and for
                    // analytics.
                    serverPromoId = ticketPromotion.getString(0);
                    // makeSnackbar is true when the stored redeemed id equals this one; in that
                    // case the view is left untouched.
                    if (!makeSnackbar(serverPromoId)) {
                        final Button promoButton = (Button) rootView.findViewById(R.id.promo_button);
                        // Column 5 is the id sent to the server when redeeming, which can differ
                        // from the local id in column 0.
                        bindPromoButton(promoButton, ticketPromotion.getString(5));
                        applyPromoTexts(ticketPromotion);
                        rootView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Column 7 is an optional title. Columns 9 and 8 override the button label and text, and
     * otherwise default strings are formatted with the month count from column 6.
     */
    private void applyPromoTexts(Cursor ticketPromotion) {
        if (!ticketPromotion.isNull(7)) {
            TextView titleView = (TextView) rootView.findViewById(R.id.promo_txt_title);
            titleView.setText(ticketPromotion.getString(7));
        }
        int maxMonths = ticketPromotion.getInt(6);
        final Button promoButton = (Button) rootView.findViewById(R.id.promo_button);
        if (!ticketPromotion.isNull(9)) {
            promoButton.setText(ticketPromotion.getString(9));
        } else {
            promoButton.setText(getString(R.string.premium_promo_button_label, maxMonths));
        }
        TextView txtView = (TextView) rootView.findViewById(R.id.promo_txt_text);
        if (!ticketPromotion.isNull(8)) {
            txtView.setText(ticketPromotion.getString(8));
        } else {
            txtView.setText(getString(R.string.premium_promo_text, maxMonths));
        }
    }

    private boolean makeSnackbar(String snack) {
        return AppSettings.getServerPromoId(getActivity()).equals(snack);
    }

    /**
     * Column 1 must equal 1. Column 4 is split on "|" into user groups, and any group matching the
     * user excludes them. "pro" excludes pro access, "pre" excludes premium, and "std" excludes
     * users with neither when this is not the pro application. For example, "pre|std" with a
     * premium user returns false at "pre".
     */
    private boolean isPromoActive(Cursor ticketPromotion) {
        boolean isActive = ticketPromotion.getInt(1) == 1;
        if (isActive) {
            final String[] types = ticketPromotion.getString(4).split("\\|");
            final AppState userState = ((RadarApplication) getActivity().getApplication()).getUserState();
            for (String type : types) {
                if (type.equalsIgnoreCase("pro") && userState.hasProAccess()) {
                    return false;
                }
                if (type.equalsIgnoreCase("pre") && userState.isPremium()) {
                    return false;
                }
                if (type.equalsIgnoreCase("std") && !userState.isPremium() && !userState.hasProAccess() && !AppSettings.isProApplication(getActivity())) {
                    return false;
                }
            }

            // Columns 2 and 3 are ISO start and end times; the current time must lie strictly
            // between them. A parse error is logged and treated as inactive.
            try {
                final Date promoStart = DateTimeUtils.isoDateTimeFormat().parse(ticketPromotion.getString(2));
                final Date promoEnd = DateTimeUtils.isoDateTimeFormat().parse(ticketPromotion.getString(3));
                long currentTime = DateTimeUtils.currentTimeMillis();
                return currentTime > promoStart.getTime() && currentTime < promoEnd.getTime();
            } catch (ParseException e) {
                LogCategory.logException(e);
                return false;
            }
        }
        return isActive;
    }

    /**
     * Sends an analytics redeem event for this promotion and stores its id, which makes the next
     * onActivityCreated skip the promo.
     */
    @Override
    protected void onPromoAccepted() {
        WetterApplication.getGoogleAnalytics().onStrings("Promotions", serverPromoId, "redeem");
        AppSettings.setServerPromoId(getActivity(), serverPromoId);
    }


}
