/*
 * Horizontal swipe-to-dismiss. A gesture counts once sideways travel dominates beyond touch slop,
 * and moves translate and fade the view. On release the view either slides off to one side and
 * collapses, or snaps back.
 */
package de.zenveto.lib.wetterradar.util;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

public class HorizontalSwipeTouch extends SwipeTouchHandler implements SwipeCallback {

	private float deltaX = 0;

	HorizontalSwipeTouch(View view, Object dismissToken, GestureCallback callback) {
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
		// For example, with slop 16 and dx 30, dy 10 is a swipe but dy 20 is not, because dy must
		// stay under half of dx.
		return Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2;
	}

	@Override
	public void resetDelta() {
		this.deltaX = 0;
	}

	@Override
	public void applyTranslation(MotionEvent event) {
		event.offsetLocation(deltaX, 0);
	}

	@Override
	public void onSwipeEnd(MotionEvent event, VelocityTracker velocityTracker) {
		recordVelocity(velocityTracker);

		// Distance is checked first: beyond half the width (width 400 means over 200 px) the view
		// is dismissed regardless of speed. Otherwise a fling inside the velocity range that is
		// faster sideways than vertically, and in the drag's direction, dismisses.
		boolean dismiss = false;
		boolean dismissRight = false;

		// Check the movement
		if (Math.abs(deltaX) > width / 2) {
			dismiss = true;
			dismissRight = deltaX > 0;
		// Check the velocity
		} else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
				&& absVelocityY < absVelocityX) {
			// dismiss only if flinging in the same direction as the view moves
			dismiss = (velocityX < 0) == (deltaX < 0);
			dismissRight = velocityTracker.getXVelocity() > 0;
         }
		
		if (dismiss) {
			view.animate()
			          .translationX(dismissRight ? width : -width)
					  .alpha(0)
					  .setDuration(animationDuration)
					  .setListener(new HorizontalSwipeEndListener(this));
		} else {
			animateBack();
		}
	}

	@Override
	public void onSwipeMove(MotionEvent event) {
		deltaX = (event.getRawX() - SwipeTouchHandler.downRawX);
		view.setTranslationX(deltaX);
		// Alpha falls to 0 at half the width; for example, width 400 and deltaX 100 give 0.5.
		view.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / width)));
	}

}
