/*
 * Handles gestures on the teaser text that TouchDispatcher reports.
 */
package de.zenveto.lib.wetterradar.premium;

import android.view.View;

import de.zenveto.lib.wetterradar.util.GestureCallback;

class TeaserTouchCallback implements GestureCallback {
    final PaywallTeaserFragment owner;

    TeaserTouchCallback(PaywallTeaserFragment owner) {
        this.owner = owner;
    }

    /**
     * Cancels the pending 20 s hide as soon as a gesture begins, so the teaser stays while
     * touched; the gesture is always allowed.
     */
    @Override
    public boolean canStartGesture(Object target) {
        owner.handler.removeCallbacks(owner.hideTimeout);
        return true;
    }

    /**
     * A completed gesture hides the text at once and then runs the normal hide sequence.
     */
    @Override
    public void onGestureTarget(View v, Object target) {
        owner.teaserText.setVisibility(View.GONE);
        owner.hideTeaser();
    }
}
