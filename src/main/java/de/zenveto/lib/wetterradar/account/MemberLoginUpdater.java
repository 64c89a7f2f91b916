/*
 * Logs in the stored member account and sets the pro state from the login result. fetchUpdate
 * reads the username and password from AppPreferences, calls the handler, and keeps the
 * LoginResult2 in a field. applyResult then switches on that stored field. This means fetchUpdate
 * must run before applyResult on the same instance, or the switch has no result to read.
 */
package de.zenveto.lib.wetterradar.account;

import android.widget.Toast;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.ProState;
import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.lib.wetterradar.api.LoginResult2;
import de.zenveto.lib.wetterradar.api.MemberLoginHandler;
import de.zenveto.lib.wetterradar.config.AppPreferences;

public class MemberLoginUpdater implements UpdateTask {
    MemberLoginHandler loginService;
    final String tag = "Memberlogin";
    LoginResult2 result;
    AppPreferences account;
    private final RadarApplication session;
    AppState settings;

    public MemberLoginUpdater(MemberLoginHandler loginService, RadarApplication context) {
        super();
        session = context;
        settings = context.getUserState();
        account = context.getSettings();
        this.loginService = loginService;
    }

    @Override
    public Boolean fetchUpdate() {
        result = loginService.login(account.getMemberUsername(), account.getMemberPassword());
        // Every result except ERROR counts as success, including INVALID_USER and
        // INVALID_PASSWORD. Those still reach the switch, so pro state can be set to NOT_PRO.
        Boolean success = !result.equals(LoginResult2.ERROR);
        return success;
    }

    @Override
    public void applyResult(Boolean success) {
        // On null or ERROR the pro state is left as it was.
        if (success == null || !success) {
            return;
        }

        switch (result) {
            case SUCCESS_PRO:
            case ALREADY_LOGGED_IN:
            case SUCCESS_PREMIUM:
            case DEVICES_EXCEEDED:
                settings.setProState(ProState.PRO);
                break;
            case INVALID_USER:
            case AUTHORIZATION_ERROR:
            case INVALID_PASSWORD:
                // The invalid-login toast is shown only for a wrong password when the user is not
                // premium.
                if (result == LoginResult2.INVALID_PASSWORD && !settings.isPremium()) {
                    Toast.makeText(session, R.string.premium_login_message_login_invalid, Toast.LENGTH_LONG).show();
                }

                // Any LoginResult2 value not listed in the cases leaves the pro state unchanged.
                settings.setProState(ProState.NOT_PRO);
                break;
        }
    }

    @Override
    public String getTag() {
        return tag;
    }
}
