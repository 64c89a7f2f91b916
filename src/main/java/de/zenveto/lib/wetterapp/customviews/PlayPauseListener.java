/*
 * Callbacks fired by a video view after it plays, pauses or stops.
 */
package de.zenveto.lib.wetterapp.customviews;

public interface PlayPauseListener
{
    public void onPlay();

    public void onPause();

    public void onStop();
}
