/*
 * Callbacks from a radar view for drags, pinches, flings, touch start and end, pan, zoom, page and
 * size changes, and lifecycle events; RadarViewAdapter implements each one as a no-op.
 */
package de.zenveto.lib.wetterradar.render;

public interface RadarViewListener {
    void onDrag( float screenX, float screenY );
    void onDragStart( float screenX, float screenY );
    void onDragEnd( float screenX, float screenY );
    void onPinch(float screenX, float screenY, float scale);
    void onFling( float angle, float dampedSpeedPxMs );
    void onFlingEnd( float angle, float dampedSpeedPxMs );
	void onTouchStart();
	void onTouchEnd();
	void onResume();
	void onPause();
	void onStop();
	void onDestroy();
	void onSizeChanged(int width, int height);
	void onPageChanged(int page);
	void onPan(float horizontal, float vertical);
	void onZoom(float value);
}
