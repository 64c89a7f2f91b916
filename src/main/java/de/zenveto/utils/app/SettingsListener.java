package de.zenveto.utils.app;

/**
 * A callback that gets called if settings change
 */
public interface SettingsListener {
    /**
     * Called only when the locale override preference changes value.
     */
    void onSettingsChanged();
}
