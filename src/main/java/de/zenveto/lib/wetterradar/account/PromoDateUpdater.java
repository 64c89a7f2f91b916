/*
 * Checks a promo code with the server and saves the returned expiry time through AppPreferences.
 * fetchUpdate keeps the raw server string in value. applyResult converts that string from seconds
 * to milliseconds, or stores 0 when the reply was empty. A null input, which UpdateAsyncTask
 * passes after a network error, changes nothing.
 */
package de.zenveto.lib.wetterradar.account;

import java.util.concurrent.TimeUnit;

import de.zenveto.lib.wetterradar.api.RadarApi;
import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.http.NetworkException;

public class PromoDateUpdater implements UpdateTask {
    final String tag = "PromoDateUpdater";
    private final RadarApi store;
    private final AppPreferences promoStore;
    private String code, value;
    private int interval;

    public PromoDateUpdater(RadarApi store, AppPreferences store2, String code, int interval) {
        this.interval = interval;
        this.store = store;
        promoStore = store2;
        this.code = code;
    }

    @Override
    public Boolean fetchUpdate() throws NetworkException {
        this.value = store.checkPromo(this.code);
        // An empty reply means the promo is treated as expired, and fetchUpdate returns false.
        boolean expired = this.value.isEmpty();
        return !expired;
    }

    @Override
    public void applyResult(Boolean success) {
        if (success == null) {
            return;
        }
        LogCategory.NET.debug("PromoDateUpdater ", value);
        if (success.booleanValue()) {
            // The value saved here can be -1 when the reply is not a whole number of seconds.
            promoStore.setLongPref(parseMillis(value), interval);
        } else {
            promoStore.setLongPref(0L, interval);
        }
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    /**
     * For example, "120" becomes 120000. A string such as "12.5" or "abc" raises
     * NumberFormatException and gives -1 instead.
     */
    private long parseMillis(String secondsString) {
        long millis;
        try {
            long seconds = Long.parseLong(secondsString);
            millis = TimeUnit.SECONDS.toMillis(seconds);
        } catch (NumberFormatException e) {
            LogCategory.NET.error("PromoDateUpdater", "can not convert into date long >" + secondsString + "<");
            millis = -1;
        }
        return millis;
    }

}
