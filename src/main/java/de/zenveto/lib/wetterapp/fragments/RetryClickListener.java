/*
 * Retry button handler on the no-connection view: it makes the ticker fragment refresh, which
 * reloads content and updates the connection view.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

import de.zenveto.utils.receiver.InternetConnectionReceiver;

class RetryClickListener implements View.OnClickListener {

    final TickerFragment owner;

    RetryClickListener(TickerFragment tickerFragment) {
        owner = tickerFragment;
    }

    @Override
    public void onClick(View v) {
        owner.refresh();
        if (InternetConnectionReceiver.isConnected(owner.getActivity())) {
        }
    }

}
