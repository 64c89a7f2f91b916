/*
 * Decides whether a tile of one geometry touches the viewport, based on the distance from the tile
 * center to the viewport center, less the tile offset and half the viewport size. isLoadable first
 * checks layer order.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import android.graphics.RectF;

import de.zenveto.lib.wetterradar.render.RadarFrame;
import de.zenveto.lib.wetterradar.render.TileGeometry;
import de.zenveto.lib.wetterradar.util.FloatVector;
import de.zenveto.lib.wetterradar.util.IntSize;

public final class TileVisibilityChecker implements TileVisibility {

	private final TileGeometry mapState;
	private final RadarFrame layers;

	private final IntSize tileGrid;
	private final FloatVector offset;

	public TileVisibilityChecker(TileGeometry provider, RadarFrame settings) {
		mapState = provider;
		layers = settings;

		tileGrid = new IntSize(mapState.getTileWidth(), mapState.getTileHeight());
		offset = FloatVector.fromSize(tileGrid, 2);
	}

	@Override
	public boolean isVisible(int x, int y, String name, RectF bounds,
			boolean preload) {
		// matrix is a fresh local vector created on every call, so it holds no state between
		// calls.
		FloatVector matrix = new FloatVector();
		mapState.setTileCenter(x, y, matrix);

		FloatVector dist = matrix.subtractValues(bounds.centerX(),
				bounds.centerY());
		// Example: a viewport 0..100 wide has center 50 and half width 50; a tile center at x 130
		// gives 80, minus offset o, minus 50, leaving 30 − o, which is at most 0 only when o is at
		// least 30.
		dist = dist.abs().subtract(offset);
		dist = dist.subtractValues(bounds.width() / 2.0f, bounds.height() / 2.0f);

		float axis = dist.maxComponent();
		// Preload accepts tiles up to one extra viewport width and height beyond the edge;
		// otherwise the value from maxComponent must be at most 0.
		return preload ? dist.horizontal <= bounds.width()
				&& dist.vertical <= bounds.height() : axis <= 0;
	}

	@Override
	public boolean isLoadable(int x, int y, String name, RectF bounds,
			boolean preload) {
		int overlapp = layers.compareLayerOrder(mapState.getId(), name);
		// Without preload, only an order result of 0 passes; with preload, any result of 0 or more
		// passes, and negative results never do.
		if (!preload && overlapp != 0) {
			return false;
		}
		return overlapp >= 0 && isVisible(x, y, name, bounds, preload);
	}
}
