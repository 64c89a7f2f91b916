/*
 * Turns a radar config into the lists and settings CacheModel.updateData expects. The sequential
 * list combines current images with the trailing forecast images, the static list is the extra
 * images reversed, and each choreography is derived from the base and region of its list's first
 * image. Frames get their premium flag set before the model sees them.
 */
package de.zenveto.lib.wetterradar.cache;

import de.zenveto.lib.wetterradar.data.Base;
import de.zenveto.lib.wetterradar.data.Config;
import de.zenveto.lib.wetterradar.data.RadarImage;
import de.zenveto.lib.wetterradar.data.Region;
import de.zenveto.lib.wetterradar.data.TileSizes;
import de.zenveto.lib.wetterradar.data.Zoom;
import de.zenveto.lib.wetterradar.render.RadarFrame;
import de.zenveto.lib.wetterradar.render.RadarFrameFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CacheUpdater {
   private final RadarFrameFactory sourceFactory;
   private final CacheModel cacheModel;

   public CacheUpdater(CacheModel cache, RadarFrameFactory sourceFactory) {
      this.cacheModel = cache;
      this.sourceFactory = sourceFactory;
   }

   /**
    * A null config is ignored and the model keeps its previous data.
    */
   public void feedCache(Config config, boolean offer, boolean useTimeSetting) {
      if (config != null) {
         this.markFrames(config, useTimeSetting);
         this.cacheModel.updateData(
                 config.getImages(),
                 this.getVisibleFrames(config),
                 this.getReversedFrames(config),
                 config.getAnimation().getCountFrames(),
                 useTimeSetting,
                 config.getAnimation().getAnimSpeed(),
                 config.getAnimation().getAnimSleep(),
                 this.buildCurrentChoreography(config),
                 this.buildChoreography(config),
                 offer);
      }
   }

   /**
    * Gets the secondary extra layer choreography.
    * @param config The radar config
    * @return The extra layer choreography
    */
   private RadarFrame buildChoreography(Config config) {
      List<RadarImage> images = config.getExtraImages();
      Zoom zoom = images.isEmpty() ? null : this.getLayerOf(images.get(0), config);
      Region region = images.isEmpty() ? null : this.getLayerStyle(images.get(0), config);
      TileSizes footer = config.getFooter();
      // No footer means opacity 0, which selects the frame without opacity in makeChoreography.
      int defaultOpacity = footer == null ? 0 : footer.getDef();
      return this.makeChoreography(zoom, region, defaultOpacity);
   }

   /**
    * Gets the extra images in reverse order.
    * @param config The radar config
    * @return The reversed extra images
    */
   private List<RadarImage> getReversedFrames(Config config) {
      ArrayList<RadarImage> extraList = new ArrayList<>(config.getExtraImages());
      Collections.reverse(extraList);
      return extraList;
   }

   /**
    * The double negation leaves every frame's premium flag equal to useLegacyPremium, e.g. true
    * ends in setPremium(true).
    */
   private void markFrames(Config config, boolean useLegacyPremium) {
      boolean premium = !useLegacyPremium;
      this.setFrameFlags(config.getImages(), premium);
      this.setFrameFlags(config.getForecastImages(), premium);
   }

   private void setFrameFlags(List<RadarImage> frames, boolean legacy) {
      for (RadarImage frame : frames) {
          frame.setPremium(!legacy);
      }
   }

   /**
    * Same derivation as buildChoreography but from the current images, giving the primary
    * choreography.
    */
   private RadarFrame buildCurrentChoreography(Config config) {
      List<RadarImage> images = config.getImages();
      Zoom zoom = images.isEmpty() ? null : this.getLayerOf(images.get(0), config);
      Region region = images.isEmpty() ? null : this.getLayerStyle(images.get(0), config);
      TileSizes footer = config.getFooter();
      int defaultOpacity = footer == null ? 0 : footer.getDef();
      return this.makeChoreography(zoom, region, defaultOpacity);
   }

   /**
    * An empty image list (null zoom) gives the factory's default frame; otherwise opacity 0 builds
    * without opacity and any other value is passed on.
    */
   private RadarFrame makeChoreography(Zoom zoom, Region region, int defaultOpacity) {
      return zoom == null
              ? this.sourceFactory.buildDefaultFrame()
              : defaultOpacity == 0
              ? this.sourceFactory.buildFrame(zoom, region)
              : this.sourceFactory.buildFrameWithOpacity(zoom, region, defaultOpacity);
   }

   /**
    * Keeps the last countProgFrames forecast images. Example: 10 forecasts and a count of 4 give
    * subList(6, 10); a count above 10 clamps the start to 0. The result is a view of the config's
    * list, whose elements SequentialIterator copies into its own.
    */
   private List<RadarImage> getVisibleFrames(Config config) {
      List<RadarImage> frames = config.getForecastImages();
      int visibleCount = config.getAnimation().getCountProgFrames();
      int fromIndex = frames.size();
      fromIndex = Math.max(0, fromIndex - visibleCount);
      int toIndex = frames.size();
      return frames.subList(fromIndex, toIndex);
   }

   /**
    * Looks the image's base up in config; getLayerStyle resolves that base's region name the same
    * way.
    */
   private Zoom getLayerOf(RadarImage image, Config config) {
      Base layer = this.getRadarLayer(image, config);
      return layer.getZoom();
   }

   private Base getRadarLayer(RadarImage image, Config config) {
      return config.findBase(image.getBase());
   }

   private Region getLayerStyle(RadarImage image, Config config) {
      Base base = this.getRadarLayer(image, config);
      String regionName = base.getRegion();
      return config.findRegion(regionName);
   }
}
