package de.zenveto.lib.wetterradar.api;

public enum LoginResult2 {

    /**
     * Applied Member info is not valid.
     */
    INVALID_USER,
    /**
     * Wrong Member password.
     */
    INVALID_PASSWORD,
    /**
     * Member successfully logged in with available Member.
     */
    SUCCESS_PREMIUM,
    /**
     * Member successfully logged in, but Premium is not available.
     */
    SUCCESS_PRO,
    /**
     * Member logged in on same device already.
     */
    ALREADY_LOGGED_IN,
    /**
     * Max amount of devices reached already.
     */
    DEVICES_EXCEEDED,
    /**
     * Authorization failed. No success.
     */
    AUTHORIZATION_ERROR,
    /**
     * Indicates error or network problem.
     */
    ERROR

}
