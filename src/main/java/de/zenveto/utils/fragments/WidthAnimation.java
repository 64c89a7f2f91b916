/*
 * Grows a view's width from zero towards a target width, requesting a layout on each frame.
 */
package de.zenveto.utils.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class WidthAnimation extends Animation {
    final View view;
    final int targetWidth;

    WidthAnimation(View animatedView, int width) {
        view = animatedView;
        targetWidth = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the width becomes WRAP_CONTENT, so the view keeps its natural size
        // afterwards. Example: with target 80, time 0.5 gives width 40.
        view.getLayoutParams().width = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetWidth * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
