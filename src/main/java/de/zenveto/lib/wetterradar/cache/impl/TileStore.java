/*
 * Maps tile coordinates to cache resources in a ConcurrentHashMap, and releases entries when they
 * are removed or when the store itself is released.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import de.zenveto.lib.wetterradar.cache.CacheResource;
import de.zenveto.lib.wetterradar.util.IntSize;
import de.zenveto.utils.LogCategory;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class TileStore<T extends CacheResource> implements CacheResource {

    private final Map<IntSize, T> tiles;
    /**
     * Reused for every lookup instead of allocating a key per call; its coordinates are
     * overwritten each time.
     */
    private final IntSize key;
    private volatile boolean disposed;

    public TileStore() {
        tiles = new ConcurrentHashMap<>();
        key = new IntSize();
    }

    public T get(int x, int y) {
        key.set(x, y);
        return tiles.get(key);
    }

    public void put(T tile, int x, int y) {
        key.set(x, y);
        // Stores a copy because key is overwritten by the next call, and a stored key must not
        // change.
        tiles.put(key.copy(), tile);
    }

    public void remove(int x, int y) {
        key.set(x, y);
        CacheResource resource = tiles.remove(key);
        if (resource != null) {
            resource.release();
        }
    }

    public Collection<? extends IntSize> keys() {
        // Live view of the map's keys; callers that remove while iterating copy it first, as
        // ViewportTileCache.recycle does.
        return tiles.keySet();
    }

    public Collection<? extends T> values() {
        return tiles.values();
    }

    @Override
    public void release() {
        LogCategory.CACHE.debug("TileStore", "start disposing " + tiles.size()
                + " tiles");
        disposed = true;
        Collection<? extends T> values = values();
        for (T task : values) {
            task.release();
        }
        tiles.clear();
    }

    @Override
    public boolean isLoaded() {
        return disposed;
    }
}
