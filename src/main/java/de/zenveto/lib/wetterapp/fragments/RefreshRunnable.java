/*
 * Turns on the news fragment's refresh indicator when run; NewsFragment.onBoolean posts it to the
 * refresh layout when connected.
 */
package de.zenveto.lib.wetterapp.fragments;

class RefreshRunnable implements Runnable {
    final NewsFragment newsFragment;

    RefreshRunnable(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    public void run() {
        newsFragment.refreshLayout.setRefreshing(true);
    }
}
