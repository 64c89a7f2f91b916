/*
 * Asks the server for a ticket and saves its date through setTicketDate. fetchUpdate keeps the raw
 * reply, and a non-empty reply counts as having a ticket. applyResult stores that reply converted
 * from seconds to milliseconds, stores 0 when there is no ticket, and does nothing on null.
 */
package de.zenveto.lib.wetterradar.account;

import java.util.concurrent.TimeUnit;

import de.zenveto.lib.wetterradar.api.RadarApi;
import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.http.NetworkException;

public class TicketDateUpdater implements UpdateTask {
    final String tag = "TicketDateUpdater";
    private final RadarApi store;
    private final AppPreferences promoStore;
    private String value;

    public TicketDateUpdater(RadarApi store, AppPreferences store2) {
        this.store = store;
        promoStore = store2;
    }

    @Override
    public Boolean fetchUpdate() throws NetworkException {
        this.value = store.check();
        boolean hasTicket = !this.value.isEmpty();
        return hasTicket;
    }

    @Override
    public void applyResult(Boolean hasTicket) {
        if (hasTicket == null) {
            return;
        }
        if (hasTicket.booleanValue()) {
            // The date saved here is -1 when the reply cannot be parsed as a long.
            promoStore.setTicketDate(parseMillis(value));
        } else {
            promoStore.setTicketDate(0L);
        }
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    /**
     * For example, "3600" becomes 3600000 ms. A non-numeric reply is logged and gives -1.
     */
    private long parseMillis(String secondsString) {
        long millis;
        try {
            long seconds = Long.parseLong(secondsString);
            millis = TimeUnit.SECONDS.toMillis(seconds);
        } catch (NumberFormatException e) {
            LogCategory.NET.error("TicketDateUpdater", "can not convert into date long >" + secondsString + "<");
            millis = -1;
        }
        return millis;
    }

}
