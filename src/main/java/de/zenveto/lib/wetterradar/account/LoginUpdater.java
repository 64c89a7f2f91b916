/*
 * Logs in with an optional password and maps the outcome onto cookie and premium state in
 * AppState. fetchUpdate runs the network login. applyResult then turns its Boolean into state
 * changes, and a null input resets the cookie state.
 */
package de.zenveto.lib.wetterradar.account;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.PremiumLevel;
import de.zenveto.lib.wetterradar.api.RadarApi;
import de.zenveto.utils.http.NetworkException;

public class LoginUpdater implements UpdateTask {
    AppState settings;
    RadarApi store;
    final String tag = "Login";
    String password;

    public LoginUpdater(RadarApi store, AppState settings) {
        this(store, settings, null);
    }

    public LoginUpdater(RadarApi store, AppState settings, String password) {
        super();
        this.store = store;
        this.settings = settings;
        this.password = password;
    }

    @Override
    public Boolean fetchUpdate() throws NetworkException {
        String cookie = store.login(password);
        // Only the exact reply "1" counts as a valid cookie. Any other string, and a null reply,
        // gives false.
        Boolean cookieValid = "1".equals(cookie);
        return cookieValid;
    }

    @Override
    public void applyResult(Boolean cookieValid) {
        // A null input leads to resetCookieState rather than to either the premium or the free
        // branch.
        if (cookieValid == null) {
            settings.resetCookieState();
        } else if (cookieValid) {
            settings.setCookieExpired(false);
            settings.setPremiumState(PremiumLevel.PREMIUM);
        } else {
            settings.setCookieExpired(true);
            settings.setPremiumState(PremiumLevel.FREE);
        }
    }

    @Override
    public String getTag() {
        return tag;
    }
}
