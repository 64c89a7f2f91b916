/*
 * Draws one zoom level's tiles. setBounds scales the viewport rectangle by the level's tile scale,
 * passes it to the cache and lets TileGeometry fill the inclusive range of visible tile indices.
 * setSize supplies the screen size that, with bounds, sets the canvas scale. draw asks the
 * RadarLayer cache for each visible tile and records whether any was missing. The dirty flag, set
 * by bounds, size and cache changes and cleared by draw, and the missing-tile flag together choose
 * the refresh delay.
 */
package de.zenveto.lib.wetterradar.map.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import de.zenveto.lib.wetterradar.cache.RadarCache;
import de.zenveto.lib.wetterradar.cache.RadarLayer;
import de.zenveto.lib.wetterradar.cache.impl.NullTileCache;
import de.zenveto.lib.wetterradar.render.TileGeometry;
import de.zenveto.lib.wetterradar.util.IntSize;

public final class TileLayer {

    /**
     * One NullTileCache instance shared by every layer built without a cache.
     */
    private static final RadarLayer defaultCache = new NullTileCache();

    private final Paint paint;
    private final Rect visibleTiles = new Rect();
    private final IntSize size = new IntSize();

    private final RectF bounds;

    private final TileGeometry tileInfo;

    private RadarLayer cache;
    private boolean dirty;
    private float scaleX = 0.0f;
    private float scaleY = 0.0f;

    private boolean hasMissingTiles;
    private String cacheKey;

    public TileLayer(TileGeometry info, RadarLayer cache) {
        tileInfo = info;

        bounds = new RectF();
        this.cache = cache;

        paint = new Paint();
        paint.setFilterBitmap(true);
    }

    public TileLayer(TileGeometry info) {
        this(info, defaultCache);
    }

    public String getLayerName() {
        return tileInfo.getId();
    }

    public void setCache(RadarLayer cache) {
        // The new cache gets the current bounds and key, so it serves the same tiles at once.
        this.cache = cache;
        this.cache.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        this.cache.setName(cacheKey);
        dirty = true;
    }

    public void draw(Canvas canvas, boolean requestBitmap, boolean filtered) {
        hasMissingTiles = false;
        drawTiles(canvas, requestBitmap, filtered);
        dirty = false;
    }

    private void drawTiles(Canvas canvas, boolean requestBitmap, boolean filtered) {
        canvas.save();
        // Scales the canvas so bounds fill the screen size; tile offsets are then given in layer
        // units.
        canvas.scale(scaleX, scaleY);
        canvas.translate(-bounds.left, -bounds.top);

        // Both ends of the tile range are inclusive.
        for (int x = visibleTiles.left; x <= visibleTiles.right; x++) {
            for (int y = visibleTiles.top; y <= visibleTiles.bottom; y++) {
                drawTile(canvas, x, y, requestBitmap, filtered);
            }
        }

        canvas.restore();
    }

    public boolean allTilesCached() {

        for (int x = visibleTiles.left; x <= visibleTiles.right; x++) {
            for (int y = visibleTiles.top; y <= visibleTiles.bottom; y++) {
                if (cache.render(x, y, false) == null) {
                    return false;
                }
            }
        }

        return true;
    }

    public boolean allTilesCachedIn(RadarCache snapshot) {
        // Gives the snapshot's layer this layer's bounds and key before probing each visible tile
        // without requesting bitmaps.
        RadarLayer snapShotCache = snapshot.getLayer(tileInfo.getId());
        snapShotCache.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        snapShotCache.setName(cacheKey);

        for (int x = visibleTiles.left; x <= visibleTiles.right; x++) {
            for (int y = visibleTiles.top; y <= visibleTiles.bottom; y++) {
                if (snapShotCache.render(x, y, false) == null) {
                    return false;
                }
            }
        }

        return true;
    }

    public void applyCache(RadarLayer srcCache) {
         // The given cache layer gets this layer's bounds and key, then its recycle call.
         srcCache.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
         srcCache.setName(cacheKey);
         srcCache.recycle();
    }

    public boolean fillFromCache(RadarLayer srcCache) {

        boolean result = true;

        for (int x = visibleTiles.left; x <= visibleTiles.right; x++) {
            for (int y = visibleTiles.top; y <= visibleTiles.bottom; y++) {
                // Non-short-circuit &= requests every visible tile, even after one has been found
                // missing.
                result &= srcCache.render(x, y, true) != null;
            }
        }

        return result;
    }

    private void updateScale() {
        // Screen pixels per layer unit; 1000 px over 500 units gives 2.
        scaleX = size.width / bounds.width();
        scaleY = size.height / bounds.height();
    }

    private void drawTile(Canvas canvas, int x, int y, boolean requestBitmap, boolean filtered) {

        Bitmap bitmap = cache.render(x, y, requestBitmap);

        if (bitmap == null) {
            hasMissingTiles = true;
        } else {
            canvas.save();
            canvas.translate(tileInfo.getTileOffsetX(x), tileInfo.getTileOffsetY(y));
            canvas.drawBitmap(bitmap, 0, 0, filtered ? paint : null);
            canvas.restore();
        }
    }

    public void setCacheKey(String key) {
        this.cacheKey = key;
        cache.setName(key);
    }

    public void setBounds(float left, float top, float right, float bottom) {
        // Example: tile scale 0.5 and viewport (100, 200, 600, 600) give bounds (50, 100, 300,
        // 300).
        final float size = tileInfo.getScale();

        bounds.set(left * size, top * size, right * size, bottom * size);
        cache.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        tileInfo.setTileRange(bounds, visibleTiles);
        updateScale();
        dirty = true;
    }

    public void clearTiles() {
        cache.recycle();
    }

    public void setSize(int width, int height) {
        size.set(width, height);
        updateScale();
        dirty = true;
    }

    public int getRefreshDelay() {

        // 0 right after a change, 250 when the last draw lacked tiles, otherwise 50.
        if (dirty) {
            return 0;
        }

        return hasMissingTiles ? 250 : 50;
    }

}
