/*
 * Implements RadarLayer as a layer that draws nothing: each setter and release does nothing,
 * render returns null for any tile, and isLoaded is always false.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import android.graphics.Bitmap;

import de.zenveto.lib.wetterradar.cache.RadarLayer;

public class NullTileCache implements RadarLayer {

	@Override
	public void recycle() {
		// not needed
	}

	@Override
	public void setName(String layerType) {
		// not needed
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom) {
		// not needed
	}

	@Override
	public void setVisible(boolean active) {
		// not needed
	}

	@Override
	public Bitmap render(int x, int y, boolean doDownload) {
		return null;
	}

	@Override
	public void release() {
		// not needed
	}

	@Override
	public boolean isLoaded() {
		return false;
	}
}
