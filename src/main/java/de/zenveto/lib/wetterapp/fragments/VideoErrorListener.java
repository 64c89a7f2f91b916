/*
 * Gives each video one retry: on the first playback error it stops the player, shows the progress
 * bar again and loads a second stream URL without the "_sq" suffix. It returns true in that case,
 * so the error is treated as handled. Any later error returns false and is left to the player's
 * default handling.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import de.zenveto.lib.wetterapp.customviews.WOVideoView;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.http.BaseHttpClient;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final TickerFragment owner;
    final WOVideoView videoView;

    VideoErrorListener(TickerFragment tickerFragment, WOVideoView weatherVideoView) {
        owner = tickerFragment;
        videoView = weatherVideoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The fragment sets firstPlayAttempt to true each time a video is started, so each video
        // gets exactly one retry.
        if (owner.firstPlayAttempt) {
            owner.firstPlayAttempt = false;
            videoView.stopWithNotify(true);
            owner.videoProgressBar.setVisibility(View.VISIBLE);
            String uri = "http://203.0.113.10/media-vod/_definst_/mp4:" + owner.videoId + ".mp4/playlist.m3u8";
            if (WetterApplication.isDevelopmentEnabled()) {
                Log.d("video", "error url: " + uri);
            }
            videoView.setVideoURI(Uri.parse(BaseHttpClient.serverUrl(uri)));
            // Returning true marks the error as handled while the second URL loads.
            return true;
        } else {
            return false;
        }
    }

}
