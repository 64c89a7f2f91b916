/*
 * Keeps a tile-coordinate map of TileLoadTasks for one layer and serves their bitmaps to the
 * renderer. render returns a bitmap only once its task has finished, scheduling missing tiles on
 * the executor when asked. setBounds records the viewport, and recycle drops tasks that no longer
 * pass the visibility check, once per viewport change. The shared ViewportTileFilter reads layer,
 * viewport and preload when a task runs or decodes, so each task sees the values current at that
 * moment. After release, every method with a disposed check throws.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;

import de.zenveto.lib.wetterradar.cache.RadarLayer;
import de.zenveto.lib.wetterradar.util.IntSize;
import de.zenveto.utils.LogCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ViewportTileCache implements RadarLayer {
    static final String logTag = ViewportTileCache.class.getSimpleName();
    private final TileLoader loader;
    final TileVisibility visibility;
    private final ViewportTileFilter filter;
    private final TileStore<TileLoadTask> tiles;
    private final Executor executor;

    private volatile boolean disposed;
    /**
     * Cleared when the viewport changes and set by recycle, so the sweep over all tiles runs once
     * per viewport change.
     */
    private boolean cleanedUp;
    /**
     * Passed to both visibility checks; set through setVisible.
     */
    volatile boolean preload;

    volatile String layer;
    final RectF viewport = new RectF();

    public ViewportTileCache(TileLoader loader, TileVisibility visibility, Executor executor) {
        this.loader = loader;
        this.visibility = visibility;
        this.executor = executor;

        filter = new ViewportTileFilter(this);
        tiles = new TileStore<>();
    }

    @Override
    public void setVisible(boolean activated) {
        if (disposed) {
            throw new RuntimeException("cache is already disposed!");
        }

        preload = activated;
    }

    @Override
    public void setName(String name) {
        layer = name;
    }

    @Override
    public void setBounds(float left, float top, float right, float bottom) {
        if (disposed) {
            throw new RuntimeException("cache is already disposed!");
        }

        // Exact float comparison: any change, however small, triggers a new clean-up.
        if (viewport.left != left || viewport.top != top
                || viewport.right != right || viewport.bottom != bottom) {
            viewport.set(left, top, right, bottom);
            cleanedUp = false;
        }
    }

    @Override
    public void recycle() {
        LogCategory.CACHE.debug(logTag, "start clean up");
        if (disposed) {
            throw new RuntimeException("cache is already disposed!");
        }

        if (!cleanedUp && !disposed) {
            LogCategory.CACHE.debug(logTag, layer + ": clean up cache for viewport "
                    + viewport);

            // iterate over a copy of the keys, entries get removed below
            Collection<? extends IntSize> keys = tiles.keys();
            ArrayList<? extends IntSize> temp = new ArrayList<>(keys);

            for (IntSize key : temp) {
                // Tiles that fail isLoadable are removed, which also releases their task and
                // disposes any loaded bitmap.
                if (!visibility.isLoadable(key.width, key.height, layer, viewport,
                        preload)) {
                    LogCategory.CACHE.debug(logTag, "removing " + key);
                    tiles.remove(key.width, key.height);
                }
            }

            cleanedUp = true;
        }
    }

    @Override
    public Bitmap render(int tileX, int tileY, boolean loadMissing) {
        if (disposed) {
            throw new RuntimeException("cache is already disposed!");
        }

        TileLoadTask task = tiles.get(tileX, tileY);
        if (task == null) {
            // A missing tile is created and scheduled only when loadMissing is true; the new task
            // is usually not done yet, so that first call returns null.
            if (!loadMissing) {
                return null;
            }
            task = scheduleTile(tileX, tileY);
        }

        try {
            // Not finished yet: keeps the task and returns null, so a later call can pick up the
            // result.
            if (!task.isDone()) {
                return null;
            }
            Tile tile = task.get();
            if (tile != null) {
                return tile.getBitmap();
            }
        } catch (InterruptedException e) {
            logError(e);
        } catch (CancellationException e) {
            logError(e);
        } catch (ExecutionException e) {
            logError(e);
        }

        // Reached for a null tile, cancellation or failure: removing the entry releases the task,
        // so a later render with loadMissing schedules a fresh load.
        tiles.remove(tileX, tileY);
        return null;
    }

    private TileLoadTask scheduleTile(int x, int y) {
        long startTime = SystemClock.uptimeMillis();

        TileLoadTask tile = new TileLoadTask(x, y, loader, filter);
        // Stored before it runs, so the entry exists even if the task finishes immediately; a task
        // the executor rejects stays in the store without running.
        tiles.put(tile, x, y);

        try {
            executor.execute(tile);
        } catch (RejectedExecutionException e) {
            LogCategory.CACHE.warn(logTag, e);
        }

        long time = SystemClock.uptimeMillis() - startTime;
        LogCategory.CACHE.debug(logTag, "scheduled " + x + "," + y + " in " + time);

        return tile;
    }

    private void logError(Exception e) {
        e.printStackTrace();
        LogCategory.CACHE.error(logTag, e.getMessage());
    }

    @Override
    public void release() {
        LogCategory.CACHE.debug(logTag, "start disposing myself");
        // A second release only logs a warning.
        if (disposed) {
            LogCategory.CACHE.warn(logTag, "attempt to dispose when already disposed!");
        } else {
            disposed = true;
            tiles.release();
        }
    }

    @Override
    public boolean isLoaded() {
        return disposed;
    }
}
