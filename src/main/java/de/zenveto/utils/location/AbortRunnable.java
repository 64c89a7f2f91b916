/*
 * Runs on the locator's single-thread executor when the timeout expires, giving that thread a
 * Looper before aborting with notification.
 */
package de.zenveto.utils.location;

import android.os.Looper;

class AbortRunnable implements Runnable {
    
    final GpsLocator locator;
    
    AbortRunnable(GpsLocator locator) {
        this.locator = locator;
    }
    
    public void run() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        locator.abort(true);
    }

}
