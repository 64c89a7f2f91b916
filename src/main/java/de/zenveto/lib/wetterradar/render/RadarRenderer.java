/*
 * Contract for a radar map renderer, covering frame and background input, centre, zoom, pin and
 * rotation, view sizing, gesture-driven movement, drawing, animation, lifecycle and state export.
 * RadarModelFactory returns MapRenderer instances through it.
 */
package de.zenveto.lib.wetterradar.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import de.zenveto.lib.wetterradar.cache.RadarCache;

public interface RadarRenderer {
	/**
	 * Takes a frame paired with its cache.
	 */
	void setFrame(RadarFrameHolder frame);

	void setCenter(float x, float y);

	void setZoom(float value);

	void draw(Canvas canvas);

	void setPinPosition(float x, float y);

	void setViewSize(int width, int height);

	void pause();

	void setBackground(Bitmap bitmap);

	void startAnimation();

	void resume();

	int getFrameCount();

	void clear();

	RendererState getFrame();

	void setViewport(int width, int height);

	void drawOverlay(Canvas canvas);

	void reset();

	void scrollBy(float x, float y);

	void flingBy(float velocityX, float velocityY);

	void zoomAbout(float factor, float screenX, float screenY);

	void setLoadListener(RadarLoadListener listener);

	/**
	 * Returns the RadarState, whose save method persists zoom, centre and pin.
	 */
	RadarState getState();

	void setRotation(float degrees);

	void invalidate();

	void release();

	void dragBy(float dx, float dy);

	void moveCenter(float dx, float dy);

	boolean onTouch(RadarCache view);

	void destroy();

	void panBy(float dx, float dy);
}
