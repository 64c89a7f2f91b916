/*
 * Downloads one radar tile bitmap per call and later recycles it, tracking live bitmaps in
 * counters shared by all instances. loadTile requests a tile only while connected and not blocked.
 * It builds the URL from the tile coordinates and lets the server fetch it, decoding through a
 * TileBitmapDecoder that uses this loader's per-thread buffer. A non-null bitmap is wrapped in a
 * Tile whose id is the URL. The listener registered at construction keeps blocked current.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import android.graphics.Bitmap;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.api.RadarApi;
import de.zenveto.lib.wetterradar.cache.LabelFormatter;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.http.InvalidResponseException;
import de.zenveto.utils.http.NetworkException;

import java.beans.PropertyChangeListener;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Loader, that fetches a weather tile from the network.
 * A decoding buffer is kept per thread.
 */
public final class NetworkTileLoader implements TileLoader {
    static final String logTag = NetworkTileLoader.class.getSimpleName();
    /**
     * Static, so the count covers bitmaps from every loader: incremented per loaded tile,
     * decremented per recycled one.
     */
    private static final AtomicLong bitmapCounter = new AtomicLong();
    final AppState connectivity;
    private final LabelFormatter urlBuilder;
    private final RadarApi server;
    protected ThreadLocal<byte[]> buffers;
    /**
     * URLs of tiles whose bitmaps are live, shared by all loaders; disposeTile removes one entry
     * per recycled tile, matched by tile id.
     */
    private static final Vector<String> loadedUrls = new Vector<>();
    public PropertyChangeListener connectivityListener;
    /**
     * Written by ConnectivityListener on state changes; while true, loadTile returns null without
     * any request.
     */
    boolean blocked = false;

    public NetworkTileLoader(RadarApi server, LabelFormatter builder, AppState connectivity) {
        buffers = new ThreadLocalBuffer(this);
        this.server = server;
        this.urlBuilder = builder;
        this.connectivity = connectivity;
        registerConnectivityListener();
    }

    private void registerConnectivityListener() {
        connectivityListener = new ConnectivityListener(this);
        connectivity.addListener(connectivityListener);
    }

    @Override
    public Tile loadTile(int x, int y, TileFilter filter) {
        // Stays null when offline, blocked, failed or out of memory, or when the decoder skipped
        // the tile, so the caller gets no tile in each of those cases.
        Tile tile = null;
        if (connectivity.isConnected()) {
            if (blocked) {
                LogCategory.NET.debug(logTag, "tile request blocked "
                        + "due to recent 403 response!");
            } else {
                try {
                    String url = urlBuilder.formatLabel(x, y);
                    LogCategory.NET.debug(logTag, "start loading tile (" + x + "," + y
                            + ") at " + url);
                    // The premium flag is passed to getTile as its double-tile argument.
                    boolean double_tile = connectivity.isPremium();
                    Bitmap bitmap = server.getTile(url,
                            double_tile, new TileBitmapDecoder(this, filter, x, y));

                    if (bitmap != null) {
                        loadedUrls.add(url);
                        bitmapCounter.incrementAndGet();
                        logBitmapCount();
                        tile = new Tile(bitmap, url);
                    }
                } catch (NetworkException e) {
                    logLoadError(e);
                    handleLoadError(e);
                } catch (OutOfMemoryError oom) {
                    LogCategory.CACHE.warn(logTag, oom);
                    // An OutOfMemoryError is logged, the app state is set ready, and null is
                    // returned.
                    connectivity.setReady(true);
                }
            }
        }
        return tile;
    }

    private void handleLoadError(NetworkException e) {
        // report a forbidden response
        if (isForbidden(e)) {
            // A 403 marks the cookie expired in the app state.
            connectivity.setCookieExpired(true);
        }
    }

    private boolean isForbidden(NetworkException e) {
        if (e instanceof InvalidResponseException) {
            InvalidResponseException resp = (InvalidResponseException) e;
            // Only an InvalidResponseException with code 403 counts; other network errors leave
            // the cookie state alone.
            return resp.getCode() == 403;
        }
        return false;
    }

    private void logLoadError(NetworkException e) {
        // Logs the full exception with stack trace only when debug logging is on, otherwise just
        // the message.
        if (LogCategory.NET.isDebugLoggable()) {
            LogCategory.NET.warn(logTag, e);
        } else {
            LogCategory.NET.warn(logTag, e.getMessage());
        }
    }

    private void logBitmapCount() {
        LogCategory.CACHE.debug(logTag, "bitmap counter = " + bitmapCounter.get());
    }

    @Override
    public void disposeTile(Tile tile) {
        LogCategory.CACHE.debug(logTag, "start disposing " + tile);
        Bitmap bitmap = tile.getBitmap();
        if (bitmap != null) {
            // A bitmap that is already recycled is left alone, so the counter and URL list change
            // at most once per bitmap.
            if (bitmap.isRecycled()) {
                LogCategory.CACHE.debug(logTag, "bitmap already recycled! "
                        + tile.toString());
            } else {
                bitmap.recycle();
                bitmapCounter.decrementAndGet();
                loadedUrls.remove(tile.getId());
                logBitmapCount();
            }
        }
    }
}
