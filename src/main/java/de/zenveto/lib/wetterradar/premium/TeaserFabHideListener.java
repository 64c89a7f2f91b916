/*
 * Second step of hiding: once the FAB has faded out it becomes invisible and the whole teaser
 * slides out, after which TeaserHideListener sets the view GONE.
 */
package de.zenveto.lib.wetterradar.premium;

import android.view.View;
import android.view.animation.Animation;

import de.zenveto.lib.wetterradar.util.AnimationAdapter;

class TeaserFabHideListener extends AnimationAdapter {
    final PaywallTeaserFragment owner;

    TeaserFabHideListener(PaywallTeaserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.fabView.setVisibility(View.INVISIBLE);
        owner.teaserView.startAnimation(owner.slideOutAnimation);
    }
}
