/*
 * Animation that grows a view's layout height from zero to targetHeight. On every frame each
 * snippet view's top margin is set to topMarginBase plus the same current height, so those views
 * move with the growing edge, and layout is requested.
 */
package de.zenveto.lib.weather.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import java.util.Iterator;
import java.util.List;

class HeightExpandAnimation extends Animation {
    final WarningBanner owner;
    final View target;
    final int targetHeight;
    int currentHeight;
    final List snippetViews;
    final int topMarginBase;

    HeightExpandAnimation(WarningBanner warningBanner, View v, int targetHeight, List snippetViews, int topMarginBase) {
        this.owner = warningBanner;
        this.target = v;
        this.targetHeight = targetHeight;
        this.snippetViews = snippetViews;
        this.topMarginBase = topMarginBase;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // Intermediate frames truncate, e.g. targetHeight 200 at time 0.5 gives 100, so the final
        // frame is handled separately to land exactly on targetHeight.
        currentHeight = (interpolatedTime == 1) ? targetHeight : (int) (targetHeight * interpolatedTime);
        lp.height = currentHeight;
        target.requestLayout();

        Iterator iterator = snippetViews.iterator();

        while (iterator.hasNext()) {
            View v = (View) iterator.next();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
            params.topMargin = topMarginBase + currentHeight;
            v.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
