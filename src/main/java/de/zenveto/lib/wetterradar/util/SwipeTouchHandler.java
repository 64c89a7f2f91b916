/*
 * Base for swipe-to-dismiss handlers. It caches the view size, the ViewConfiguration slop and
 * fling limits, the down position and the release velocity, and runs the snap-back and collapse
 * animations. recordDownPosition must run before isSwipeGesture or onSwipeMove, which both measure
 * from it.
 */
package de.zenveto.lib.wetterradar.util;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

abstract public class SwipeTouchHandler {

	/** cache the raw down position of the event */
	protected static float downRawX;
	/**
	 * Both fields are static, so all handler instances share one down position and each
	 * recordDownPosition call overwrites it.
	 */
	protected static float downRawY;

	/**
	 * These start at 1 so updateSize keeps re-reading the view until it reports a size of 2 or
	 * more, then holds that size.
	 */
	protected int width = 1;
	protected int height = 1;

	protected View view;

	protected int touchSlop;
	protected int minFlingVelocity;
	protected int maxFlingVelocity;
	protected long animationDuration;

	protected float velocityX;
	protected float velocityY;

	protected float absVelocityX;
	protected float absVelocityY;

	GestureCallback listener;
	Object token;

	SwipeTouchHandler(View view, Object dismissToken, GestureCallback callback) {
		this.view = view;
		this.listener = callback;
		this.token = dismissToken;
		ViewConfiguration vc = ViewConfiguration.get(view.getContext());
		touchSlop = vc.getScaledTouchSlop();
		// The fling threshold is sixteen times the system minimum, so only fast flicks count.
		minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
	}

	public void updateSize() {
		if (view != null) {
			if (width < 2) {
				width = view.getWidth();
			}

			if (height < 2) {
				height = view.getHeight();
			}
		}
	}

	public void recordDownPosition(MotionEvent event) {
		downRawX = event.getRawX();
		downRawY = event.getRawY();
	}

	public void recordVelocity(VelocityTracker velocityTracker) {
		velocityX = velocityTracker.getXVelocity();
		velocityY = velocityTracker.getYVelocity();
		absVelocityX = Math.abs(velocityX);
		absVelocityY = Math.abs(velocityY);
	}

	/**
	 * This is the code to snap back the view in case the swipe gesture was not completed.
	 */
	public void animateBack() {
		// Clearing the listener drops any dismiss end listener left on the view's property
		// animator, so snapping back never starts a collapse.
		view.animate().translationX(0).translationY(0).alpha(1).setDuration(animationDuration).setListener(null);
	}

	protected void collapse() {
		// Animate the height of the view down to one pixel.
		final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		final int originalHeight = view.getHeight();
		// The original height is passed to the end listener, which restores it after the callback.
		ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);
		animator.addListener(new CollapseAnimatorListener(this, layoutParams, originalHeight));
		animator.addUpdateListener(new HeightAnimatorUpdateListener(this, layoutParams));
		animator.start();
	}

}
