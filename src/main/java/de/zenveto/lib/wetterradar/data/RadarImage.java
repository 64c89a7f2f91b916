/*
 * Describes one radar image entry parsed from SAX attributes: a base, an id that encodes a GMT
 * timestamp, and a composite version. Whether the image came from a forecast or maps-program
 * section is fixed at construction. premium starts false and is set only later through setPremium.
 * getTimeMillis derives the time from id on each call, and equality and hashing cover every field
 * including premium.
 */
package de.zenveto.lib.wetterradar.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.xml.sax.Attributes;

public class RadarImage {
    String base;
    String id;
    String compositeVersion;
    /**
     * volatile, so a value set by setPremium on one thread is seen by readers on another; because
     * premium is part of hashCode and equals, calling setPremium changes the instance's hash.
     */
    private volatile boolean premium;
    private final boolean forecast;
    private final boolean mapsProg;

    private RadarImage(boolean forecast, boolean mapsProg) {
        this.forecast = forecast;
        this.mapsProg = mapsProg;
    }

    public boolean isForecastOrMapsProg() {
        return this.forecast || this.mapsProg;
    }

    public String getBase() {
        return base;
    }

    private void setBase(String base) {
        this.base = base;
    }

    public String getId() {
        return id;
    }

    private void setId(String layerId) {
        this.id = layerId;
    }

    public String getCompositeVersion() {
        return compositeVersion;
    }

    private void setCompositeVersion(String compositeVersion) {
        this.compositeVersion = compositeVersion;
    }

    /**
     * Reads id as yyyyMMdd-HHmm in GMT, so an id of that form yields the epoch milliseconds of
     * that minute; an id that does not parse from its start returns 0. The formatter is lenient by
     * default, so an out-of-range field such as minute 75 rolls into the next hour instead of
     * failing. A new formatter on each call means no SimpleDateFormat state is shared between
     * threads.
     */
    public long getTimeMillis() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd-HHmm");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date parsedDate = df.parse(id);
            return parsedDate.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Image [mBase=");
        sb.append(base);
        sb.append(", mId=");
        sb.append(id);
        sb.append(", mCompositeVersion");
        sb.append(compositeVersion);
        sb.append(", mForecast=");
        sb.append(forecast);
        sb.append(", mMapsProg=");
        sb.append(mapsProg);
        sb.append(", mPremium=");
        sb.append(premium);
        sb.append("]");
        return sb.toString();
    }

    public static RadarImage parse(Attributes attributes, boolean forecast, boolean mapsProg) {
        RadarImage radarImage = new RadarImage(forecast, mapsProg);

        String attrName;
        String attrValue;

        int length = attributes.getLength();
        for (int i = 0; i < length; ++i) {
            attrName = attributes.getLocalName(i);
            attrValue = attributes.getValue(i);
            try {
                // Only base, id and cv_0 are recognised; other names are logged to standard error
                // and skipped. premium is never set here.
                RadarImageAttribute attr = RadarImageAttribute.valueOf(attrName);
                switch (attr) {
                    case base:
                        radarImage.setBase(attrValue);
                        break;
                    case id:
                        radarImage.setId(attrValue);
                        break;
                    case cv_0:
                        radarImage.setCompositeVersion(attrValue);
                        break;
                }
            } catch (IllegalArgumentException e) {
                System.err.println(RadarImage.class.getSimpleName() + ": unknown attribute: " + attrName + "=" + attrValue);
            }
        }
        return radarImage;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((base == null) ? 0 : base.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (forecast ? 1231 : 1237);
        result = prime * result + (mapsProg ? 1231 : 1237);
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + (premium ? 1231 : 1237);
        result = prime * result + ((compositeVersion == null) ? 0 : compositeVersion.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        RadarImage other = (RadarImage) obj;
        if (base == null) {
            if (other.base != null)
                return false;
        } else if (!base.equals(other.base))
            return false;
        if (forecast != other.forecast)
            return false;
        if (mapsProg != other.mapsProg)
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (premium != other.premium)
            return false;
        if (compositeVersion == null) {
            if (other.compositeVersion != null)
                return false;
        } else if (!compositeVersion.equals(other.compositeVersion))
            return false;
        return true;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isForecast() {
        return forecast;
    }

    public boolean isMapsProg() {
        return mapsProg;
    }
}
