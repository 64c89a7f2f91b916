/*
 * Runs one tile load on an executor thread: it asks the filter first and calls the loader only
 * when the tile is still wanted, otherwise returning null.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import de.zenveto.utils.LogCategory;

import java.util.concurrent.Callable;

final class TileLoadCallable implements Callable<Tile> {

    private final TileFilter filter;
    private final TileLoader loader;
    private final int tileX, tileY;

    @Override
    public Tile call() {
        return loadTile();
    }

    TileLoadCallable(int x, int y, TileLoader loader, TileFilter filter) {
        this.tileX = x;
        this.tileY = y;
        this.loader = loader;
        this.filter = filter;
    }

    public Tile loadTile() {
        Tile tile = null;
        if (filter.isWanted(tileX, tileY)) {
            // The same filter goes to the loader, so the tile can be checked again right before
            // decoding.
            tile = loader.loadTile(tileX, tileY, filter);
        } else {
            LogCategory.CACHE.debug(ViewportTileCache.logTag, "tile (" + tileX + "," + tileY
                    + ") not visible anymore: skipping download");
        }

        return tile;
    }
}
