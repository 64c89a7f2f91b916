/*
 * Toolbar for radar playback with a play area, an action area and a time slider. Clicks go through
 * PlayClickListener and ActionClickListener to the RadarToolbarListener set by setListener; play
 * changes, from a click or from setPlaying, go to updatePlayback, which notifies the listener and
 * then updates the icon. The icon depends on two flags, playing and running.
 */
package de.zenveto.lib.wetterradar.premium;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.customviews.MoveableTimeTextView;
import de.zenveto.lib.wetterradar.customviews.TimeSlider;

public class RadarToolbarFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toolbar, container, false);
    }

    private LinearLayout animationLayout;
    private MoveableTimeTextView timeText;
    private TextView forecastText;
    private TimeSlider timeSlider;
    private ImageView playImage;
    private LinearLayout playLayout;
    private ImageView actionImage;
    private LinearLayout actionLayout;

    /**
     * Set by the owner through setListener; onViewCreated copes with null, but it must be set
     * before any play change or action click.
     */
    RadarToolbarListener listener;

    /**
     * Toggled by PlayClickListener and setPlaying; running only affects the icon.
     */
    boolean playing = false;
    private boolean running = false;

    private View.OnClickListener playClickListener = new PlayClickListener(this);
    private View.OnClickListener actionClickListener = new ActionClickListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        animationLayout = (LinearLayout) view.findViewById(R.id.animation_ll);

        timeText = (MoveableTimeTextView) view.findViewById(R.id.time_text);

        forecastText = (TextView) view.findViewById(R.id.forecast_text);
        // Starts hidden.
        forecastText.setVisibility(View.INVISIBLE);

        timeSlider = (TimeSlider) view.findViewById(R.id.time_slider);

        playImage = (ImageView) view.findViewById(R.id.play_img);
        playLayout = (LinearLayout) view.findViewById(R.id.play_ll);
        playLayout.setOnClickListener(playClickListener);

        actionImage = (ImageView) view.findViewById(R.id.action_img);
        actionLayout = (LinearLayout) view.findViewById(R.id.action_ll);
        actionLayout.setOnClickListener(actionClickListener);

        // Notified last, so the listener finds all views bound when it reacts.
        if (listener != null)
            listener.onToolbarCreated();
    }

    public void setListener(RadarToolbarListener listener) {
        this.listener = listener;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // false marks the change as programmatic, unlike a play click.
        updatePlayback(false);
    }

    /**
     * The listener is told before the icon changes.
     */
    final void updatePlayback(boolean changedByUser) {
        listener.onPlayStateChanged(playing, changedByUser);
        updatePlayIcon();
    }

    private void updatePlayIcon() {
        // Playing and running shows pause, playing but not running shows stop, and not playing
        // shows play.
        if (playing) {
            if (running) {
                playImage.setImageResource(R.drawable.ic_pause_white_36px);
            } else {
                playImage.setImageResource(R.drawable.ic_stop_white_36px);
            }
        } else {
            playImage.setImageResource(R.drawable.ic_play_white_36px);
        }
    }

    /**
     * Does not refresh the icon; the new value shows on the next updatePlayback.
     */
    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setTimeSliderEnabled(boolean enabled) {
        this.timeSlider.setEnabled(enabled);
    }

    public void setPlayEnabled(boolean enabled) {
        this.playLayout.setEnabled(enabled);
    }

    public MoveableTimeTextView getTimeText() {
        return timeText;
    }

    public TimeSlider getTimeSlider() {
        return timeSlider;
    }
}
