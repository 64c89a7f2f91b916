/*
 * Describes one layer element. parse fills id, meteo, url and type from the element's own
 * attributes, and parseParams later adds quality from a param element's q attribute. The
 * constructor is private, so every layer is built through parse. toString reports all five fields,
 * but equality and hashing ignore quality, so two layers that differ only in quality compare
 * equal.
 */
package de.zenveto.lib.wetterradar.data;

import org.xml.sax.Attributes;

public class RadarLayer {
    private String id;
    private String meteo;
    private String url;
    private String type;
    /**
     * Stays 0 until parseParams sees a q attribute.
     */
    private int quality;

    private RadarLayer() {}

    /**
     * Unlike the other setters this one is public, so callers outside parse can replace the id,
     * which also changes equals and hashCode.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getMeteo() {
        return meteo;
    }

    private void setMeteo(String meteo) {
        this.meteo = meteo;
    }

    public String getUrl() {
        return url;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setType(String type) {
        this.type = type;
    }

    public int getQuality() {
        return quality;
    }

    private void setQuality(String quality) {
        this.quality = Integer.parseInt(quality);
    }

    public static RadarLayer parse(Attributes attributes) {
        RadarLayer radarLayer = new RadarLayer();

        String attrName;
        String attrValue;

        int length = attributes.getLength();
        for (int i = 0; i < length; ++i) {
            attrName = attributes.getLocalName(i);
            attrValue = attributes.getValue(i);
            try {
                // Names are resolved through the RegionKey enum. Its id, meteo, url and type
                // constants select a setter; any other constant it has falls through the switch
                // unused. Names with no constant are reported on standard error.
                RegionKey attribute = RegionKey.valueOf(attrName);
                switch (attribute) {
                    case id:
                        radarLayer.setId(attrValue);
                        break;
                    case meteo:
                        radarLayer.setMeteo(attrValue);
                        break;
                    case url:
                        radarLayer.setUrl(attrValue);
                        break;
                    case type:
                        radarLayer.setType(attrValue);
                        break;
                }
            } catch (IllegalArgumentException e) {
                System.err.println(RadarLayer.class.getSimpleName() + ": unknown attribute: " + attrName + "=" + attrValue);
            }
        }
        return radarLayer;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Layer [mId=");
        sb.append(id);
        sb.append(", mMeteo=");
        sb.append(meteo);
        sb.append(", mUrl=");
        sb.append(url);
        sb.append(", mType=");
        sb.append(type);
        sb.append(", mQuality=");
        sb.append(quality);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((meteo == null) ? 0 : meteo.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + ((url == null) ? 0 : url.hashCode());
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
        RadarLayer other = (RadarLayer) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (meteo == null) {
            if (other.meteo != null)
                return false;
        } else if (!meteo.equals(other.meteo))
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        if (url == null) {
            if (other.url != null)
                return false;
        } else if (!url.equals(other.url))
            return false;
        return true;
    }

    /**
     * Scans every attribute and acts only on q, parsing it as an int. Other names are ignored
     * without logging, and a repeated q keeps the last value. A non-integer q throws
     * NumberFormatException out of this method, since nothing here catches it.
     */
    public void parseParams(Attributes attributes) {
        String attrName;
        String attrValue;

        int length = attributes.getLength();
        for (int i = 0; i < length; ++i) {
            attrName = attributes.getLocalName(i);
            attrValue = attributes.getValue(i);

            if ("q".equals(attrName)) {
                setQuality(attrValue);
            }

        }
    }
}
