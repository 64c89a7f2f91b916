/*
 * Aggregates a parsed configuration: a timestamp, application, animation, options and footer as
 * single values, plus ordered lists of meteo entries, three groups of radar images, bases and
 * regions. Most mutators are package-private, so only code in this package can fill it, while
 * public getters hand out most lists as unmodifiable views. Lookups by id scan a list and return a
 * new empty object instead of null when nothing matches. equals and hashCode cover all eleven
 * fields, with lists compared element by element in order.
 */
package de.zenveto.lib.wetterradar.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Config
{
    private TimeStamp timeStamp;
    /**
     * The lists are final and created here, so the adders never meet null, and each list keeps
     * insertion order.
     */
    private final List<Meteo> meteoConfig = new ArrayList<>();
    private final List<RadarImage> images = new ArrayList<>();
    private final List<RadarImage> forecastImages = new ArrayList<>();
    private final List<RadarImage> extraImages = new ArrayList<>();
    private Application application;
    private final List<Base> bases = new ArrayList<>();
    private final List<Region> regions = new ArrayList<>();
    private Animation animation;
    /**
     * options stays null until setOptions runs or getOptions is first called.
     */
    private FreeInfo options;
    private TileSizes footer;
    
    public TimeStamp getTimeStamp()
    {
        return timeStamp;
    }

    void setTimeStamp(TimeStamp timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    void addMeteoConfig(Meteo m) {
        meteoConfig.add(m);
    }

    /**
     * The returned view is read-only but live, so later addMeteoConfig calls show through it.
     */
    public List<Meteo> getMeteoConfig() {
        return Collections.unmodifiableList(meteoConfig);
    }

    void addImage(RadarImage image) {
        images.add(image);
    }

    void addForecastImage(RadarImage image) {
        forecastImages.add(image);
    }
    
    void addExtraImage(RadarImage image) {
        extraImages.add(image);
    }

    public List<RadarImage> getImages() {
        return Collections.unmodifiableList(images);
    }

    public List<RadarImage> getForecastImages() {
        return Collections.unmodifiableList(forecastImages);
    }
    
    public List<RadarImage> getExtraImages() {
        return extraImages;
    }

    void setApplication(Application app) {
        application = app;
    }

    public List<Base> getBases() {
        return Collections.unmodifiableList(bases);
    }

    void addBase(Base base) {
        bases.add(base);
    }

    /**
     * The scan calls getId on each stored base until one equals the argument, so with duplicate
     * ids the first one added wins; a miss returns a fresh Base whose fields are all null rather
     * than null.
     */
    public Base findBase(String id) {
        for (Base b : getBases()) {
            if (b.getId().equals(id))
                return b;
        }

        return new Base();
    }

    public List<Region> getRegions() {
        return Collections.unmodifiableList(regions);
    }

    /**
     * Same first-match scan as findBase, returning a new Region when no id matches.
     */
    public Region findRegion(String id) {
        for (Region r : getRegions()) {
            if (r.getId().equals(id))
                return r;
        }

        return new Region();
    }

    void addRegion(Region r) {
        regions.add(r);
    }

    /**
     * The text leaves out extraImages, options and footer.
     */
    @Override
    public String toString() {
        return "Config" + " [" +
                "mApplication=" + application + ", " +
                "mTimeStamp=" + timeStamp + ", " +
                "mAnimation=" + animation + ", " +
                "mMeteoConfig=" + meteoConfig + ", " +
                "mImages=" + images + ", " +
                "mForecastImages=" + forecastImages + ", " +
                "mBases=" + bases + ", " +
                "mRegions=" + regions +
                "]"
                ;
    }
    
    public Animation getAnimation()
    {
        return animation;
    }
    
    public void setAnimation(Animation animation)
    {
        this.animation = animation;
    }

    /**
     * The default is kept in options, so later calls return that same instance until setOptions
     * replaces it, and from the first call on it counts in equals and hashCode.
     */
    public FreeInfo getOptions()
    {
        // lazily create default options with timer "0"
        if (options == null) {
        	options = new FreeInfo();
        	options.setTimer("0");
        }
    	
    	return options;
    }
    
    void setOptions(FreeInfo options_)
    {
    	options = options_;
    }
    
    public TileSizes getFooter()
    {
        return footer;
    }

    void setFooter(TileSizes footer)
    {
        this.footer = footer;
    }
    
    /**
     * Combines the eleven fields with the multiply-by-31 scheme; each list's hash depends on
     * element order and on each element's hashCode.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((animation == null) ? 0 : animation.hashCode());
        result = prime * result + ((application == null) ? 0 : application.hashCode());
        result = prime * result + ((regions == null) ? 0 : regions.hashCode());
        result = prime * result + ((bases == null) ? 0 : bases.hashCode());
        result = prime * result + ((forecastImages == null) ? 0 : forecastImages.hashCode());
        result = prime * result + ((options == null) ? 0 : options.hashCode());
        result = prime * result + ((images == null) ? 0 : images.hashCode());
        result = prime * result + ((extraImages == null) ? 0 : extraImages.hashCode());
        result = prime * result + ((meteoConfig == null) ? 0 : meteoConfig.hashCode());
        result = prime * result + ((timeStamp == null) ? 0 : timeStamp.hashCode());
        result = prime * result + ((footer == null) ? 0 : footer.hashCode());
        return result;
    }

    /**
     * Checks the same eleven fields as hashCode, in a different order that does not change the
     * result; lists must hold equal elements in the same order.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        Config c2 = (Config)o;
        if (animation == null) {
            if (c2.animation != null) {
                return false;
            }
        }
        else if (!animation.equals(c2.animation)) {
            return false;
        }
        if (application == null) {
            if (c2.application != null) {
                return false;
            }
        }
        else if (!application.equals(c2.application)) {
            return false;
        }
        if (regions == null) {
            if (c2.regions != null) {
                return false;
            }
        }
        else if (!regions.equals(c2.regions)) {
            return false;
        }
        if (bases == null) {
            if (c2.bases != null) {
                return false;
            }
        }
        else if (!bases.equals(c2.bases)) {
            return false;
        }
        if (forecastImages == null) {
            if (c2.forecastImages != null) {
                return false;
            }
        }
        else if (!forecastImages.equals(c2.forecastImages)) {
            return false;
        }
        if (options == null) {
            if (c2.options != null) {
                return false;
            }
        }
        else if (!options.equals(c2.options)) {
            return false;
        }
        if (footer == null) {
            if (c2.footer != null) {
                return false;
            }
        }
        else if (!footer.equals(c2.footer)) {
            return false;
        }
        if (images == null) {
            if (c2.images != null) {
                return false;
            }
        }
        else if (!images.equals(c2.images)) {
            return false;
        }
        if (extraImages == null) {
            if (c2.extraImages != null) {
                return false;
            }
        }
        else if (!extraImages.equals(c2.extraImages)) {
            return false;
        }
        if (meteoConfig == null) {
            if (c2.meteoConfig != null) {
                return false;
            }
        }
        else if (!meteoConfig.equals(c2.meteoConfig)) {
            return false;
        }
        if (timeStamp == null) {
            if (c2.timeStamp != null) {
                return false;
            }
        }
        else if (!timeStamp.equals(c2.timeStamp)) {
            return false;
        }
        return true;
    }
}
