package de.zenveto.lib.wetterradar.cache.impl;

import android.graphics.RectF;

/**
 * Simple checker to check if a tile with the given bounds is visible or
 * requestable
 */
public interface TileVisibility {
    /**
     * checks if the given tile should be loaded or is visible at the current view
     */
    boolean isVisible(int x, int y, String name, RectF bounds, boolean preload);

    /**
     * checks if the given tile should be kept for the given layer at the current view
     */
    boolean isLoadable(int x, int y, String name, RectF bounds, boolean preload);
}
