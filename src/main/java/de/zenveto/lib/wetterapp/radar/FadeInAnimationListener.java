/*
 * Animation listener that shows the fragment's control bar when an animation starts. RadarFragment
 * attaches it to the animation it plays when leaving fullscreen.
 */
package de.zenveto.lib.wetterapp.radar;

import android.view.View;
import android.view.animation.Animation;

import de.zenveto.lib.wetterradar.util.AnimationAdapter;

class FadeInAnimationListener extends AnimationAdapter {
    /**
     * Parent fragment.
     */
    final RadarFragment radarFragment;

    FadeInAnimationListener(RadarFragment radarFragment) {
        super();
        this.radarFragment = radarFragment;
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // Acting at the start keeps the bar visible while the animation runs. VISIBLE also makes
        // the fragment choose the time label from the stored moveable setting and restore the zoom
        // controls if enabled.
        radarFragment.setControlBarVisibility(View.VISIBLE);
    }
}
