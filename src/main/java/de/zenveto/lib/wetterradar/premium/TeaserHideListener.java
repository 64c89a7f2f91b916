/*
 * Final step of hiding: the teaser view becomes GONE when the slide-out ends, so the visibility
 * check in onAction would pass again.
 */
package de.zenveto.lib.wetterradar.premium;

import android.view.View;
import android.view.animation.Animation;

import de.zenveto.lib.wetterradar.util.AnimationAdapter;

class TeaserHideListener extends AnimationAdapter {
    final PaywallTeaserFragment owner;

    TeaserHideListener(PaywallTeaserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.teaserView.setVisibility(View.GONE);
    }
}
