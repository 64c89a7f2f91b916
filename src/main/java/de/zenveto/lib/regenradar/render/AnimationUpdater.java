/*
 * Update listener for the fling ValueAnimator that advances the view's fling by one step, via
 * stepFling, on every animator tick.
 */
package de.zenveto.lib.regenradar.render;

import android.animation.ValueAnimator;

class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final RadarView view;

    AnimationUpdater(RadarView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.stepFling();
    }
}
