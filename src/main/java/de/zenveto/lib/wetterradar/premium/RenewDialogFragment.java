/*
 * Dialog telling a user that the premium ticket has expired, with cancel, renew and remind
 * buttons. The listener classes change the reminder flag through premiumPrefs and navigate through
 * host, so both fields must be set before any button is pressed. The message wording depends on
 * how long ago the ticket date lies.
 */
package de.zenveto.lib.wetterradar.premium;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.lib.wetterradar.util.RelativeDateFormat;
import de.zenveto.utils.app.CrashlyticsActivity;

public class RenewDialogFragment extends DialogFragment {

    /**
     * 48 hours in minutes (2880); beyond this the message counts days.
     */
    private final int daysThresholdMinutes = 48 * 60;
    /**
     * 30 days in minutes (43200); beyond this the message shows the expiry date.
     */
    private final int dateThresholdMinutes = 30 * 24 * 60;

    AppPreferences premiumPrefs;
    CrashlyticsActivity host;
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be created before buildExpiryMessage, which reads the ticket date from it.
        premiumPrefs = new AppPreferences(getActivity().getBaseContext());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.wo_string_premium)
                .setMessage(buildExpiryMessage())
                .setNegativeButton(R.string.wo_string_cancel, new RenewCancelListener(this))
                .setNeutralButton(R.string.renew_dialog_button_renew, new RenewBuyListener(this))
                .setPositiveButton(R.string.ratings_reminder_remind, new RenewRemindListener(this));
        return dialog = builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is rethrown with a message naming the activity, so a wrong host fails at attach
        // time and not on a button press.
        try {
            host = (CrashlyticsActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement RenewDialogListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the dialog resumes, the current time is stored as the renew reminder time.
        premiumPrefs.setPremiumRenewRemindTime(System.currentTimeMillis());
    }

    /**
     * Minutes since expiry decide the wording. Expired 5 days ago gives 7200 minutes: that is
     * above 2880 but not above 43200, so days = 7200 / 60 / 24 = 5. Up to 48 hours, or a future
     * date (negative delta), keeps the "recently" text. Above 30 days the formatted date is used.
     */
    private String buildExpiryMessage() {
        Long expiryDate = premiumPrefs.getTicketDate();
        Long deltaMinutes = (System.currentTimeMillis() - expiryDate) / 1000 / 60;
        String expiryStatement = getString(R.string.renew_dialog_expired_recently);
        if (deltaMinutes > dateThresholdMinutes) {
            expiryStatement = getString(R.string.renew_dialog_expired_date, RelativeDateFormat.of(expiryDate).formatDate());
        } else if (deltaMinutes > daysThresholdMinutes) {
            int days = (int) ((deltaMinutes / 60) / 24);
            expiryStatement = getString(R.string.renew_dialog_expired_days, days);
        }
        return expiryStatement;
    }
}
