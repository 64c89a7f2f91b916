package de.zenveto.lib.wetterradar.account;

/**
 * Indicates whether the config has changed as a result of the config check.
 */
public enum ConfigCheckResult {
    /**
     * The existing config is still valid.
     */
    CONFIG_STILL_VALID,

    /**
     * The config was fetched anew.
     */
    CONFIG_UPDATED,

    /**
     * The attempt to fetch an updated config was rejected.
     */
    NOT_AUTHORIZED
}
