/*
 * Reports play, pause and stop events of the ticker video to the tracker, each labelled with the
 * ticker video tracking name.
 */
package de.zenveto.lib.wetterapp.fragments;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.customviews.PlayPauseListener;
import de.zenveto.utils.app.InfoOnlineTracker;
import de.zenveto.utils.app.WetterApplication;

class VideoTrackingListener implements PlayPauseListener {

    final TickerFragment owner;
    final InfoOnlineTracker tracker;

    VideoTrackingListener(TickerFragment tickerFragment) {
        owner = tickerFragment;
        // The tracker is fetched once, when the listener is created, and reused for every event.
        tracker = WetterApplication.getInfoOnline();
    }

    @Override
    public void onPlay() {
        tracker.trackEvent(de.infonline.lib.b_2.VideoPlay, owner.getString(R.string.ivw_ticker_video));
    }

    @Override
    public void onPause() {
        tracker.trackEvent(de.infonline.lib.b_2.VideoPause, owner.getString(R.string.ivw_ticker_video));
    }

    @Override
    public void onStop() {
        tracker.trackEvent(de.infonline.lib.b_2.VideoStop, owner.getString(R.string.ivw_ticker_video));
    }

}
