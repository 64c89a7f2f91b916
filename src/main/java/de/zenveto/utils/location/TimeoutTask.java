/*
 * Timer task that aborts the locator with notification once the find-mode timeout has passed.
 */
package de.zenveto.utils.location;

import android.os.Looper;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    
    final GpsLocator locator;
    
    TimeoutTask(GpsLocator locator) {
        super();
        this.locator = locator;
    }

    @Override
    public void run() {
        Looper.prepare();
        this.locator.abort(true);
    }
}
