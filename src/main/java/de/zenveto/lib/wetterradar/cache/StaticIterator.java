/*
 * Cycles through a fixed frame list by index, wrapping to the start, and advances only when
 * auto-advance is on.
 */
package de.zenveto.lib.wetterradar.cache;

import de.zenveto.lib.wetterradar.data.RadarImage;

import java.util.ArrayList;
import java.util.List;

public final class StaticIterator implements FrameIterator {
   private int index = 0;
   List<RadarImage> frames = new ArrayList<>();
   private boolean autoAdvance;

   public StaticIterator() {
   }

   /**
    * Keeps the current frame's position when it survives the replacement, else restarts at 0; the
    * list is copied so later changes to the argument do not affect it.
    */
   public synchronized int setFrames(List<RadarImage> frames) {
      int newIndex = 0;
      if (!this.frames.isEmpty()) {
         RadarImage currentFrame = this.getCurrent();
         this.frames = new ArrayList<>(frames);
         newIndex = this.frames.indexOf(currentFrame);
         newIndex = newIndex < 0 ? 0 : newIndex;
      } else {
         this.frames = new ArrayList<>(frames);
      }
      return newIndex;
   }

   public synchronized void setAutoAdvance(boolean autoAdvance) {
      this.autoAdvance = autoAdvance;
   }

   public synchronized void resetIndex() {
      this.index = 0;
   }

   public synchronized void advance() {
      if (this.autoAdvance && !this.frames.isEmpty()) {
         this.index = (this.index + 1) % this.frames.size();
      }
   }

   public synchronized void setIndex(int index) {
      this.index = index;
   }

   public synchronized RadarImage getCurrent() {
      List<RadarImage> frames = this.frames;
      // An index that no longer fits the list is reset to 0 as a side effect of reading.
      if (this.index >= frames.size()) {
         this.index = 0;
      }

      return frames.isEmpty() ? null : frames.get(this.index);
   }

   public synchronized int indexOf(RadarImage frame) {
      return this.frames.indexOf(frame);
   }

   public synchronized List<RadarImage> getFrames() {
      // Returns a shallow copy, so callers cannot change the iterator's list.
      return (ArrayList)((ArrayList)this.frames).clone();
   }

   public synchronized int getDelay() {
      // The last frame waits 3000 ms, every other 800 ms.
      return this.index == this.frames.size() - 1 ? 3000 : 800;
   }

   public synchronized boolean isEmpty() {
      return this.frames.isEmpty();
   }

   public boolean containsFrame(RadarImage image) {
      return this.frames.contains(image);
   }

   public RadarImage getNext(RadarImage image) {
      // Unknown images give index 0; the last frame wraps to the first.
      int foundIndex = this.indexOf(image) + 1;
      List<RadarImage> frames = this.frames;
      return frames.get(foundIndex < frames.size() ? foundIndex : 0);
   }
}
