/*
 * Per-frame listener for SwipeTouchHandler's collapse that writes each animated height into the
 * view's layout params.
 */
package de.zenveto.lib.wetterradar.util;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/** Only used for SwipeTouchHandler */
class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final SwipeTouchHandler owner;
	final ViewGroup.LayoutParams layoutParams;

	HeightAnimatorUpdateListener(SwipeTouchHandler owner, ViewGroup.LayoutParams layoutParams) {
		this.owner = owner;
		this.layoutParams = layoutParams;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The cast holds because collapse uses ValueAnimator.ofInt; reassigning the params makes
		// the view lay out again at the new height.
		layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
		owner.view.setLayoutParams(layoutParams);
	}
}
