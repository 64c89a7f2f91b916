/*
 * Child fragment that inflates the radar toolbar and exposes its time label. It notifies a
 * listener once its views exist. RadarFragment sets itself as listener before adding this
 * fragment, then reads the time label in onToolbarCreated.
 */
package de.zenveto.lib.wetterapp.radar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterradar.customviews.MoveableTimeTextView;

public class RadarToolbarFragment extends Fragment {

    private MoveableTimeTextView timeText;

    private RadarToolbarListener toolbarListener;

    private boolean animating = false;

    private boolean visible = false;

    private LinearLayout animationLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.wetterradar_global_toolbar, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animationLayout = (LinearLayout) view.findViewById(R.id.animation_ll);
        timeText = (MoveableTimeTextView) view.findViewById(R.id.time_text);
        // The listener must be set before the view is created. One set later never receives this
        // call.
        if (toolbarListener != null) {
            toolbarListener.onToolbarCreated();
        }
    }

    public void setToolbarListener(RadarToolbarListener toolbarController) {
        this.toolbarListener = toolbarController;
    }

    /**
     * This returns null until onViewCreated has run.
     */
    public MoveableTimeTextView getTimeText() {
        return timeText;
    }
}
