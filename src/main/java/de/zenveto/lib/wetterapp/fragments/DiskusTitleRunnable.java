/*
 * Asks the bridge's ticker fragment to load the discussion; JsBridge posts it to the content
 * WebView once the post title is stored.
 */
package de.zenveto.lib.wetterapp.fragments;

class DiskusTitleRunnable implements Runnable {
    final JsBridge bridge;

    DiskusTitleRunnable(JsBridge jsBridge){
        bridge = jsBridge;
    }

    @Override
    public void run() {
        bridge.fragment.loadDiscussion();
    }
}
