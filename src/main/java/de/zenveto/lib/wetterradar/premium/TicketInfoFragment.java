/*
 * Shows the premium ticket's validity from the stored ticket date. On each resume the cached value
 * is shown at once, then a TicketLoader refreshes ticket data in the background and the display is
 * rebuilt from preferences when it finishes. Preferences and the key are resolved in onAttach, so
 * they are ready before onResume.
 */
package de.zenveto.lib.wetterradar.premium;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.util.RelativeDateFormat;

public class TicketInfoFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Void> {

    private View rootView;

    private TextView ticketDisplay;
    private View dividerView;
    private SharedPreferences prefs;
    private String ticketDateKey;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ticketDateKey = getString(R.string.prefkey_ticket_date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.premium_ui_ticket_info, container, false);
        ticketDisplay = (TextView) rootView.findViewById(R.id.ticket_display);
        dividerView = rootView.findViewById(R.id.ticket_display_divider);
        return rootView;
    }

    /**
     * The cached status is shown first, so the screen is filled before the refresh returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            showTicketStatus(getActivity());
        }

        // restartLoader discards any earlier refresh, and forceLoad starts it, because
        // TicketLoader does not load on its own.
        getLoaderManager().restartLoader(0, null, this).forceLoad();
    }

    /**
     * Three cases from the stored expiry, with -1 when it is missing. A future date shows "valid
     * until" and hides the divider. A past positive date shows "invalid since". Zero or less shows
     * no valid ticket and hides the whole view.
     */
    private void showTicketStatus(Context context) {
        long expiryDate = prefs.getLong(ticketDateKey, -1);

        if (expiryDate > System.currentTimeMillis()) {
            ticketDisplay.setText(getString(R.string.premium_ticket_valid_until, RelativeDateFormat.of(expiryDate).formatDateLocalized(context)));

            dividerView.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        } else if (expiryDate > 0) {
            ticketDisplay.setText(getString(R.string.premium_ticket_invalid_since, RelativeDateFormat.of(expiryDate).formatDateLocalized(context)));
            rootView.setVisibility(View.VISIBLE);
        } else {
            ticketDisplay.setText(getString(R.string.premium_ticket_no_valid_ticket));
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public Loader<Void> onCreateLoader(int i, Bundle bundle) {
        return new TicketLoader(this, getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Void> voidLoader, Void aVoid) {
        onTicketLoaded(voidLoader, aVoid);
    }

    /**
     * The activity may be gone when a background refresh ends, so the display is updated only
     * while attached.
     */
    public void onTicketLoaded(Loader<Void> voidLoader, Void aVoid) {
        if (getActivity() != null) {
            showTicketStatus(getActivity());
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
