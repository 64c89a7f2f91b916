/*
 * Sends a download that a web view starts to the ticker fragment, which opens the URL in an
 * external app; the other download details are ignored.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener {

    final TickerFragment owner;

    DownloadStartListener(TickerFragment tickerFragment) {
        owner = tickerFragment;
    }

    @Override
    public void onDownloadStart(String url, String uA, String con, String mime, long size) {
        owner.openUrl(url);
    }

}
