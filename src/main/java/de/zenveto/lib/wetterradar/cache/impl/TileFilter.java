package de.zenveto.lib.wetterradar.cache.impl;

/**
 * A Simple filter to check if a tile will be used or not
 */
public interface TileFilter {
    /**
     * This can be asked more than once per tile, and the answer may change between calls.
     */
    boolean isWanted(int x, int y);
}
