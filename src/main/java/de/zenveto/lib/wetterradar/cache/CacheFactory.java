/*
 * Builds cache entries: a map-image entry bound to a frame, loader, preload executor, choreography
 * and app state, or a placeholder entry. CacheModel keeps one placeholder as a shared instance for
 * the case of no current frame.
 */
package de.zenveto.lib.wetterradar.cache;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.api.RadarApi;
import de.zenveto.lib.wetterradar.cache.impl.MapImageCache;
import de.zenveto.lib.wetterradar.cache.impl.NullMapCache;
import de.zenveto.lib.wetterradar.data.RadarImage;
import de.zenveto.lib.wetterradar.render.RadarFrame;

import java.util.concurrent.Executor;

public final class CacheFactory {
   public static RadarCache createEntry(RadarImage frame, RadarApi loader, Executor preloadExecutor,
                                        RadarFrame choreography, AppState radarContext) {
      RadarCache newCache = new MapImageCache(frame, loader, preloadExecutor, choreography, radarContext);
      return newCache;
   }

   public static RadarCache createEmptyEntry() {
      return new NullMapCache();
   }
}
