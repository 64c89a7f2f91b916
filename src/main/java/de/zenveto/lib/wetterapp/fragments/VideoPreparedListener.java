/*
 * Once a video is ready, and only while the video container is visible, it attaches a
 * half-transparent controller, hides the progress bar, starts playback, restores any saved
 * position and shows the controls.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.media.MediaPlayer;
import android.view.View;

import de.zenveto.lib.wetterapp.customviews.WOVideoView;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final TickerFragment owner;
    final WOVideoView videoView;

    VideoPreparedListener(TickerFragment tickerFragment, WOVideoView weatherVideoView) {
        owner = tickerFragment;
        videoView = weatherVideoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // If the container was hidden before preparation finished, playback is not started.
        if (owner.videoContainer.getVisibility() == View.VISIBLE) {
            owner.mediaController = new VideoController(owner, owner.getActivity());
            owner.mediaController.setAlpha(0.5f);
            videoView.setMediaController(owner.mediaController);
            owner.mediaController.setAnchorView(videoView);

            owner.videoProgressBar.setVisibility(View.GONE);
            videoView.start();

            // A position of -1 means nothing was saved; the saved position is reset after use so
            // it is applied only once.
            if (owner.savedSeekPosition != -1) {
                videoView.seekTo(owner.savedSeekPosition);
                owner.savedSeekPosition = -1;
            }

            // show the controls
            owner.mediaController.show();
        }
    }

}
