/*
 * Makes the FAB visible as its fade-in starts; this is the last show step, started after the
 * slide-in ends.
 */
package de.zenveto.lib.wetterradar.premium;

import android.view.View;
import android.view.animation.Animation;

import de.zenveto.lib.wetterradar.util.AnimationAdapter;

class TeaserFabShowListener extends AnimationAdapter {
    final PaywallTeaserFragment owner;

    TeaserFabShowListener(PaywallTeaserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.fabView.setVisibility(View.VISIBLE);
    }
}
