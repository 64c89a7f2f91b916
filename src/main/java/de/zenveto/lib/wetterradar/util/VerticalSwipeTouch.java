/*
 * Upward swipe-to-dismiss. A gesture counts once vertical travel dominates beyond touch slop, and
 * only upward moves translate and fade the view. On release the view either slides off the top and
 * collapses, or snaps back.
 */
package de.zenveto.lib.wetterradar.util;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

public class VerticalSwipeTouch extends SwipeTouchHandler implements SwipeCallback {

	private float deltaY = 0;

	VerticalSwipeTouch(View view, Object dismissToken, GestureCallback callback) {
		super(view, dismissToken, callback);
	}

	@Override
	public boolean canDismiss() {
		return true;
	}

	@Override
	public boolean isSwipeGesture(MotionEvent event) {
		float deltaX = event.getRawX() - SwipeTouchHandler.downRawX;
		float deltaY = event.getRawY() - SwipeTouchHandler.downRawY;
		return Math.abs(deltaY) > touchSlop && Math.abs(deltaX) < Math.abs(deltaY) / 2;
	}

	@Override
	public void resetDelta() {
		this.deltaY = 0;
	}

	@Override
	public void applyTranslation(MotionEvent event) {
		event.offsetLocation(0, deltaY);
	}

	@Override
	public void onSwipeEnd(MotionEvent event, VelocityTracker velocityTracker) {
		recordVelocity(velocityTracker);

		// Travel past a third of the height dismisses (height 300 means over 100 px). Otherwise an
		// upward fling that is faster vertically than sideways and reaches at least 70% of the
		// minimum fling speed dismisses.
		boolean dismiss = false;

		// Check the movement
		if (Math.abs(deltaY) > height / 3) {
			dismiss = true;
		// Check the velocity
		} else if (minFlingVelocity * 0.7 <= absVelocityY && absVelocityY <= maxFlingVelocity
				&& absVelocityX < absVelocityY) {
			// dismiss only if flinging up and the deltaY is negative
			dismiss = velocityY < 0 && deltaY < 0;
		}

		if (dismiss) {
			view.animate()
					  .translationY(-height)
					  .alpha(0)
					  .setDuration(animationDuration)
					  .setListener(new VerticalSwipeEndListener(this));
		} else {
			animateBack();
		}		
	}

	@Override
	public void onSwipeMove(MotionEvent event) {
		// only handle up swipe
		if(event.getRawY() < SwipeTouchHandler.downRawY) {
			// Below the down point deltaY keeps its last value, so it is never positive after
			// resetDelta.
			deltaY = (event.getRawY() - SwipeTouchHandler.downRawY);
			view.setTranslationY(deltaY);
			// Alpha reaches 0 at two thirds of the height; for example, height 300 and deltaY -100
			// give 0.5.
			view.setAlpha(Math.max(0f, Math.min(1f, 1f - 1.5f * Math.abs(deltaY) / height)));
		}
	}

}
