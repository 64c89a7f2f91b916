package de.zenveto.lib.wetterradar.cache.impl;

/**
 * Simple loader interface to load a given Tile based on {@link TileFilter}
 */
public interface TileLoader {

    /**
     * The result may be null. The filter lets the load stop for tiles that are no longer wanted.
     */
    Tile loadTile(int x, int y, TileFilter filter);

    void disposeTile(Tile tile);
}
