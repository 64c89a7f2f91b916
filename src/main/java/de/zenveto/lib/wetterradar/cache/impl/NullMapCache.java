/*
 * Implements RadarCache with fixed answers: no key, no source frame, never loaded, always ready,
 * and every layer name except "f" maps to one shared NullTileCache.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import de.zenveto.lib.wetterradar.cache.RadarCache;
import de.zenveto.lib.wetterradar.cache.RadarLayer;
import de.zenveto.lib.wetterradar.data.RadarImage;

public class NullMapCache implements RadarCache {
	private volatile boolean disposed;

	private static final NullTileCache nullTile = new NullTileCache();

	@Override
	public void release() {
		// not needed
	}

	@Override
	public boolean isLoaded() {
		return false;
	}

	@Override
	public String getKey() {
		return null;
	}

	@Override
	public RadarImage getSourceFrame() {
		return null;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public void setActive(boolean activated) {
		// The flag named disposed only records the last activation, and isInUse returns it.
		disposed = activated;
	}

	@Override
	public boolean isInUse() {
		return disposed;
	}

	@Override
	public RadarLayer getLayer(String name) {
		// Mirrors MapImageCache, which creates no layer for id "f".
		return "f".equals(name) ? null : nullTile;
	}

	@Override
	public boolean isReady() {
		return true;
	}
}
