/*
 * Builds and owns one viewport tile cache per layer of a radar frame for a single radar image. The
 * constructor stores its inputs and derives a key from the image time. It then creates, for each
 * layer, a network loader, a visibility checker and a ViewportTileCache, all sharing one executor.
 * setActive passes the activation flag to every layer, getLayer looks layers up by geometry id,
 * and release releases them all and marks the cache disposed.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.api.RadarApi;
import de.zenveto.lib.wetterradar.cache.RadarCache;
import de.zenveto.lib.wetterradar.cache.RadarLayer;
import de.zenveto.lib.wetterradar.data.RadarImage;
import de.zenveto.lib.wetterradar.render.RadarFrame;
import de.zenveto.lib.wetterradar.render.RendererMode;
import de.zenveto.lib.wetterradar.render.TileGeometry;
import de.zenveto.lib.wetterradar.tile.WeatherTileUriProvider;
import de.zenveto.lib.wetterradar.util.RelativeDateFormat;
import de.zenveto.utils.LogCategory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class MapImageCache implements RadarCache {
	private final RadarImage image;
	private final RadarApi server;
	private final AppState connectivity;
	private final String cacheKey;
	private final RadarFrame layers;
	private final Map<String, RadarLayer> tiles;

	private volatile boolean disposed;
	private volatile boolean inUse;

	private final Executor executor;

	public MapImageCache(RadarImage image, RadarApi server, Executor executor,
			RadarFrame layers, AppState connectivity) {
		tiles = new HashMap<String, RadarLayer>();

		this.image = image;
		this.layers = layers;
		this.connectivity = connectivity;
		// The key text comes from the image time, formatted with the image's maps-prog flag as the
		// argument of format2.
		cacheKey = RelativeDateFormat.of(image.getTimeMillis()).format2(
				image.isMapsProg());
		this.server = server;
		this.executor = executor;

		// Must stay last: addLayer reads server, image, connectivity, executor and the tiles map,
		// all of which are set above.
		loadLayers();
	}

	@Override
	public String getKey() {
		return cacheKey;
	}

	@Override
	public RadarImage getSourceFrame() {
		return image;
	}

	@Override
	public boolean isEmpty() {
		return image.isForecast() || image.isMapsProg();
	}

	private void loadLayers() {
		for (RendererMode layer : layers.getLayers()) {
			addLayer(layer);
		}
	}

	@Override
	public void setActive(boolean activated) {
		// Each layer's setVisible turns its preload mode on or off, so activation widens which
		// tiles count as visible.
		inUse = activated;
		for (RadarLayer layer : tiles.values()) {
			layer.setVisible(activated);
		}
	}

	@Override
	public boolean isInUse() {
		return inUse;
	}

	private void addLayer(RendererMode layer) {
		// Layers whose id is "f" get no tile cache at all.
		if (layer.getId().equals("f")) {
			return;
		}

		TileGeometry provider = layer.getGeometry();

		TileLoader loader = createTileLoader(provider);
		TileVisibility checker = new TileVisibilityChecker(provider, layers);
		ViewportTileCache cache = new ViewportTileCache(loader, checker,
				executor);

		// Stored under the geometry id, not the layer id, so getLayer must be asked with that id;
		// a later layer with the same geometry id replaces the earlier entry.
		tiles.put(provider.getId(), cache);
	}

	private TileLoader createTileLoader(TileGeometry provider) {
		WeatherTileUriProvider builder = new WeatherTileUriProvider(
				server.getConfig(), image, provider);

		NetworkTileLoader loader = new NetworkTileLoader(server, builder,
				connectivity);
		return loader;
	}

	@Override
	public RadarLayer getLayer(String name) {
		return tiles.get(name);
	}

	@Override
	public void release() {
		LogCategory.CACHE.debug("ImageMapCache",
				"start disposing myself, image.id=" + image.getId());
		disposed = true;
		for (RadarLayer cache : tiles.values()) {
			cache.release();
		}
	}

	@Override
	public boolean isLoaded() {
		// Reports true once release has run.
		return disposed;
	}

	@Override
	public String toString() {
		return "ImageMapCache [mImage=" + image + ", mServer=" + server
				+ ", mTimeStamp=" + cacheKey + ", mInUse=" + inUse + "]";
	}

	@Override
	public boolean isReady() {
		return false;
	}
}
