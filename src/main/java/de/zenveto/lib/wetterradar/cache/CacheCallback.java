/*
 * Receives cache entries offered for display and exposes the renderer asked whether it accepts an
 * entry.
 */
package de.zenveto.lib.wetterradar.cache;

import de.zenveto.lib.wetterradar.render.RadarFrame;
import de.zenveto.lib.wetterradar.render.RadarRenderer;

public interface CacheCallback {
   RadarRenderer getRenderer();

   void onEntryReady(RadarCache cache, RadarFrame choreography);
}
