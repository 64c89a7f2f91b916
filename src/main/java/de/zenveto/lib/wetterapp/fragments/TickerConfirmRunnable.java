/*
 * Posted when the page confirms it is the ticker; hides the action bar buttons, stops the refresh
 * indicator and re-enables refreshing.
 */
package de.zenveto.lib.wetterapp.fragments;

class TickerConfirmRunnable implements Runnable {

    final JsBridge bridge;

    TickerConfirmRunnable(JsBridge jsBridge){
        bridge = jsBridge;
    }

    @Override
    public void run() {
        bridge.fragment.hideActionBarButtons();
        bridge.fragment.refreshLayout.setRefreshing(false);
        bridge.fragment.refreshLayout.setEnabled(true);
    }
}
