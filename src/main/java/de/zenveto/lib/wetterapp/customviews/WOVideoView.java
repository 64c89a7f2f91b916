/*
 * VideoView that reports playback changes to one optional PlayPauseListener. start and pause call
 * the superclass first and then notify the listener. Stopping goes through stopWithNotify, which
 * lets a caller choose whether onStop is sent.
 */
package de.zenveto.lib.wetterapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class WOVideoView extends VideoView
{
    private PlayPauseListener playPauseListener;

    public WOVideoView(Context context)
    {
        super(context);
    }

    public WOVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WOVideoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setOnPlayPauseListener(PlayPauseListener listener)
    {
        this.playPauseListener = listener;
    }

    @Override
    public void pause()
    {
        // The listener runs after the superclass call, so it sees the new playback state.
        super.pause();
        if(playPauseListener!=null)
            playPauseListener.onPause();
    }

    @Override
    public void start()
    {
        super.start();
        if(playPauseListener!=null)
            playPauseListener.onPlay();
    }

    public void stopWithNotify(boolean reset)
    {
        super.stopPlayback();

        // The listener is only told about the stop when reset is false.
        if(!reset && playPauseListener!=null)
            playPauseListener.onStop();
    }

    /**
     * Routed through stopWithNotify(false) so that a plain stopPlayback notifies onStop;
     * stopWithNotify calls super.stopPlayback directly, so this does not recurse.
     */
    @Override
    public void stopPlayback()
    {
        stopWithNotify(false);
    }
}
