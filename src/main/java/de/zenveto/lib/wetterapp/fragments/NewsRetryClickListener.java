/*
 * Handles the offline teaser's retry button: it rechecks connectivity through the fragment's
 * activity and reloads the reports from the network or from cached files.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

import de.zenveto.utils.receiver.InternetConnectionReceiver;

class NewsRetryClickListener implements View.OnClickListener {
    final NewsFragment newsFragment;

    NewsRetryClickListener(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    public void onClick(View v) {
        newsFragment.loadReports(InternetConnectionReceiver.isConnected(newsFragment.getActivity()));
    }
}
