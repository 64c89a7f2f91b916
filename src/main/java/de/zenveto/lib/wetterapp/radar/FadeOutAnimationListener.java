/*
 * Animation listener that sets the fragment's control bar to GONE once an animation finishes.
 * RadarFragment attaches it to the animation it plays when entering fullscreen.
 */
package de.zenveto.lib.wetterapp.radar;

import android.view.View;
import android.view.animation.Animation;

import de.zenveto.lib.wetterradar.util.AnimationAdapter;

class FadeOutAnimationListener extends AnimationAdapter {
    /**
     * Parent fragment.
     */
    final RadarFragment radarFragment;

    FadeOutAnimationListener(RadarFragment radarFragment) {
        super();
        this.radarFragment = radarFragment;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.view.animation.Animation.AnimationListener#onAnimationEnd(
     * android.view.animation.Animation)
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAnimationEnd(Animation animation) {
        // Waiting for the end keeps the bar on screen until the animation is done. GONE also makes
        // the fragment show the moveable time label, placing it first if the moveable setting was
        // off.
        radarFragment.setControlBarVisibility(View.GONE);
    }
}
