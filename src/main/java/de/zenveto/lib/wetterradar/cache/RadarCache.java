/*
 * Cache entry for one radar frame, keyed by string, with usage, readiness and per-key layers.
 */
package de.zenveto.lib.wetterradar.cache;

import de.zenveto.lib.wetterradar.data.RadarImage;

public interface RadarCache extends CacheResource {
   boolean isEmpty();

   String getKey();

   void setActive(boolean active);

   boolean isInUse();

   RadarImage getSourceFrame();

   boolean isReady();

   RadarLayer getLayer(String key);
}
