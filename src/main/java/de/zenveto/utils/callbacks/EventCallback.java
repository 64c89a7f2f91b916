package de.zenveto.utils.callbacks;

public interface EventCallback {

    /**
     * Carries an event code, a dialog flag and any number of extra parameters.
     */
    void onEvent(int event, boolean forDialogs, Object... params);

}
