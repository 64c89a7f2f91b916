package de.zenveto.lib.wetterradar.premium;

import android.content.DialogInterface;

/**
 * Remind button of the renewal dialog: sets the renew reminder flag; the dialog's onResume stores
 * the reminder time.
 */
class RenewRemindListener implements DialogInterface.OnClickListener {
    final RenewDialogFragment owner;

    RenewRemindListener(RenewDialogFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.premiumPrefs.setPremiumRenewRemindFlag(true);
    }
}
