/*
 * Animator listener for a fling. While the fling runs, the surface renders continuously; when it
 * stops, rendering goes back to on-demand. A fling that ends normally starts a new drag from the
 * final offsets, and a cancelled one only checks how far the view moved.
 */
package de.zenveto.lib.regenradar.render;

import android.animation.Animator;
import android.opengl.GLSurfaceView;

class FlingAnimatorListener implements Animator.AnimatorListener {

    final RadarViewport viewport;
    /**
     * Set by onAnimationCancel. Android calls onAnimationEnd right after a cancel, so this flag
     * keeps that end call from also starting a drag.
     */
    private boolean cancelled;

    FlingAnimatorListener(RadarViewport viewport) {
        this.viewport = viewport;
        this.cancelled = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.viewport.surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        this.viewport.surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        if (!this.cancelled) {
            this.viewport.gestureTracker.startDrag(this.viewport.offsetX, this.viewport.offsetY);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
        this.viewport.surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.viewport.gestureTracker.checkMoved(this.viewport);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
