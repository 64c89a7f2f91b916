/*
 * Wraps a TileLoadCallable as a FutureTask that ViewportTileCache stores per tile and runs on its
 * executor. release marks the task started, disposes a result that is already available, and
 * cancels the task. A result that arrives after release is disposed in storeResult instead of
 * being kept.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import de.zenveto.lib.wetterradar.cache.CacheResource;
import de.zenveto.utils.LogCategory;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class TileLoadTask extends FutureTask<Tile> implements CacheResource {

	/**
	 * Set only by release; once true, any later result is disposed, and isLoaded returns true.
	 */
	private volatile boolean started = false;
	private final TileLoader loader;

    @Override
	protected void set(Tile tile) {
		storeResult(tile);
	}

	TileLoadTask(int x, int y, TileLoader loader, TileFilter filter) {
		super(new TileLoadCallable(x, y, loader, filter));
		this.loader = loader;
	}

	protected void storeResult(Tile tile) {
		// the task was already released: dispose the late result
		if (started && tile != null) {
			loader.disposeTile(tile);
		}

		super.set(tile);
	}

	@Override
	public void release() {
		started = true;
		try {
			// Waits at most one millisecond; if the load has not finished, the TimeoutException is
			// logged and the cancel below still runs.
			Tile tile = get(1, TimeUnit.MILLISECONDS);
			if (tile == null) {
				return;
			}
			loader.disposeTile(tile);
		} catch (InterruptedException e) {
			logFailure(e);
		} catch (ExecutionException e) {
			logFailure(e);
		} catch (TimeoutException e) {
			logFailure(e);
		} finally {
			cancel(true);
		}
	}

	@Override
	public boolean isLoaded() {
		return started;
	}

	private void logFailure(Exception e) {
		if (LogCategory.CACHE.isDebugLoggable()) {
			LogCategory.CACHE.warn(ViewportTileCache.logTag, e);
		} else {
			LogCategory.CACHE.warn(ViewportTileCache.logTag, e.getMessage());
		}
	}
}
