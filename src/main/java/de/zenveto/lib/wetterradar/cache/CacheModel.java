/*
 * Keeps cached radar entries per frame and decides which one the callback receives next.
 * CacheUpdater feeds frame lists into a sequential and a static iterator; setStaticMode picks
 * which is active together with the primary or secondary choreography. Every offer request becomes
 * the single pending message of CacheHandler, which prunes entries invalid for the mode, moves the
 * iterator and hands over the current entry. setLoader has to run before entries are created,
 * since each new entry takes the loader and executor held at that moment.
 */
package de.zenveto.lib.wetterradar.cache;

import android.os.Handler;
import android.os.Message;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.api.RadarApi;
import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.lib.wetterradar.data.RadarImage;
import de.zenveto.lib.wetterradar.render.RadarFrame;
import de.zenveto.lib.wetterradar.render.RadarRenderer;
import de.zenveto.lib.wetterradar.render.RendererMode;
import de.zenveto.utils.LogCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public final class CacheModel {
   /**
    * Read by CacheHandler; while null no entry is offered.
    */
   CacheCallback callback;
   private CacheListener refreshListener;

   private final AppState radarContext;
   private final AppPreferences weatherSource;
   private final SequentialIterator sequentialIterator;
   private final StaticIterator staticIterator;
   FrameIterator activeIterator;
   private volatile boolean staticMode;
   /**
    * Filled lazily by CacheHandler and trimmed by pruneEntries, which keeps entries in use.
    */
   final HashMap<RadarImage, RadarCache> cacheEntries = new HashMap<>();
   /**
    * Shared entry used when the active iterator has no current frame.
    */
   static final RadarCache emptyCache = CacheFactory.createEmptyEntry();
   private final Handler handler;
   volatile boolean autoAdvance;
   /**
    * Choreography of the active mode; offers are abandoned while it is null.
    */
   RadarFrame activeChoreography;
   private boolean useTimeSetting;
   private RadarFrame primaryChoreography;
   private RadarFrame secondaryChoreography;
   private RadarApi loader;
   private Executor executor;

   public CacheModel(AppState cacheContext, AppPreferences preferenceSource, RadarFrame choreography) {
      this.radarContext = cacheContext;
      this.weatherSource = preferenceSource;
      this.sequentialIterator = new SequentialIterator(preferenceSource);
      this.staticIterator = new StaticIterator();
      this.activeIterator = this.sequentialIterator;
      this.activeChoreography = choreography;
      this.handler = new CacheHandler(this);
   }

   /**
    * Queues a non-immediate offer: the current entry is offered first, and the iterator advances
    * only if that entry is in use.
    */
   public void setCallback(CacheCallback callback) {
      this.callback = callback;
      if (this.callback != null) {
         this.offerData(false);
      }

   }

   public void setRefreshListener(CacheListener listener) {
      this.refreshListener = listener;
   }

   public void resetIndex() {
      this.staticIterator.resetIndex();
   }

   public void setLoader(RadarApi loader, Executor preloadExecutor) {
      this.loader = loader;
      this.executor = preloadExecutor;
   }

   /**
    * Replaces both iterators' lists and delays, then queues an offer at the index the active
    * iterator kept, e.g. the new position of the current frame, capped at the forward limit. An
    * empty sequential list yields -1.
    */
   public synchronized void updateData(List<RadarImage> sourceList, List<RadarImage> transitionList,
                                       List<RadarImage> staticList, int transitionLength,
                                       boolean useTimeSetting, int fastDelay, int slowDelay,
                                       RadarFrame primaryChoreography, RadarFrame secondaryChoreography,
                                       boolean offerAll) {
      this.useTimeSetting = useTimeSetting;
      this.primaryChoreography = primaryChoreography;
      this.secondaryChoreography = secondaryChoreography;
      // Set before sendOffer, which abandons the request while no choreography is active.
      this.activeChoreography = this.staticMode ? this.secondaryChoreography : this.primaryChoreography;
      int sequentialIndex = this.sequentialIterator.updateFrames(sourceList, transitionList, transitionLength);
      this.sequentialIterator.setFastDelay(fastDelay);
      this.sequentialIterator.setSlowDelay(slowDelay);
      int staticIndex = this.staticIterator.setFrames(staticList);
      this.notifyRefresh();
      this.sendOffer(offerAll, this.staticMode ? staticIndex : sequentialIndex);
   }

   public synchronized void clearData() {
      // With empty lists updateFrames returns -1; the advance queued below then resets the
      // sequential index to 0 and the callback can receive the empty entry.
      this.sequentialIterator.updateFrames(Collections.emptyList(), Collections.emptyList(), 1);
      this.staticIterator.setFrames(Collections.emptyList());
      this.offerData(true);
   }

   /**
    * -99 makes CacheHandler advance the active iterator instead of jumping to an index.
    */
   private void offerData(boolean forceBitmapReload) {
      this.sendOffer(forceBitmapReload, -99);
   }

   private void sendOffer(boolean immediate, int dataSource) {
      if (this.activeChoreography == null) {
         LogCategory.CACHE.warn("CacheModel", "Was asked to offer data without choreography! abandoning...");
      } else {
         // Removes every queued offer, including scheduled advances, so only this request remains.
         this.handler.removeMessages(1);
         this.handler.sendMessage(Message.obtain(this.handler, 1, immediate?1:0, dataSource));
      }
   }

   private void sendOfferDelayed(boolean flag, int dataSource) {
      if (this.activeChoreography == null) {
         LogCategory.CACHE.warn("CacheModel", "Was asked to offer data without choreography! abandoning...");
      } else {
         this.handler.removeMessages(1);
         this.handler.sendMessageDelayed(Message.obtain(this.handler, 1, flag?1:0, dataSource), 1000L);
      }
   }

   /**
    * Always builds a new entry and overwrites any mapping for frame; CacheHandler checks the map
    * first.
    */
   RadarCache getOrCreateEntry(RadarImage frame, RadarFrame choreography) {
      RadarCache cache = CacheFactory.createEntry(frame, this.loader, this.executor, choreography, this.radarContext);
      this.cacheEntries.put(frame, cache);
      return cache;
   }

   private void removeEntry(RadarImage frame) {
      LogCategory.CACHE.debug("CacheModel", "start removing Cache data for: " + frame.getId());
      RadarCache cache = this.cacheEntries.get(frame);
      if (cache != null) {
         if (cache.isInUse()) {
            LogCategory.CACHE.warn("CacheModel", "blocked attempt to delete cache in use! " + cache);
         } else {
            this.cacheEntries.remove(frame);
            cache.release();
         }
      }
   }

   final void pruneEntries() {
      // A copy of the keys, because removeEntry changes the map during the loop.
      List<RadarImage> frameKeys = new ArrayList<>(this.cacheEntries.keySet());
      for (RadarImage frame : frameKeys){
         boolean staticModeAndValid = staticMode && staticIterator.containsFrame(frame);
         boolean sequentialModeAndValid = !staticMode && sequentialIterator.isValidFrame(frame);

         if (!sequentialModeAndValid && !staticModeAndValid) {
            removeEntry(frame);
         }
      }
   }

   private boolean canOfferEntry(RadarImage image) {
      RadarCache cache = this.cacheEntries.get(image);
      if (cache == null || this.callback == null) {
         return false;
      } else {
         // Asks the attached callback's renderer whether it accepts the entry.
         RadarRenderer renderer = this.callback.getRenderer();
         return renderer.onTouch(cache);
      }
   }

   private void notifyRefresh() {
      if (this.refreshListener != null && !this.activeIterator.isEmpty()) {
         this.refreshListener.onRefresh();
      }

   }

   public void setRefreshPeriod(RendererMode frequency) {
      if (frequency != null) {
         // Without the time setting the rate is 3, which SequentialIterator maps to a 15-minute
         // step; 1 means 5 minutes.
         this.sequentialIterator.setFrameRate(this.useTimeSetting ? this.weatherSource.getZoomFactor(frequency.getId()) : 3);
         this.notifyRefresh();
      }
   }

   public void setAutoAdvance(boolean autoAdvance) {
      this.autoAdvance = autoAdvance;
      this.sequentialIterator.setRunning(this.autoAdvance);
      this.staticIterator.setAutoAdvance(this.autoAdvance);
      // The immediate offer advances a running sequential iterator, or resets a stopped one to its
      // list start.
      this.offerData(true);
   }

   public void setStaticMode(boolean mode) {
      this.staticMode = mode;
      // Leaving static mode puts the static list back at index 0 for its next use.
      if (!this.staticMode) {
         this.resetIndex();
      }

      this.activeIterator = this.staticMode ? this.staticIterator : this.sequentialIterator;
      this.activeChoreography = this.staticMode ? this.secondaryChoreography : this.primaryChoreography;
      this.notifyRefresh();
      this.offerData(true);
   }

   public List<RadarImage> getFrames() {
      return this.activeIterator.getFrames();
   }

   public void requestLoad(RadarImage image, CacheMode mode) {
      // Example: MAP_CACHE with an image the renderer rejects does nothing; the delayed mode then
      // offers after one second; ALL_SOURCES or an accepted image offers at once.
      if (mode != CacheMode.MAP_CACHE || this.canOfferEntry(image)) {
         if (mode == CacheMode.MAP_CACHE_ALL_SOURCES_DELAYED && !this.canOfferEntry(image)) {
            this.handler.removeMessages(1);
            int index = this.activeIterator.indexOf(image);
            // An image missing from the active list queues nothing, though queued offers are
            // already gone.
            if (index > -1) {
               this.sendOfferDelayed(true, index);
            }
         } else {
            this.handler.removeMessages(1);
            int index = this.activeIterator.indexOf(image);
            if (index > -1) {
               this.sendOffer(true, index);
            }
         }

      }
   }

   public RadarFrame getActiveChoreography() {
      // Returns the primary choreography whenever set, also in static mode.
      return this.primaryChoreography != null ? this.primaryChoreography : this.activeChoreography;
   }

   public RadarImage getCurrentFrame() {
      return this.activeIterator.getCurrent();
   }

   public RadarImage getNextFrame(RadarImage frame) {
      return this.activeIterator.getNext(frame);
   }
}
