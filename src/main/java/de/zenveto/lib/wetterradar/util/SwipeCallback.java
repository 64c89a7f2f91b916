package de.zenveto.lib.wetterradar.util;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * resetDelta must run before a new gesture, or applyTranslation offsets events by the previous
 * swipe's delta.
 */
public interface SwipeCallback {

	/** Check the touch event */
	public boolean isSwipeGesture(MotionEvent event);
	
	/** Apply the translation to the event */
	public void applyTranslation(MotionEvent event);

	/** Update the width and the height of the view */
	public void updateSize();

	/** Cache the down position of the event */
	public void recordDownPosition(MotionEvent event);

	/** True if the view can be dismissed by swiping */
	public boolean canDismiss();

	/**
	 * Handles the move event and updates the view according to the movement of the user.
	 */
	public void onSwipeMove(MotionEvent event);

	/**
	 * Determines if the view should be dismissed based on the current movement and the velocity of the user touch: if
	 * the move distance is big enough or if the user has flung the view fast enough in the direction of the movement.
	 * 
	 * It is called when the user lifts the finger
	 * 
	 * @param event
	 *          the event fired
	 */
	public void onSwipeEnd(MotionEvent event, VelocityTracker velocityTracker);

	/**
	 * This is the code to snap back the view in case the swipe gesture was not completed.
	 */
	public void animateBack();

	/** Reset the stored delta */
	public void resetDelta();

}
