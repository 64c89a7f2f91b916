/*
 * Animator listener for HorizontalSwipeTouch's dismiss slide; when the slide-out finishes, it
 * starts the owner's height collapse.
 */
package de.zenveto.lib.wetterradar.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Only used for HorizontalSwipeTouch */
class HorizontalSwipeEndListener extends AnimatorListenerAdapter {

	final HorizontalSwipeTouch owner;
	
	HorizontalSwipeEndListener(HorizontalSwipeTouch owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		owner.collapse();
	}
}
