/*
 * Animation listener for the banner's expand animation. When it ends, each current ViewPager
 * page's snippet_txt_time view gets a top margin of the base margin plus the banner's final layout
 * height. Start and repeat events are ignored.
 */
package de.zenveto.lib.weather.customviews;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import de.zenveto.lib.weather.R;

class ExpandEndListener implements Animation.AnimationListener {
    final WarningBanner owner;
    final int topMarginBase;
    final View target;

    ExpandEndListener(WarningBanner warningBanner, int topMarginBase, View v) {
        this.owner = warningBanner;
        this.topMarginBase = topMarginBase;
        this.target = v;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        // nothing to do here
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // The pager's children are read again at the end instead of reusing the list captured when
        // the expansion started, so pages attached during the animation are shifted too.
        for (int i = 0; i < owner.viewPager.getChildCount(); i++) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.viewPager.getChildAt(i).findViewById(R.id.snippet_txt_time).getLayoutParams();
            params.topMargin = topMarginBase + target.getLayoutParams().height;
            owner.viewPager.getChildAt(i).findViewById(R.id.snippet_txt_time).requestLayout();
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
        // nothing to do here
    }
}
