/*
 * Implements every RadarViewListener callback with an empty body, so it can be passed wherever a
 * listener is required but no reaction is wanted. The class is final, so it cannot be subclassed
 * to override only some callbacks; a listener that reacts must implement the interface itself.
 */
package de.zenveto.lib.wetterradar.render;

public final class RadarViewAdapter implements RadarViewListener {

	@Override
	public void onSizeChanged(int width, int height) {
	}

	@Override
	public void onPan(float horizontal, float vertical) {
	}

	@Override
	public void onFling(float angle, float dampedSpeedPxMs) {
	}

	@Override
	public void onZoom(float value) {
	}

	@Override
	public void onDragStart(float screenX, float screenY) {
	}

	@Override
	public void onTouchEnd() {
	}

	@Override
	public void onPageChanged(int newPage) {
	}

	@Override
	public void onDrag(float screenX, float screenY) {
	}

	@Override
	public void onTouchStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPinch(float screenX, float screenY, float scale) {
	}

	@Override
	public void onDragEnd(float screenX, float screenY) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onFlingEnd(float angle, float dampedSpeedPxMs) {
	}

	@Override
	public void onDestroy() {
	}

}
