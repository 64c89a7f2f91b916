/*
 * Drives the show sequence. When the slide-in starts, the text and the teaser view become visible
 * so the animation can be seen. When it ends, the FAB fade-in starts, which continues in
 * TeaserFabShowListener.
 */
package de.zenveto.lib.wetterradar.premium;

import android.view.View;
import android.view.animation.Animation;

import de.zenveto.lib.wetterradar.util.AnimationAdapter;

class TeaserShowAnimationListener extends AnimationAdapter {
    final PaywallTeaserFragment owner;

    TeaserShowAnimationListener(PaywallTeaserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.teaserText.setVisibility(View.VISIBLE);
        owner.teaserView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.fabView.startAnimation(owner.fabFadeInAnimation);
    }
}
