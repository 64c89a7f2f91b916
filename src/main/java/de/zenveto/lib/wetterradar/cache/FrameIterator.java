/*
 * Cursor over an ordered frame list with a per-position delay; CacheModel switches between
 * sequential and static implementations.
 */
package de.zenveto.lib.wetterradar.cache;

import de.zenveto.lib.wetterradar.data.RadarImage;

import java.util.List;

public interface FrameIterator {
   RadarImage getCurrent();

   void advance();

   boolean isEmpty();

   void setIndex(int index);

   int indexOf(RadarImage frame);

   RadarImage getNext(RadarImage frame);

   List<RadarImage> getFrames();

   int getDelay();
}
