package de.zenveto.lib.wetterradar.account;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.api.RadarApi;
import de.zenveto.lib.wetterradar.data.Config;
import de.zenveto.utils.http.InvalidResponseException;
import de.zenveto.utils.http.NetworkException;

public final class ConfigChecker {

    private final RadarApi configStore;
    private AppState settings;

    public ConfigChecker(RadarApi configStore, AppState settings) {
        this.configStore = configStore;
        this.settings = settings;
    }

    /**
     * Checks whether the config is up to date.
     * <p/>
     * Delegates to {@link RadarApi#loadConfig} if required.
     * <p/>
     * Sets values in the passed in {@link de.zenveto.lib.wetterradar.AppState} instance accordingly.
     *
     * @param force - checks again, even if there is already a valid config present
     * @return an {@link ConfigCheckResult} describing if the config was checked, updated etc.
     */
    public ConfigCheckResult checkConfig(boolean force) {
        ConfigCheckResult result;
        try {
            // The up-to-date check runs even when force is set, so its network errors reach the
            // catch below too.
            boolean uptoDate = configStore.isConfigUpToDate(settings.isPremium());
            if (force || !uptoDate) {
                Config config = configStore.loadConfig(settings.isPremium());
                // A null config records a failed update but keeps the current config as
                // CONFIG_STILL_VALID.
                if (config != null) {
                    settings.setConfigUpdateResult(true);
                    result = ConfigCheckResult.CONFIG_UPDATED;
                } else {
                    settings.setConfigUpdateResult(false);
                    result = ConfigCheckResult.CONFIG_STILL_VALID;
                }
            } else {
                // A config that needs no reload still records a successful update result.
                settings.setConfigUpdateResult(true);
                result = ConfigCheckResult.CONFIG_STILL_VALID;
            }
        } catch (NetworkException e) {
            // Every network failure records a failed update. Only a 403 also marks the cookie
            // expired and yields NOT_AUTHORIZED. Other failures keep the current config.
            settings.setConfigUpdateResult(false);

            if (isForbidden(e)) {
                settings.setCookieExpired(true);
                result = ConfigCheckResult.NOT_AUTHORIZED;
            } else {
                result = ConfigCheckResult.CONFIG_STILL_VALID;
            }
        }
        return result;
    }

    private boolean isForbidden(NetworkException e) {
        return e instanceof InvalidResponseException && ((InvalidResponseException) e).getCode() == 403;
    }

}
