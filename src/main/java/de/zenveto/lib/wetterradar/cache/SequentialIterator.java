/*
 * Plays through one combined list: transition frames first, then source frames from listStart on,
 * filtered by 15-minute timestamp alignment when that step is set. updateFrames rebuilds the list
 * and re-seats the cursor; advance moves it down by index through aligned frames between a
 * backward and a forward limit, wrapping to the forward limit. The online flag decides whether
 * frames before listStart take part in playback and getFrames. The delay is slow at index 0 or the
 * latest frame and fast elsewhere.
 */
package de.zenveto.lib.wetterradar.cache;

import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.lib.wetterradar.data.RadarImage;
import de.zenveto.utils.LogCategory;

import java.util.ArrayList;
import java.util.List;

public final class SequentialIterator implements FrameIterator {
   private final NetworkState networkCheck;
   private final String name;
   private int currentIndex;
   /**
    * Index of the first source frame; lower indices hold transition frames.
    */
   private int listStart;
   private int forwardCount;
   private int backwardCount;
   private volatile boolean running;
   /**
    * Last transition index, 0 when there are none.
    */
   private int lastIndex;
   private long lastTime;
   private long firstTime;
   /**
    * 900000 ms filters frames by alignment; 300000 ms accepts every frame.
    */
   private int stepInterval;
   private boolean aligned;
   private int size;
   private final List<RadarImage> frames;
   private int fastDelay;
   private int slowDelay;

   public SequentialIterator(NetworkState networkCheck) {
      this.name = "Iterator";
      this.currentIndex = 0;
      this.forwardCount = 5;
      this.backwardCount = 4;
      this.running = false;
      this.lastIndex = 0;
      this.stepInterval = 900000;
      this.size = 0;
      this.frames = new ArrayList<>();
      this.fastDelay = 800;
      this.slowDelay = 3000;
      this.networkCheck = networkCheck;
   }

   public SequentialIterator(AppPreferences settings) {
      this((NetworkState)(new NetworkCheck(settings)));
   }

   public synchronized void setRunning(boolean running) {
      this.running = running;
   }

   public synchronized void setFrameRate(int rate) {
      if (rate == 3) {
         this.stepInterval = 900000;
      } else if (rate == 1) {
         this.stepInterval = 300000;
      }

   }

   /**
    * Current frame and start position are read before the list is replaced, so both refer to the
    * old layout. Returns the new index, or -1 with the index unchanged for an empty list.
    */
   public synchronized int updateFrames(List<RadarImage> sourceFrames, List<RadarImage> targetFrames, int forwardCount) {
      RadarImage current = this.getCurrent();
      boolean isNonZero = this.currentIndex == this.listStart || this.currentIndex == this.findFirstValid();
      this.forwardCount = forwardCount;
      this.frames.clear();
      this.frames.addAll(targetFrames);
      this.lastIndex = Math.max(this.frames.size() - 1, 0);
      this.frames.addAll(sourceFrames);
      this.size = frames.size();
      this.listStart = this.size - sourceFrames.size();
      if (this.size == 0) {
         return -1;
      } else {
         this.firstTime = this.frames.get(this.listStart).getTimeMillis();
         this.lastTime = this.frames.get(this.lastIndex).getTimeMillis();
         this.aligned = this.isAligned();
         // A cursor at the start follows the new start; otherwise the frame is found again and
         // capped at the forward limit, and an unknown frame keeps its index only if still
         // aligned.
         if (isNonZero) {
            this.currentIndex = this.running ? this.findFirstValid() : this.listStart;
         } else {
            int foundIndex = this.frames.indexOf(current);
            if (foundIndex >= 0) {
               this.currentIndex = foundIndex;
               int forward = this.findForwardLimit();
               if (this.currentIndex > forward) {
                  this.currentIndex = forward;
               }
            } else if (!this.isAlignedAt(this.currentIndex)) {
               this.currentIndex = this.listStart;
            }
         }
         return this.currentIndex;
      }
   }

   /**
    * Example: firstTime 12:00 and lastTime 11:30 differ by 1800000 ms, a multiple of 900000, so no
    * search runs.
    */
   private boolean isAligned() {
      boolean found;
      // First check if the first and the last timestamp share the 15-minute grid
      if ((this.firstTime - this.lastTime) % 900000L == 0){
         found = true;
      } else {
         //use search loop to find any alignment point
         found = false;
         try {
            for (int i = lastIndex; i >= 0; i--) {
               RadarImage currentFrame = frames.get(i);
               long currentTimeMillis = currentFrame.getTimeMillis();
               long offsetInMillis = this.firstTime - currentTimeMillis;
               long currentModulo = offsetInMillis % 900000L;
               if(currentModulo == 0){
                  return true;
               }
            }
            return false;
         } catch(Exception e){
         }
      }
      return found;
   }

   private synchronized int findFirstValid() {
      try {
         int output = this.listStart;
         for (int i = this.listStart; i < this.size; i++) {
            if (this.isAlignedAt(i)) {
               output = i;
               break;
            }
         }
         return output;
      } catch (Exception ex) {
         return this.listStart;
      }
   }

   /**
    * Stops at the forwardCount-th aligned index from listStart up; fewer give the last aligned
    * one, none give listStart. Example: forwardCount 5 with a 5-minute step gives listStart + 4.
    */
   private int findForwardLimit() {
      int limit = this.listStart;
      try {
         int validCount = 0;
         for (int i = this.listStart; i < this.size; i++) {
            if (this.isAlignedAt(i)) {
               validCount++;
               limit = i;
            }
            if (validCount >= this.forwardCount) {
               break;
            }
         }
      } catch (Exception e) {
      }
      return limit;
   }

   /**
    * Same scan downward from lastIndex, stopping at the backwardCount-th aligned frame.
    */
   private int findBackwardLimit() {
      int limit = this.lastIndex;
      try {
         int validCount = 0;
         for (int i = this.lastIndex; i >= 0; i--) {
            if (this.isAlignedAt(i)) {
               validCount++;
               limit = i;
            }
            if (validCount >= this.backwardCount) {
               break;
            }
         }
      } catch (Exception e) {
      }
      return limit;
   }

   @Override
   public synchronized void advance() {
      // Stopped or empty playback snaps back to listStart.
      if (this.running && !this.frames.isEmpty())
         this.advanceToValid();
      else
         this.resetToStart();
   }

   private void resetToStart() {
      this.currentIndex = this.listStart;
   }

   /**
    * Steps down one index at a time until it lands on an aligned frame. The loop ends there, or
    * after as many steps as there are frames.
    */
   public void advanceToValid() {
      int right = this.findForwardLimit();
      int left = this.findBackwardLimit();
      int tries = this.size;
      do {
         // Offline the lower bound is listStart. Example: listStart 3, right 7, index 3: index 2
         // is below the bound, so it wraps to 7.
         this.currentIndex = clampIndex(this.currentIndex, this.networkCheck.isOnline() ? left : this.listStart, right);
      } while (!this.isAlignedAt(this.currentIndex) && --tries > 0);
   }

   @Override
   public synchronized void setIndex(int index) {
      this.currentIndex = index;
   }

   /**
    * Starts after image (at 0 when indexOf gives -1) and moves up to the next aligned index, never
    * past the forward limit.
    */
   @Override
   public RadarImage getNext(RadarImage image) {
      int foundIndex = this.indexOf(image); //Index of the given frame
      int nextValid = this.findForwardLimit(); //Last frame allowed going forward

      // Finds the next aligned index after the given frame
      do {
         foundIndex++;
      } while (foundIndex < nextValid && !this.isAlignedAt(foundIndex));

      int toReturn = foundIndex > nextValid ? nextValid : foundIndex; //capped at the forward limit
      return this.frames.get(toReturn);
   }

   /**
    * Java's remainder keeps the dividend's sign, so gaps on either side match when they span whole
    * steps. Example: reference 12:00, 11:45 is aligned, 11:50 is not. An index outside the list
    * counts as not aligned.
    */
   private boolean isAlignedAt(int index) {
      boolean result;

      try {
         result = true;
         final RadarImage frame = this.frames.get(index);

         long time_stamp = frame.getTimeMillis();

         // Only the 15-minute interval filters frames
         if (stepInterval == 900000) {
            // Without transition frames, or when firstTime lines up with them, the first source
            // frame is the reference; otherwise the last transition frame.
            if (this.aligned || listStart == 0) {
               result = (this.firstTime - time_stamp) % this.stepInterval == 0L;
            } else {
               result = (this.lastTime - time_stamp) % this.stepInterval == 0L;
            }
         }
      } catch (Exception e) {
         result = false;
      }

      return result;
   }

   // Steps back one frame, wrapping to the upper bound
   private static int clampIndex(int oldIndex, int minAcceptable, int maxAcceptable) {
      // Example: clampIndex(5, 2, 7) is 4, clampIndex(2, 2, 7) is 7.
      int toReturn = oldIndex - 1 >= minAcceptable && oldIndex - 1 <= maxAcceptable ? oldIndex - 1 : maxAcceptable;
      return toReturn;
   }



   @Override
   public synchronized RadarImage getCurrent() {
      // An index at or past the end yields null.
      return this.frames.size() <= this.currentIndex ? null : this.frames.get(this.currentIndex);
   }

   @Override
   public synchronized List<RadarImage> getFrames() { //Valid frames from the forward limit back to the start
      List<RadarImage> resultList = null;
      if(!this.isEmpty()) {
         List<RadarImage> validFrames = new ArrayList<>();
         try {
            int currentIndex = networkCheck.isOnline() ? 0 : listStart;

            for (int i = findForwardLimit(); i >= currentIndex; i--) {
               if (isAlignedAt(i)) validFrames.add(frames.get(i));
            }
            resultList = validFrames;
         } catch (Exception e) {
            LogCategory.TEST.error(name, "invalid loop Images", e);
         }
      }
      return resultList;
   }

   @Override
   public synchronized int indexOf(RadarImage frame) {
      return this.frames.indexOf(frame);
   }

   public synchronized int getDelay() {
      // Example: with delays 800 and 3000, index 0 or the first aligned source frame waits 3000
      // ms, others 800 ms.
      return this.isAtLatest() || this.isAtStart() ? this.getSlowDelay() : this.getFastDelay();
   }

   private boolean isAtStart() {
      return this.currentIndex == 0;
   }

   /**
    * True for an empty list; false in the transition part or off the first aligned source frame.
    */
   private boolean isAtLatest() {
      boolean result = true;
      if (!frames.isEmpty()) {
         if (currentIndex < listStart) {
            result = false;
         } else if (currentIndex != findFirstValid()) {
            result = false;
         }
      }
      return result;
   }

   @Override
   public synchronized boolean isEmpty() {
      return this.frames.isEmpty();
   }

   public boolean isValidFrame(RadarImage image) {
      int index = this.frames.indexOf(image);
      // Frames missing from the list are invalid; present ones count only when aligned.
      return index < 0 ? false : this.isAlignedAt(index);
   }

   public void setFastDelay(int fastDelay) {
      // Zero or negative values fall back to 800 ms; setSlowDelay does the same with 3000 ms.
      this.fastDelay = fastDelay <= 0 ? 800 : fastDelay;
   }

   private int getFastDelay() {
      return this.fastDelay;
   }

   public void setSlowDelay(int slowDelay) {
      this.slowDelay = slowDelay <= 0 ? 3000 : slowDelay;
   }

   private int getSlowDelay() {
      return this.slowDelay;
   }
}
