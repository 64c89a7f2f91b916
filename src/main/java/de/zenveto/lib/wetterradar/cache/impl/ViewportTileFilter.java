/*
 * Answers isWanted by asking the cache's visibility checker about the tile, using the cache's
 * current layer name, viewport and preload flag.
 */
package de.zenveto.lib.wetterradar.cache.impl;

final class ViewportTileFilter implements TileFilter {
    final ViewportTileCache viewportCache;

    ViewportTileFilter(ViewportTileCache viewportCache) {
        this.viewportCache = viewportCache;
    }

    @Override
    public boolean isWanted(int tileX, int tileY) {
        return viewportCache.visibility.isVisible(tileX, tileY, viewportCache.layer,
                viewportCache.viewport, viewportCache.preload);
    }
}
