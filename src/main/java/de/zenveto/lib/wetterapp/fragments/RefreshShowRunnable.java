package de.zenveto.lib.wetterapp.fragments;

/**
 * Sets the fragment's refreshLayout to refreshing when run, for posting to the UI thread.
 */
class RefreshShowRunnable implements Runnable {
    final TickerFragment fragment;

    RefreshShowRunnable(TickerFragment frag){
        fragment = frag;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
