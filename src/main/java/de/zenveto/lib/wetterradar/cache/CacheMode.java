/*
 * Selects how CacheModel.requestLoad gates or delays an offer.
 */
package de.zenveto.lib.wetterradar.cache;

public enum CacheMode {
   MAP_CACHE,
   MAP_CACHE_ALL_SOURCES_DELAYED,
   ALL_SOURCES
}
