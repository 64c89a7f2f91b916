/*
 * Shows and hides a warning banner with height animations that also shift the snippet_txt_time
 * view in each ViewPager page. showWarning sets the text and calls expandView, which measures the
 * banner's natural height and runs HeightExpandAnimation with ExpandEndListener. The close
 * button's WarningCloseListener calls collapseView, which runs HeightCollapseAnimation, after
 * which HideOnEndListener sets the banner to GONE. Each of those views keeps a top margin of the
 * snippet_time_top_margin dimension plus the banner's current height.
 */
package de.zenveto.lib.weather.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.zenveto.lib.weather.R;

import java.util.ArrayList;
import java.util.List;

public class WarningBanner {
    private final Context context;
    final RelativeLayout container;
    ViewPager viewPager;

    /**
     * Creates a new {@link WarningBanner} instance
     *
     * @param context     The current application context.
     * @param billboard   The RelativeLayout used to display the warning.
     */
    public WarningBanner(Context context, RelativeLayout billboard, final ViewPager viewPager) {
        this.context = context;
        this.container = billboard;
        container.findViewById(R.id.weather_img_warning_close).setOnClickListener(new WarningCloseListener(this));
        this.viewPager = viewPager;
    }


    private void expandView(final View container) {

        int width = ((View) container.getParent()).getWidth();
        if (width == 0) {
            // not laid out yet when the page is created with a warning
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        // An exact width with an unspecified height yields the height the content needs at that
        // width.
        container.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The headline height dimension is the minimum, even for short text.
        final int targetHeight = Math.max(context.getResources().getDimensionPixelSize(R.dimen.height_headlines), container.getMeasuredHeight());
        // Only pages attached to the pager now are captured for the per-frame margin updates.
        List<View> snippetViews = new ArrayList<>(viewPager.getChildCount());
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            snippetViews.add(viewPager.getChildAt(i).findViewById(R.id.snippet_txt_time));
        }
        final int topMarginBase = context.getResources().getDimensionPixelSize(R.dimen.snippet_time_top_margin);

        // Starting at 1 pixel before making the banner visible keeps it from showing at full size
        // before the first frame.
        container.getLayoutParams().height = 1;
        container.setVisibility(View.VISIBLE);
        Animation a = new HeightExpandAnimation(this, container, targetHeight, snippetViews, topMarginBase);
        a.setAnimationListener(new ExpandEndListener(this, topMarginBase, container));
        a.setDuration(500);
        container.startAnimation(a);
    }



    final void collapseView(final View container) {
        container.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Collapse starts from the banner's current on-screen height, not from a measured one.
        final int initialHeight = container.getHeight();
        List<View> snippetViews = new ArrayList<>(viewPager.getChildCount());
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            snippetViews.add(viewPager.getChildAt(i).findViewById(R.id.snippet_txt_time));
        }
        int topMarginBase = context.getResources().getDimensionPixelSize(R.dimen.snippet_time_top_margin);
        Animation a = new HeightCollapseAnimation(this, container, initialHeight, snippetViews, topMarginBase);
        a.setAnimationListener(new HideOnEndListener(this, container));
        a.setDuration(500);
        container.startAnimation(a);
    }

    public void showWarning(final String warning) {
        ((TextView) container.findViewById(R.id.weather_txt_warning)).setText(warning);
        expandView(container);
    }
}
