/*
 * Reacts to AppState property changes for RadarApplication. Network, premium-level, cookie and
 * pro-state events each start the matching recompute or background update through the application.
 * It keeps no state beyond the application reference. RadarApplication.registerStateListener
 * attaches it to the application's AppState.
 */
package de.zenveto.lib.wetterradar;

import de.zenveto.lib.wetterradar.account.MemberLoginUpdater;
import de.zenveto.lib.wetterradar.account.UpdateAsyncTask;
import de.zenveto.utils.LogCategory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class AppStateListener implements PropertyChangeListener {

    final RadarApplication app;

    AppStateListener(RadarApplication app) {
        this.app = app;
    }


    @Override
    public void propertyChange(PropertyChangeEvent event) {

        if (AppState.isNetworkChange(event)) {
            boolean connected = app.userState.isConnected();
            LogCategory.APP.debug(RadarApplication.TAG, "AppState Change network " + Boolean.toString(connected));

            // re-check premium and pro state once the network is known
            if (connected || NetworkState.UNKNOWN == event.getOldValue()) {
                app.getPremiumState();
                app.getProState();
                // Runs last, after both levels have been written into userState by the two calls
                // above.
                app.grantProIfNeeded();
            }
        } else if (AppState.isUserPremiumChange(event)) {

            PremiumLevel level = (PremiumLevel) event.getNewValue();
            LogCategory.APP.debug(RadarApplication.TAG, "AppState Change userPremium " + level.toString());
            switch (level) {
                case PREMIUM:
                    // log in again while the cookie is not valid
                    if (app.userState.isCookieInvalid()) {
                        UpdateAsyncTask premiumTask = app.newPremiumTask();
                        premiumTask.execute();
                    }
                    break;
                case FREE:
                    break;
                case UNCHECKED:
                    // UNCHECKED comes from a negative stored ticket date, so the ticket date is
                    // fetched again.
                    UpdateAsyncTask ticketTask = app.newTicketTask();
                    ticketTask.execute();
                    break;
            }
            // This is independent of the switch: leaving PREMIUM or FREE also refreshes the ticket
            // date, so a change from PREMIUM to UNCHECKED starts this task and the one above.
            PremiumLevel oldLevel = (PremiumLevel) event.getOldValue();
            if (oldLevel == PremiumLevel.PREMIUM || oldLevel == PremiumLevel.FREE) {
                UpdateAsyncTask ticketTask = app.newTicketTask();
                ticketTask.execute();
            }

        } else if (AppState.isCookieUserPremiumChange(event)) {
            // The cookie flag is read from userState rather than from the event value; a re-login
            // starts only when the cookie is invalid and the user is premium.
            boolean cookieStatus = app.userState.isCookieInvalid();
            LogCategory.APP.debug(RadarApplication.TAG, "AppState Change cookieExpired " + event.getNewValue().toString());
            if (cookieStatus && app.userState.isPremium()) {
                UpdateAsyncTask premiumTask = app.newPremiumTask();
                premiumTask.execute();
            }

        } else if (AppState.isUserProChange(event)) {

            ProState userPro = (ProState) event.getNewValue();
            LogCategory.APP.debug(RadarApplication.TAG, "AppState Change userPro " + userPro.toString());

            switch (userPro) {
                // getProState reports MEMBERLOGIN_EXPIRED when the stored expiration has passed
                // while the login is still marked valid; the member login is then renewed in the
                // background with the application's MemberLoginHandler.
                case MEMBERLOGIN_EXPIRED:
                    UpdateAsyncTask ticketTask = new UpdateAsyncTask(new MemberLoginUpdater(app.ticketController, app), app.getApplicationContext());
                    ticketTask.execute();
                    break;
                case NOT_PRO:
                    break;
                case PRO:
                    break;
            }
        }
    }
}
