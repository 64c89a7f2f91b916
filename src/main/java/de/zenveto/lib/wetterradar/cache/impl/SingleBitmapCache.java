/*
 * Serves one fixed bitmap as a RadarLayer: render returns it for any tile coordinates, and the
 * layout setters do nothing.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import android.graphics.Bitmap;

import de.zenveto.lib.wetterradar.cache.RadarLayer;

public class SingleBitmapCache implements RadarLayer {

	private Bitmap bitmap;

	public SingleBitmapCache(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public void setName(String name) {
		// not needed
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom) {
		// not needed
	}

	@Override
	public void setVisible(boolean activated) {
		// not needed
	}

	@Override
	public void recycle() {
		// not needed
	}

	@Override
	public Bitmap render(int x, int y, boolean doDownload) {
		return bitmap;
	}

	@Override
	public void release() {
		// Drops the reference without recycling the bitmap; afterwards render returns null and
		// isLoaded returns true.
		bitmap = null;
	}

	@Override
	public boolean isLoaded() {
		return bitmap == null;
	}
}
