/*
 * Common release and loaded-state contract for cache entries and layers.
 */
package de.zenveto.lib.wetterradar.cache;

public interface CacheResource {
   void release();

   boolean isLoaded();
}
