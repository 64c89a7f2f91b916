/*
 * Animation listener that sets the target view to GONE once the animation ends, so a collapsed
 * banner stops taking layout space; start and repeat events are ignored.
 */
package de.zenveto.lib.weather.customviews;

import android.view.View;
import android.view.animation.Animation;

class HideOnEndListener implements Animation.AnimationListener {
    final WarningBanner owner;
    final View target;

    HideOnEndListener(WarningBanner warningBanner, View v) {
        this.owner = warningBanner;
        this.target = v;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        // nothing to do here
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        target.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
        // nothing to do here
    }
}
