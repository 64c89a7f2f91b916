/*
 * Adapts the platform ScaleGestureDetector to the ScaleDetector interface. Touch events are passed
 * to the wrapped detector, and the focus and scale getters read its current values. Scale
 * callbacks come back through ScaleGestureForwarder with this object as the source.
 */
package de.zenveto.lib.wetterradar.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ScaleGestureDetector exists from API level 8, which this annotation declares for lint.
 */
@TargetApi(android.os.Build.VERSION_CODES.FROYO)
public class PinchZoomDetector implements ScaleDetector {

	private ScaleGestureDetector scaleDetector;

	public PinchZoomDetector(Context context, ScaleListener listener) {

		// Scale events reach the listener through ScaleGestureForwarder, with this detector passed as
		// the source.
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureForwarder(this, listener));

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return scaleDetector.onTouchEvent(event);

	}

	@Override
	public boolean isInProgress() {

		return scaleDetector.isInProgress();

	}

	@Override
	public float getFocusX() {

		return scaleDetector.getFocusX();

	}

	@Override
	public float getFocusY() {

		return scaleDetector.getFocusY();

	}

	@Override
	public float getScaleFactor() {

		return scaleDetector.getScaleFactor();

	}

	@Override
	public int getPointerIndex(MotionEvent e) {

		// Returns the number of pointers in the event, for example 2 during a two-finger pinch.
		return e.getPointerCount();

	}

}
