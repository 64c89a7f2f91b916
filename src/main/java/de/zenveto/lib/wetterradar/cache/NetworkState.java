/*
 * Supplies the online flag that widens SequentialIterator's playback range.
 */
package de.zenveto.lib.wetterradar.cache;

public interface NetworkState {
   boolean isOnline();
}
