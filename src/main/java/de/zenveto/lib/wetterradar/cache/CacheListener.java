/*
 * Notified when the active frame list changes and is non-empty.
 */
package de.zenveto.lib.wetterradar.cache;

public interface CacheListener {
   void onRefresh();
}
