/*
 * Renew button of the renewal dialog. It keeps the reminder flag on and opens the premium and
 * login screen with premium_ui_show_buy set to true, so that screen can show the purchase option.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.DialogInterface;
import android.os.Bundle;

import de.zenveto.lib.wetterradar.R;

class RenewBuyListener implements DialogInterface.OnClickListener {
    final RenewDialogFragment owner;

    RenewBuyListener(RenewDialogFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.premiumPrefs.setPremiumRenewRemindFlag(true);
        Bundle args = new Bundle();
        args.putBoolean("premium_ui_show_buy", true);
        owner.host.showScreen(R.string.tag_premium_and_login, args);
    }
}
