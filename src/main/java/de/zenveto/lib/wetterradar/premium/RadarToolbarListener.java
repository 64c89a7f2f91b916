/*
 * Callbacks from the radar toolbar for play changes, creation and actions.
 */
package de.zenveto.lib.wetterradar.premium;

public interface RadarToolbarListener {
    void onPlayStateChanged(boolean play, boolean stopAtStart);

    void onToolbarCreated();

    void onActionRequested();
}
