/*
 * Animator listener for VerticalSwipeTouch's dismiss slide; when the slide-out finishes, it starts
 * the owner's height collapse.
 */
package de.zenveto.lib.wetterradar.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Only used for VerticalSwipeTouch */
class VerticalSwipeEndListener extends AnimatorListenerAdapter {

	final VerticalSwipeTouch owner;
	
	VerticalSwipeEndListener(VerticalSwipeTouch owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		owner.collapse();
	}
}
