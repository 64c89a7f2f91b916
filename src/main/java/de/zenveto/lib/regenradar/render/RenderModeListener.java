/*
 * Switches the view to continuous rendering while the fling animator runs and back to
 * render-when-dirty when it ends or is cancelled, so fling steps get drawn without any
 * requestRender.
 */
package de.zenveto.lib.regenradar.render;

import android.animation.Animator;
import android.opengl.GLSurfaceView;

class RenderModeListener implements Animator.AnimatorListener {
    final RadarView view;

    RenderModeListener(RadarView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
