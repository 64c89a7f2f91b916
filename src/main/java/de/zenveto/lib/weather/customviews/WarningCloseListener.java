/*
 * Click listener for the banner's close button that collapses the owning banner's container with
 * its animation.
 */
package de.zenveto.lib.weather.customviews;

import android.view.View;

class WarningCloseListener implements View.OnClickListener {
    final WarningBanner owner;

    WarningCloseListener(WarningBanner warningBanner) {
        this.owner = warningBanner;
    }

    @Override
    public void onClick(final View view) {
        owner.collapseView(owner.container);
    }
}
