/*
 * Posted to the locator's handler by abort so the null ABORT result reaches the callback on that
 * handler's thread.
 */
package de.zenveto.utils.location;

class AbortTask implements Runnable {
    
    final GpsLocator locator;
    
    AbortTask(GpsLocator locator) {
        this.locator = locator;
    }
    
    public void run() {
        locator.resultCallback.onLocation(null, FindStatus.ABORT);
    }
}
