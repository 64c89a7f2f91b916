/*
 * Animation that shrinks a view's layout height from startHeight to zero. On every frame it keeps
 * each given snippet view's top margin at topMarginBase plus that current height, so those views
 * move with the shrinking edge. Each frame sets the height first, then applies the same value to
 * every margin and requests layout.
 */
package de.zenveto.lib.weather.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import java.util.Iterator;
import java.util.List;

class HeightCollapseAnimation extends Animation {
    final WarningBanner owner;
    final View target;
    final int startHeight;
    int currentHeight;
    final List snippetViews;
    final int topMarginBase;

    HeightCollapseAnimation(WarningBanner warningBanner, View v, int startHeight, List snippetViews, int topMarginBase) {
        this.owner = warningBanner;
        this.target = v;
        this.startHeight = startHeight;
        this.snippetViews = snippetViews;
        this.topMarginBase = topMarginBase;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // Truncation makes the height fall linearly, e.g. startHeight 200 at time 0.25 gives 200 -
        // 50 = 150; the last frame forces exactly 0.
        currentHeight = (interpolatedTime == 1) ? 0 : startHeight - (int) (startHeight * interpolatedTime);
        lp.height = currentHeight;
        target.requestLayout();

        for (Iterator iterator = snippetViews.iterator(); iterator.hasNext(); ) {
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
