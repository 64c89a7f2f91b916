/*
 * Renders a zoomable, pannable tile map onto an Android Canvas and turns gestures into viewport
 * changes. A Viewport holds the visible rectangle in map units, and scaleFactor is the screen size
 * divided by the viewport size. Every zoom or pan goes through applyZoom, correctViewport or the
 * scroller, and then updateLayerViewports pushes the rectangle into each TileLayer. Zoom levels
 * (RendererMode) map one to one onto TileLayers, with lower indices used at larger scales, and
 * currentIndex picks the layer that requests tiles. Cache data handed over by setFrame is swapped
 * in later from draw, and position, zoom and pin are mirrored into the shared RadarState by resume
 * and read back by restoreState.
 */
package de.zenveto.lib.wetterradar.map.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import de.zenveto.lib.wetterradar.cache.RadarCache;
import de.zenveto.lib.wetterradar.cache.RadarLayer;
import de.zenveto.lib.wetterradar.cache.impl.SingleBitmapCache;
import de.zenveto.lib.wetterradar.debug.Corner;
import de.zenveto.lib.wetterradar.debug.DebugOverlay;
import de.zenveto.lib.wetterradar.render.RadarFrame;
import de.zenveto.lib.wetterradar.render.RadarFrameHolder;
import de.zenveto.lib.wetterradar.render.RadarLoadListener;
import de.zenveto.lib.wetterradar.render.RadarRenderer;
import de.zenveto.lib.wetterradar.render.RadarScroller;
import de.zenveto.lib.wetterradar.render.RadarSize;
import de.zenveto.lib.wetterradar.render.RadarState;
import de.zenveto.lib.wetterradar.render.RendererMode;
import de.zenveto.lib.wetterradar.render.RendererState;
import de.zenveto.lib.wetterradar.render.TileGeometry;
import de.zenveto.lib.wetterradar.util.FloatVector;
import de.zenveto.lib.wetterradar.util.IntSize;
import de.zenveto.lib.wetterradar.util.LoggingStopwatch;
import de.zenveto.lib.wetterradar.util.Stopwatch;
import de.zenveto.utils.LogCategory;

public final class MapRenderer implements RadarRenderer {

    private static final String TAG = MapRenderer.class.getSimpleName();

    /**
     * Screen size in pixels, set by setViewSize; it is divided by the viewport size to give
     * scaleFactor, and by the zoom in applyZoom to give the viewport size.
     */
    private final IntSize screenSize = new IntSize();

    /**
     * Screen pixels per map unit on each axis. Example: a 1000x800 screen showing a 500x400
     * viewport gives 2 on both axes; toMapX, setCenter, dragBy and flingBy divide screen values by
     * it.
     */
    private final FloatVector scaleFactor = new FloatVector();

    private final Paint paint = new Paint();

    private final DebugOverlay debugOverlay;

    /**
     * Index into both zoomLevels and layers; it is -1 only until the constructor's setLevel call.
     */
    private int currentIndex = -1;

    private RendererMode[] zoomLevels;

    private TileLayer[] layers;

    private final RadarState mapState;

    private final RendererState zoomRange;

    private final RadarScroller zoomController;

    private final Bitmap markerBitmap;

    /**
     * Pin position in map units, drawn only while markerVisible is set; scrollBy sets both, and a
     * negative coordinate hides the pin.
     */
    private final FloatVector markerPosition = new FloatVector();
    private boolean markerVisible;

    private RadarCache cacheData;
    private final Viewport viewport;
    private RadarSize bounds;

    private RadarLoadListener listener;

    /**
     * Frame and cache handed over by setFrame; they are applied later, from draw through
     * applyPendingCache. pendingCacheData is never cleared, so once it has been applied it equals
     * cacheData and later calls return early.
     */
    private RadarFrame pendingConfig;
    private RadarCache pendingCacheData;

    private RadarFrame mapConfig;
    /**
     * Screen pixels the viewport may extend above the map top and below its bottom;
     * correctViewport, dragBy and flingBy convert them to map units by dividing by the vertical
     * scale.
     */
    private final int topOffset;
    private final int bottomOffset;

    public MapRenderer(Context context, DebugOverlay debugOverlay, Viewport viewPort,
            RadarFrame frame, RadarScroller zoomController, Bitmap markerBitmap,
            Bitmap backgroundBitmap, RadarState state, int topOffset, int bottomOffset) {
        this.debugOverlay = debugOverlay;
        this.mapState = state;

        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;

        this.bounds = frame.getSize();
        this.viewport = viewPort;
        this.mapConfig = frame;

        zoomLevels = mapConfig.getLayers();
        this.zoomController = zoomController;
        this.markerBitmap = markerBitmap;
        // backgroundBitmap must be assigned before createLayers runs, because the "f" layer is
        // given a cache wrapping it.
        this.backgroundBitmap = backgroundBitmap;

        layers = createLayers(frame);

        zoomRange = createZoomRange(frame);

        // Starts at the last level; setViewSize, through restoreState, later picks the level from
        // the actual zoom.
        setLevel(zoomLevels.length - 1);
    }

    /**
     * Builds one TileLayer per RendererMode in the same order, so layers[i] belongs to
     * zoomLevels[i]. Each layer starts with the shared default cache, except a layer whose id is
     * "f", which gets a SingleBitmapCache over the background bitmap.
     */
    private TileLayer[] createLayers(RadarFrame config) {
        final RendererMode[] modes = config.getLayers();

        final TileLayer[] newLayers = new TileLayer[modes.length];

        for (int i = 0; i < modes.length; i++) {

            final TileGeometry tileInfo = modes[i].getGeometry();
            TileLayer newLayer = new TileLayer(tileInfo);

            if (newLayer.getLayerName().equals("f")) {
                newLayer.setCache(new SingleBitmapCache(backgroundBitmap));
            }

            newLayers[i] = newLayer;
        }

        return newLayers;
    }

    private Bitmap backgroundBitmap;

    private static RendererState createZoomRange(RadarFrame frame) {
        final RendererState range = new RendererState(frame.getTileWidth(), frame.getTileHeight());
        return range;
    }

    @Override
    public void setBackground(Bitmap background) {
        // A null background is ignored, and nothing happens if no background was set before. The
        // old bitmap is recycled only after every "f" layer points at a cache over the new one.
        if (background != null && backgroundBitmap != null) {
            Bitmap old = backgroundBitmap;

            backgroundBitmap = background;

            for (TileLayer tileLayer : layers) {
                if (tileLayer.getLayerName().equals("f")) {
                    tileLayer.setCache(new SingleBitmapCache(backgroundBitmap));
                }
            }

            old.recycle();
        }
    }

    @Override
    public void setLoadListener(RadarLoadListener loadListener) {
        listener = loadListener;
    }

    @Override
    public RendererState getFrame() {
        return zoomRange;
    }

    @Override
    public void setViewSize(int width, int height) {
        screenSize.set(width, height);
        // Minimum zoom makes the longer screen side span the shorter map side. Example: a
        // 1080x1920 view and a 900x1100 map give 1920 / 900 ≈ 2.13.
        zoomRange.setMinZoom((float) Math.max(width, height)
                / (float) Math.min(bounds.getWidth(), bounds.getHeight()));

        // A screen-sized viewport at the origin gives a scale of 1 until restoreState applies the
        // stored zoom.
        viewport.setRect(0, 0, width, height);

        updateViewportScale();
        updateLayerViewports();

        for (TileLayer layer : layers) {
            layer.setSize(width, height);
        }

        // Re-applies the saved frame, cache, center, pin and zoom now that the screen size is
        // known.
        restoreState(mapState);
    }

    @Override
    public void setFrame(RadarFrameHolder frameHolder) {
        pendingCacheData = frameHolder.getView();
        pendingConfig = frameHolder.getFrame();
    }

    /**
     * Makes the pending cache current once it can replace the old one. If the config is unchanged
     * and neither cache is ready, the pending cache is first passed through the layers and the
     * current layer's visible tiles are requested from it; the method returns and retries on a
     * later draw while any tile is missing. Otherwise the pending cache is activated, the listener
     * is told, the old cache is released and the shared state is updated.
     */
    private void applyPendingCache() {

        if (pendingCacheData == null || pendingCacheData == cacheData) {
            return;
        }

        if (pendingConfig == null) {
            return;
        }

        final boolean configChanged = updateConfig(pendingConfig);

        if (cacheData != null && !configChanged) {
            if (!cacheData.isReady() && !pendingCacheData.isReady()) {
                LogCategory.MAP.debug(TAG, "checking new cache data fully loaded.");

                fillLayersFromCache(pendingCacheData);

                TileLayer layer = layers[currentIndex];
                RadarLayer activeCacheLayer = pendingCacheData.getLayer(layer.getLayerName());

                // fillFromCache requests every visible tile, so a false result still starts the
                // loads; the swap waits until all of them are present.
                if (activeCacheLayer == null || !layer.fillFromCache(activeCacheLayer)) {
                    return;
                }
            }
        }

        useCacheData(pendingCacheData);

        if (listener != null) {
            listener.onLayerReady(pendingCacheData.getKey(), pendingCacheData.isEmpty(),
                    pendingCacheData.getSourceFrame());
        }

        // Runs after the listener call and before cacheData is overwritten, so the previous cache
        // is the one released.
        if (cacheData != null) {
            releaseCacheData(cacheData);
        }

        cacheData = pendingCacheData;
        mapState.view = cacheData;

        // With a new config and autoCenter, zooms to the config's zoom level and picks the level
        // for the resulting scale.
        if (configChanged && mapState.autoCenter) {
            setRotation(mapConfig.getZoomLevel());
            setLevel(findLevelIndex(scaleFactor.horizontal));
        }
    }

    /**
     * Compares the configs with equals. On a change it rebuilds everything tied to the frame: map
     * size, levels, and fresh layers given the current screen size and viewport bounds, followed
     * by the level index and zoom limits. The new layers hold only the default or background cache
     * until useCacheData assigns cache layers.
     */
    public boolean updateConfig(RadarFrame config) {
        boolean hasChanged = mapConfig == null || !mapConfig.equals(config);

        if (hasChanged) {
            mapConfig = config;
            mapState.frame = mapConfig;
            bounds = config.getSize();

            zoomLevels = config.getLayers();

            layers = createLayers(config);

            for (TileLayer layer : layers) {
                layer.setSize(screenSize.width, screenSize.height);
                layer.setBounds(viewport.getLeft(), viewport.getTop(), viewport.getRight(),
                        viewport.getBottom());
            }

            setLevel(findLevelIndex(scaleFactor.horizontal));

            resetZoom();
        }

        return hasChanged;
    }

    private void resetZoom() {
        // Sets the maximum zoom to the tile height, then clamps the current scale into the range
        // and re-applies it around the viewport center.
        zoomRange.setMaxZoom(mapConfig.getTileHeight());
        final float zoom = zoomRange.clampZoom(scaleFactor.horizontal);
        zoomRange.updateZoomFlags(zoom);
        setRotation(zoom);
    }

    /**
     * Only a cache that reports not loaded is deactivated and has its layers passed through
     * applyCache; a loaded cache is left untouched.
     */
    private void releaseCacheData(RadarCache cache) {

        LogCategory.MAP.debug(TAG, "start unuseCacheData for cache: " + cache);

        if (!cache.isLoaded()) {
            cache.setActive(false);
            fillLayersFromCache(cache);
        }
    }

    private void fillLayersFromCache(RadarCache cache) {
        // Looks up cache layers by level id; a level with no layer in the cache is skipped.
        for (int i = 0; i < zoomLevels.length; i++) {
            RadarLayer radarLayer = cache.getLayer(zoomLevels[i].getId());

            if (radarLayer != null) {
                layers[i].applyCache(radarLayer);
            }
        }
    }

    private void useCacheData(RadarCache cache) {
        LogCategory.MAP.debug(TAG, "start useCacheData for cache: " + cache);

        cache.setActive(true);
        // Each TileLayer takes the cache layer with its own name; a layer with no match keeps its
        // previous cache.
        for (TileLayer layer : layers) {
            final RadarLayer radarLayer = cache.getLayer(layer.getLayerName());

            if (radarLayer != null) {
                layer.setCache(radarLayer);
            }
        }

        debugOverlay.setLabel(cache == null ? "---" : cache.getKey() == null
                ? "null" : cache.getKey());
    }

    /**
     * Returns the first level whose lower limit is below scale, or the last level if none is.
     * Example: lower limits 3, 1.5 and 0 with scale 2 give index 1, and scale 5 gives index 0.
     */
    private int findLevelIndex(float scale) {
        for (int i = 0; i < zoomLevels.length; i++) {
            if (zoomLevels[i].getLowerLimit() < scale) {
                return i;
            }
        }

        return zoomLevels.length - 1;
    }

    /**
     * Time of the last viewport push to the layers, read by draw to hold back cache swaps during
     * gestures and scrolls.
     */
    private long lastUpdateTime;

    private void updateLayerViewports() {
        lastUpdateTime = SystemClock.uptimeMillis();

        for (TileLayer layer : layers) {
            layer.setBounds(viewport.getLeft(), viewport.getTop(), viewport.getRight(),
                    viewport.getBottom());
        }
    }

    private void updateLayerNames() {
        // Every layer gets the current level's id as its cache key, not its own id.
        final String key = currentLevel().getId();

        for (TileLayer layer : layers) {
            layer.setCacheKey(key);
        }
    }

    private void updateViewportScale() {
        scaleFactor.setFromSize(screenSize).divide(viewport.getWidth(), viewport.getHeight());
        debugOverlay.setScale(scaleFactor.horizontal, scaleFactor.vertical);
    }

    @Override
    public void setCenter(float deltaX, float deltaY) {
        viewport.shift(deltaX / scaleFactor.horizontal, deltaY / scaleFactor.vertical);

        LogCategory.MAP.debug(TAG, "viewport after shift: " + viewport);

        correctViewport();
        updateLayerViewports();
    }

    @Override
    public void startAnimation() {
        LogCategory.MAP.debug(TAG, "gesture finsished received, correcting viewport " + viewport);
        correctViewport();

        updateLayerViewports();
        resume();
    }

    @Override
    public void draw(Canvas canvas) {

        final long now = SystemClock.uptimeMillis();

        // Pending caches are swapped in only when the viewport has been still for more than a
        // second.
        if (now - lastUpdateTime > 1000) {
            applyPendingCache();
        }

        // While the scroller runs, each frame moves the viewport's top-left corner to the
        // scroller's current position.
        if (zoomController.computeScrollOffset()) {
            setViewport(zoomController.getCurrX(), zoomController.getCurrY());
        }

        // Clears the screen with the default paint when part of the viewport lies outside the map,
        // so nothing stale shows there.
        if (!bounds.contains(viewport)) {
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
        }

        drawOverlay(canvas);
        drawMarker(canvas);

        if (LogCategory.MAP.isDebugLoggable()) {
            debugOverlay.update();
            debugOverlay.draw(canvas, Corner.LowerLeft);
        }
    }

    /**
     * The first scale and translate map map units to the screen. The second translate puts the
     * pin's anchor, a quarter across and nine tenths down the bitmap, onto markerPosition, and the
     * last scale draws the bitmap at its own pixel size. Example: a 40x60 bitmap at scale 2 is
     * offset by 5 and 27 map units, which is 10 and 54 pixels.
     */
    private void drawMarker(Canvas canvas) {
        if (markerVisible) {
            canvas.save();
            canvas.scale(scaleFactor.horizontal, scaleFactor.vertical);
            canvas.translate(-viewport.getLeft(), -viewport.getTop());
            canvas.translate(
                    markerPosition.horizontal - markerBitmap.getWidth()
                            / (4.0f * scaleFactor.horizontal),
                    markerPosition.vertical - markerBitmap.getHeight() * 9
                            / (10.0f * scaleFactor.vertical));

            canvas.scale(1.0f / scaleFactor.horizontal, 1.0f / scaleFactor.vertical);
            canvas.drawBitmap(markerBitmap, 0, 0, null);
            canvas.restore();
        }
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        final int limit = zoomLevels.length - 1;

        int i = limit;

        // find the first layer from the current one on whose visible tiles are all cached,
        // then draw from there back to the current layer
        for (i = currentIndex; i < limit; i++) {
            if (layers[i].allTilesCached()) {
                break;
            }
        }

        for (; i >= currentIndex; --i) {
            // Coarser fallback layers are drawn first so the current layer paints over them; only
            // the current layer requests missing bitmaps and uses the filtering paint.
            layers[i].draw(canvas, i == currentIndex, i == currentIndex);
        }
    }

    /**
     * Also pushes the level's id into every layer as its cache key; index must be valid because
     * currentLevel indexes zoomLevels with it.
     */
    private void setLevel(int index) {
        currentIndex = index;
        debugOverlay.setMode(currentLevel());
        zoomRange.setScene(currentLevel());
        updateLayerNames();
    }

    private RendererMode currentLevel() {
        return zoomLevels[currentIndex];
    }

    /**
     * scale is relative here: it multiplies the current horizontal scale.
     */
    @Override
    public void setZoom(float scale) {
        setRotation(scaleFactor.horizontal * scale);
    }

    @Override
    public void zoomAbout(float focusX, float focusY, float scale) {
        zoomAt(focusX, focusY, scaleFactor.horizontal * scale);
    }

    private void correctViewport() {
        LogCategory.MAP.debug(TAG, "start correcting viewport " + viewport);

        if (!bounds.contains(viewport)) {
            // These limits are negative when the viewport is larger than the map; clampOffset
            // checks the lower bound first, so left then snaps to 0.
            final float maxX = bounds.getWidth() - viewport.getWidth();
            final float maxY = bounds.getHeight() - viewport.getHeight();

            // The vertical range is widened by the offsets: with topOffset 100 and scale 2, top
            // may go down to -50.
            final float diffLeft = (-topOffset / scaleFactor.vertical);
            final float diffRight = (bottomOffset / scaleFactor.vertical);

            float dX = clampOffset(viewport.getLeft(), 0, maxX);
            float dY = clampOffset(viewport.getTop(), diffLeft, maxY + diffRight);

            viewport.shift(dX, dY);

            LogCategory.MAP.debug(TAG, "done  correcting viewport " + viewport);
        }
    }

    /**
     * Returns the shift that brings value into [min, max], or 0 if it is already inside. Example:
     * (-10, 0, 500) gives 10, and (520, 0, 500) gives -20.
     */
    private float clampOffset(float value, float min, float max) {
        return value < min ? min - value : value > max ? max - value : 0;
    }

    /**
     * Zooms to an absolute scale around the viewport center.
     */
    @Override
    public void setRotation(float scale) {
        applyZoom(viewport.getCenterX(), viewport.getCenterY(), scale);
    }

    /**
     * Steps in to the next level's scale around the viewport center; panBy does the same around a
     * screen point, while release and moveCenter step out.
     */
    @Override
    public void reset() {
        setRotation(zoomInLimit());
    }

    @Override
    public void panBy(float x, float y) {
        zoomAt(x, y, zoomInLimit());
    }

    @Override
    public void release() {
        setRotation(zoomOutLimit());
    }

    @Override
    public void moveCenter(float x, float y) {
        zoomAt(x, y, zoomOutLimit());
    }

    /**
     * Below the current level's scale by more than 0.001, this returns that scale; otherwise it
     * returns the previous level's scale, or the tile height at index 0. Example: level scales 4,
     * 2 and 1 at index 1: scale 1.5 gives 2, and scale 2 gives 4.
     */
    private float zoomInLimit() {
        final RendererMode currentMode = currentLevel();

        return isLess(scaleFactor.horizontal, currentMode.getScale(), 0.001f)
                ? currentMode.getScale() : currentIndex == 0 ? mapConfig.getTileHeight()
                : zoomLevels[currentIndex - 1].getScale();

    }

    private boolean approximatelyEqual(float left, float right, float epsilon) {
        return Math.abs(left - right) < epsilon;
    }

    private boolean isLess(float left, float right, float epsilon) {
        return !approximatelyEqual(left, right, epsilon) && left < right;
    }

    private boolean isGreater(float left, float right, float epsilon) {
        return !approximatelyEqual(left, right, epsilon) && left > right;
    }

    /**
     * Mirrors zoomInLimit: above the current level's scale it snaps back to it, otherwise it steps
     * to the next level's scale, or to the tile width at the last index.
     */
    private float zoomOutLimit() {
        final RendererMode currentMode = currentLevel();

        return isGreater(scaleFactor.horizontal, currentMode.getScale(), 0.001f) ? currentMode
                .getScale()
                : currentIndex == zoomLevels.length - 1 ? mapConfig.getTileWidth()
                        : zoomLevels[currentIndex + 1].getScale();
    }

    /**
     * Moves at most one level per call: toward lower indices above the upper limit, and toward
     * higher ones below the lower limit.
     */
    private void stepLevelIfNeeded() {
        final RendererMode currentMode = currentLevel();

        if (currentIndex > 0 && scaleFactor.horizontal > currentMode.getUpperLimit()) {
            setLevel(currentIndex - 1);
        } else if (scaleFactor.horizontal < currentMode.getLowerLimit()
                && currentIndex < zoomLevels.length - 1) {
            setLevel(currentIndex + 1);
        }
    }

    public void zoomAt(float x, float y, float scale) {
        // Converts the screen focus to map units before zooming.
        applyZoom(toMapX(x), toMapY(y), scale);
    }

    /**
     * Stops any scroll first, so draw does not move the viewport afterwards. The viewport size is
     * the screen size divided by the clamped scale, e.g. 1000x800 pixels at scale 2 give 500x400
     * units. The scale is recomputed after correctViewport, and the level check runs last, on that
     * scale.
     */
    private void applyZoom(float focusX, float focusY, float scale) {
        zoomController.setFinished(true);

        final float actualScale = zoomRange.clampZoom(scale);
        zoomRange.updateZoomFlags(actualScale);

        final float width = screenSize.width / actualScale;
        final float height = screenSize.height / actualScale;

        viewport.zoomAround(focusX, focusY, width, height);

        correctViewport();
        updateViewportScale();
        updateLayerViewports();
        stepLevelIfNeeded();
    }

    @Override
    public void setPinPosition(float x, float y) {
        // Stops scrolling, then centers the viewport on a map position and keeps it inside the
        // allowed area.
        zoomController.setFinished(true);
        this.viewport.setCenter(x, y);
        correctViewport();
        updateLayerViewports();
    }

    @Override
    public int getFrameCount() {
        // 0 while scrolling asks for an immediate redraw; otherwise the current layer's delay
        // applies.
        return !zoomController.isFinished() ? 0
                : layers[currentIndex].getRefreshDelay();
    }

    private long lastCleanTime;
    private final Stopwatch cacheCleaner = new LoggingStopwatch(50, LogCategory.CACHE, TAG,
            "cleaning caches took long!");

    @Override
    public void invalidate() {

        final long now = SystemClock.uptimeMillis();

        // Clears all layers' tiles at most once per second; calls in between do nothing.
        if (now - lastCleanTime >= 1000L) {
            lastCleanTime = now;

            cacheCleaner.start();

            for (TileLayer layer : layers) {
                layer.clearTiles();
            }

            cacheCleaner.stop();
        }
    }

    @Override
    public void flingBy(float velocityX, float velocityY) {
        zoomController.setFinished(true);
        // Starts from the viewport's top-left corner. The velocity is negated because the viewport
        // moves against the finger, and it is damped by the square root of the scale, so 1000 px/s
        // at scale 4 gives -500. The limits match correctViewport's, truncated to whole map units.
        zoomController.fling((int) viewport.getLeft(), (int) viewport.getTop(),
                -Math.round(velocityX / (float) Math.sqrt(scaleFactor.horizontal)),
                -Math.round(velocityY / (float) Math.sqrt(scaleFactor.vertical)), 0,
                bounds.getWidth() - (int) viewport.getWidth(),
                (int) (-topOffset / scaleFactor.vertical),
                bounds.getHeight() - (int) viewport.getHeight()
                + (int) (bottomOffset / scaleFactor.vertical),
                200, 200);
    }

    private float toMapX(float screenX) {
        return viewport.getLeft() + screenX / scaleFactor.horizontal;
    }

    private float toMapY(float screenY) {
        return viewport.getTop()  + screenY / scaleFactor.vertical;
    }

    @Override
    public void dragBy(float deltaX, float deltaY) {

        // Clamps the target top-left corner with the same limits as correctViewport and scrolls by
        // the clamped distance, which draw then applies frame by frame. Example: left 10 and a
        // drag of -30 units with minimum 0 give dX 20, so the distance is -10.
        final float scrollX = deltaX / scaleFactor.horizontal;
        final float scrollY = deltaY / scaleFactor.vertical;

        final float maxX = bounds.getWidth() - viewport.getWidth();
        final float maxY = bounds.getHeight() - viewport.getHeight();
        final float lo = (-topOffset / scaleFactor.vertical);
        final float hi = (bottomOffset / scaleFactor.vertical);
        final float dX = clampOffset(viewport.getLeft() + scrollX, 0, maxX);
        final float dY = clampOffset(viewport.getTop() + scrollY, lo, maxY
                + hi);

        zoomController.startScroll((int) viewport.getLeft(), (int) viewport.getTop(),
                (int) (scrollX + dX), (int) (scrollY + dY));
    }

    @Override
    public void clear() {
        zoomController.setFinished(true);
    }

    @Override
    public void setViewport(int x, int y) {
        // Moves the top-left corner to (x, y) and keeps the size.
        viewport.grow(x, y);
        updateLayerViewports();
    }

    @Override
    public void scrollBy(float x, float y) {
        // A negative coordinate hides the pin; otherwise (x, y) is stored in map units and shown.
        if (x < 0 || y < 0) {
            markerVisible = false;
        } else {
            markerPosition.set(x, y);
            markerVisible = true;
        }
    }

    @Override
    public void pause() {
        // Re-centers the viewport on the pin while it is shown.
        if (markerVisible) {
            setPinPosition(markerPosition.horizontal, markerPosition.vertical);
        }
    }

    @Override
    public RadarState getState() {
        // Returns a fresh snapshot; resume writes the same values into the shared mapState
        // instead.
        return captureState(new RadarState());
    }

    @Override
    public void resume() {
        captureState(mapState);
    }

    private RadarState captureState(RadarState state) {
        state.zoom = scaleFactor.horizontal;

        state.setCenter(viewport.getCenterX(), viewport.getCenterY());

        // A hidden pin leaves the state's pin fields untouched, so mapState keeps an earlier pin.
        if (markerVisible) {
            state.setPin(markerPosition.horizontal, markerPosition.vertical);
        }

        state.view = cacheData;
        state.frame = mapConfig;

        return state;
    }

    /**
     * Order matters. The config is applied first so the layers that receive the cache exist. The
     * center is set before the zoom, so zooming around the center keeps it. The level is then
     * chosen from the resulting scale.
     */
    public void restoreState(RadarState state) {
        if (state.frame != null) {
            updateConfig(state.frame);
        }

        // The cache is taken only if not released. Otherwise the listener is told there is no layer.
        if (state.view != null && !state.view.isLoaded()) {
            useCacheData(state.view);
            cacheData = state.view;

            if (listener != null) {
                listener.onLayerReady(cacheData.getKey(), cacheData.isEmpty(),
                        cacheData.getSourceFrame());
            }
        } else if (listener != null) {
            listener.onLayerReady(null, false, null);
        }

        viewport.setCenter(state.centerX, state.centerY);

        if (state.hasPin) {
            scrollBy(state.pinX, state.pinY);
        }

        setRotation(state.zoom);
        setLevel(findLevelIndex(scaleFactor.horizontal));
    }

    @Override
    public void destroy() {
        if (cacheData != null) {
            // Releases the cache, then tells the listener there is no layer before dropping the
            // reference.
            releaseCacheData(cacheData);

            if (listener != null) {
                // release view
                listener.onLayerReady(null, false, null);
            }

            cacheData = null;
        }
    }

    @Override
    public boolean onTouch(RadarCache cache) {
        // True when every visible tile of the current layer renders from the matching layer of the
        // given cache.
        return layers[currentIndex].allTilesCachedIn(cache);
    }

}
