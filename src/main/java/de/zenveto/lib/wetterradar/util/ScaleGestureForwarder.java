/*
 * Relays platform scale callbacks to a ScaleListener, passing the owning PinchZoomDetector instead
 * of the platform detector. onScaleBegin always returns true, so each pinch is accepted.
 */
package de.zenveto.lib.wetterradar.util;

import android.view.ScaleGestureDetector;

class ScaleGestureForwarder implements ScaleGestureDetector.OnScaleGestureListener {

	final PinchZoomDetector owner;
	final ScaleListener		listener;

	ScaleGestureForwarder(PinchZoomDetector owner, ScaleListener listener) {

		this.owner = owner;
		this.listener = listener;

	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {

		return true;

	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {

		return listener.onScale(owner);

	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

		listener.onScaleEnd(owner);

	}

}
