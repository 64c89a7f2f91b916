package de.zenveto.lib.wetterradar.premium;

import android.view.View;

import de.zenveto.lib.wetterradar.R;

/**
 * Scrolls the premium screen so the purchase container's top edge is at the top of the scroll
 * view; PremiumFragment.onResume posts it.
 */
class ScrollToIabRunnable implements Runnable {

    final PremiumFragment fragment;

    ScrollToIabRunnable(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // A null scroll view or container, for example when findViewById finds no match,
            // throws here and leaves the scroll position unchanged.
            View iabContainer = fragment.scrollView.findViewById(R.id.premium_container_IAB);
            int target = iabContainer.getTop();
            fragment.scrollView.scrollTo(0, target);
        } catch (Exception e) {
            // failures while scrolling are ignored
        }
    }
}
