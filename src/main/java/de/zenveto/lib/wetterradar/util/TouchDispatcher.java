package de.zenveto.lib.wetterradar.util;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * The TouchDispatcher dispatches {@link MotionEvent MotionEvents} to different {@link SwipeCallback
 * SwipeCallbacks} depending on the current direction
 */
public class TouchDispatcher implements View.OnTouchListener {

	/**
	 * Non-null only between an accepted ACTION_DOWN and the matching UP or CANCEL. Null means the
	 * rest of the gesture is ignored.
	 */
	private VelocityTracker velocityTracker;
	private Object							target;
	private View								view;
	private GestureCallback			callback;

	private SwipeCallback				currentState;

	private SwipeCallback				dragState;
	private SwipeCallback				defaultState;
	private SwipeCallback				pinchState;

	/**
	 * Creates a new TouchDispatcher for the given view
	 *
	 * @param view the view receiving the touch events
	 * @param target the object handed to the callback
	 * @param callback the callback deciding whether a gesture may start
	 */
	public TouchDispatcher(View view, Object target, GestureCallback callback) {

		this.view = view;
		this.callback = callback;
		this.target = target;

		this.defaultState = new DefaultTouchState(view, target, callback);
		this.dragState = new HorizontalSwipeTouch(view, target, callback);
		this.pinchState = new VerticalSwipeTouch(view, target, callback);

		this.currentState = defaultState;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		boolean hasHandledEvent = false;

		// Runs for every event before the action is examined.
		this.currentState.applyTranslation(event);
		this.currentState.updateSize();

		switch(event.getActionMasked()) {

		case MotionEvent.ACTION_DOWN:

			// The down position is recorded even when the callback refuses the gesture.
			this.currentState.recordDownPosition(event);

			if(this.callback.canStartGesture(this.target)) {

				this.velocityTracker = VelocityTracker.obtain();
				this.velocityTracker.addMovement(event);

			}

			break;

		case MotionEvent.ACTION_UP:

			if(this.velocityTracker != null) {

				this.velocityTracker.addMovement(event);
				// 1000 gives velocities in pixels per second.
				this.velocityTracker.computeCurrentVelocity(1000);

				this.currentState.onSwipeEnd(event, this.velocityTracker);

				// resetTracking must follow onSwipeEnd, since it clears the delta and switches
				// back to the default state.
				resetTracking();

			}

			break;

		case MotionEvent.ACTION_CANCEL:

			if(this.velocityTracker != null) {

				this.currentState.animateBack();
				resetTracking();

			}

			break;

		case MotionEvent.ACTION_MOVE:

			if(this.velocityTracker != null) {

				this.velocityTracker.addMovement(event);

				// Unless there is a state dismissal in progress, we will change the current
				// swipe direction
				if(!this.currentState.canDismiss()) {

					// dragState is checked first, so it wins when both states match.
					if(this.dragState.isSwipeGesture(event)) {

						this.currentState = this.dragState;

					} else if(this.pinchState.isSwipeGesture(event)) {

						this.currentState = this.pinchState;

					} else {

						// Fall back to the default state
						this.currentState = this.defaultState;

					}

				}

				if(this.currentState.canDismiss()) {

					// Keep parents from intercepting and cancel the view's own touch handling
					view.getParent().requestDisallowInterceptTouchEvent(true);

					MotionEvent cloned = MotionEvent.obtain(event);
					// Keeps the pointer index in the upper action bits (shift 8). The view's own
					// touch handling thus gets a CANCEL and stops reacting to this gesture.
					cloned.setAction((event.getActionIndex() << 8) | MotionEvent.ACTION_CANCEL);

					view.onTouchEvent(cloned);

					// The clone comes from the MotionEvent pool and must be returned.
					cloned.recycle();

					this.currentState.onSwipeMove(event);

					hasHandledEvent = true;

				}

			}

			break;

		}

		// True only when a state consumed a move, so other events still reach the view.
		return hasHandledEvent;

	}

	void resetTracking() {

		// Precondition: velocityTracker is non-null. Every caller checks this first.
		velocityTracker.recycle();
		velocityTracker = null;

		this.currentState.resetDelta();
		this.currentState = this.defaultState;

	}

}
