/*
 * Loads the discussion when run; JsBridge posts it for any return value other than the ticker
 * marker.
 */
package de.zenveto.lib.wetterapp.fragments;

class DisqusShowRunnable implements Runnable {
    final JsBridge bridge;

    DisqusShowRunnable(JsBridge jsBridge){
        bridge = jsBridge;
    }

    @Override
    public void run() {
        bridge.fragment.loadDiscussion();
    }
}
