/*
 * When the ticker video finishes playing, the player is closed through the fragment, which hides
 * the video container.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final TickerFragment owner;

    VideoCompletionListener(TickerFragment tickerFragment) {
        owner = tickerFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.onToolbarCreated();
    }

}
