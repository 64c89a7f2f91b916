package de.zenveto.utils.listener;

/**
 * Receives task events: an event code, a result flag and extra parameters. Every EventCallback
 * is one, so pages that take events from utils can also listen to the lib task relays.
 */
public interface TaskListener {

    void onEvent(int eventCode, boolean result, Object... args);

}
