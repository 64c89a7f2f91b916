/*
 * Posted by JsBridge when the page reports a return from the discussion, to bring the ticker back
 * and re-enable refreshLayout.
 */
package de.zenveto.lib.wetterapp.fragments;

class DisqusReturnRunnable implements Runnable {

    final JsBridge bridge;

    DisqusReturnRunnable(JsBridge jsBridge){
        bridge = jsBridge;
    }

    @Override
    public void run() {
        // Skipped once the fragment is detached, because getActivity() is then null.
        if (bridge.fragment.getActivity() != null) {
            bridge.fragment.loadTicker();
            bridge.fragment.hideActionBarButtons();
            bridge.fragment.refreshLayout.setEnabled(true);
            bridge.fragment.trackScreen();
        }
    }
}
