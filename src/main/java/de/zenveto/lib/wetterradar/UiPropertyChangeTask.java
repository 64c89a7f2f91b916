/*
 * Runnable that delivers one stored PropertyChangeEvent to a UiThreadPropertyListener's
 * onPropertyChanged, which that listener posts through runOnUiThread.
 */
package de.zenveto.lib.wetterradar;

import java.beans.PropertyChangeEvent;

class UiPropertyChangeTask implements Runnable {

    final UiThreadPropertyListener listener;

    final PropertyChangeEvent event;

    UiPropertyChangeTask(UiThreadPropertyListener listener, PropertyChangeEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        this.listener.onPropertyChanged(this.event);
    }
}
