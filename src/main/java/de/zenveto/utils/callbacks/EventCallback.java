package de.zenveto.utils.callbacks;

public interface EventCallback {

    /**
     * Carries an event code, a success flag and any number of extra parameters.
     */
    void onEvent(int event, boolean success, Object... params);

}
