/*
 * Cancel button of the renewal dialog: clears the renew reminder flag and changes nothing else.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.DialogInterface;

class RenewCancelListener implements DialogInterface.OnClickListener {
    final RenewDialogFragment owner;

    RenewCancelListener(RenewDialogFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.premiumPrefs.setPremiumRenewRemindFlag(false);
    }
}
