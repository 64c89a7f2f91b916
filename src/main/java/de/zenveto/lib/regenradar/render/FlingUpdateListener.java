/*
 * Per-frame fling step: reads the animated value and pans the viewport along a path fixed at
 * construction.
 */
package de.zenveto.lib.regenradar.render;

import android.animation.ValueAnimator;

class FlingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public float fraction;
    final RadarViewport viewport;
    final float startX;
    final float targetX;
    final float startY;
    final float targetY;

    FlingUpdateListener(RadarViewport viewport, float startX, float targetX, float startY,
            float targetY) {
        this.viewport = viewport;
        this.startX = startX;
        this.targetX = targetX;
        this.startY = startY;
        this.targetY = targetY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.fraction = (Float) animation.getAnimatedValue();
        // With fraction f the position is start + target × (1 − f), so at f = 0 it is startX +
        // targetX and at f = 1 it is just startX; panTo clamps every step.
        this.viewport.panTo(this.startX + this.targetX * (1 - this.fraction),
                this.startY + this.targetY * (1 - this.fraction));
    }
}
