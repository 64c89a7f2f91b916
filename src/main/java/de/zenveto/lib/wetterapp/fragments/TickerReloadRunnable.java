/*
 * Posted by JsBridge.reloadHtml for the ticker marker; reloads the ticker on the UI thread.
 */
package de.zenveto.lib.wetterapp.fragments;

class TickerReloadRunnable implements Runnable {
    final JsBridge bridge;

    TickerReloadRunnable(JsBridge jsBridge){
        bridge = jsBridge;
    }

    @Override
    public void run() {
        bridge.fragment.loadTicker();
    }
}
