/*
 * Reports online as the preferences' forecast-enabled flag, which decides whether frames before
 * listStart join sequential playback.
 */
package de.zenveto.lib.wetterradar.cache;

import de.zenveto.lib.wetterradar.config.AppPreferences;

final class NetworkCheck implements NetworkState {
   private final AppPreferences networkMonitor;

   public NetworkCheck(AppPreferences networkMonitor) {
      this.networkMonitor = networkMonitor;
   }

   public boolean isOnline() {
      return this.networkMonitor.isForecastEnabled();
   }
}
