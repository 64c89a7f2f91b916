package de.zenveto.lib.wetterradar.util;

import android.view.animation.Animation;

/**
 * AnimationListener with empty callbacks, so listeners override only the ones they need.
 */
public abstract class AnimationAdapter implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
