/*
 * End listener for SwipeTouchHandler's collapse animation. Once the height has shrunk, it reports
 * the dismissed view and token to the gesture callback, then restores alpha, translation and the
 * original height.
 */
package de.zenveto.lib.wetterradar.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/** Only used for SwipeTouchHandler */
class CollapseAnimatorListener extends AnimatorListenerAdapter {

	final SwipeTouchHandler owner;
	final ViewGroup.LayoutParams layoutParams;
	final int targetHeight;

	CollapseAnimatorListener(SwipeTouchHandler owner, ViewGroup.LayoutParams layoutParams, int targetHeight) {
		this.owner = owner;
		this.layoutParams = layoutParams;
		this.targetHeight = targetHeight;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The callback runs before the reset, while the view is still collapsed and faded.
		owner.listener.onGestureTarget(owner.view, owner.token);
		// Reset view presentation
		owner.view.setAlpha(1f);
		owner.view.setTranslationX(0);
		owner.view.setTranslationY(0);
		layoutParams.height = targetHeight;
		owner.view.setLayoutParams(layoutParams);
	}
}
