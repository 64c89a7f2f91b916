/*
 * The idle gesture state for TouchDispatcher: every swipe hook is empty, so events routed here
 * have no effect. isSwipeGesture always returns true and canDismiss always returns false.
 */
package de.zenveto.lib.wetterradar.util;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

public class DefaultTouchState extends SwipeTouchHandler implements SwipeCallback {

	private float slop = 0;

	DefaultTouchState(View view, Object target, GestureCallback callback) {

		super(view, target, callback);

	}

	@Override
	public void onSwipeMove(MotionEvent event) {

	}

	@Override
	public void applyTranslation(MotionEvent event) {

	}

	@Override
	public void resetDelta() {

	}

	@Override
	public boolean isSwipeGesture(MotionEvent event) {

		return true;

	}

	@Override
	public void onSwipeEnd(MotionEvent event, VelocityTracker tracker) {

	}

	@Override
	public boolean canDismiss() {

		// Returning false makes TouchDispatcher pick its state again on every move and never claim
		// the event while this state is current.
		return false;

	}

}
