/*
 * Holds a longitude/latitude bounding box and moves it between SAX attributes (parseAttributes)
 * and a JSON string (toJson and parseJson). Both parsers start from a private zero-filled instance
 * and fill the fields one at a time, so any coordinate that is absent or fails to parse stays 0.
 * Equality and hashing cover all four coordinates.
 */
package de.zenveto.lib.wetterradar.data;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class GeoBounds {
    /**
     * Written through the private setters, each of which parses a decimal string; package-private,
     * so other classes in this package can read them directly.
     */
    float minLon;
    float maxLon;
    float minLat;
    float maxLat;

    private GeoBounds() {}

    public float getMinLon() {
        return minLon;
    }

    private void setMinLon(String minLon) {
        this.minLon = Float.parseFloat(minLon);
    }

    public float getMaxLon() {
        return maxLon;
    }

    private void setMaxLon(String maxLon) {
        this.maxLon = Float.parseFloat(maxLon);
    }

    public float getMinLat() {
        return minLat;
    }

    private void setMinLat(String minLat) {
        this.minLat = Float.parseFloat(minLat);
    }

    public float getMaxLat() {
        return maxLat;
    }

    private void setMaxLat(String maxLat) {
        this.maxLat = Float.parseFloat(maxLat);
    }

    public static GeoBounds parseAttributes (Attributes attributes) {
        GeoBounds geoBounds = new GeoBounds();

        String attrName;
        String attrValue;

        int length = attributes.getLength();
        for (int i = 0; i < length; ++i) {
            attrName = attributes.getLocalName(i);
            attrValue = attributes.getValue(i);
            try {
                // A malformed number makes Float.parseFloat throw NumberFormatException, which is
                // an IllegalArgumentException, so it lands in the catch below and is reported as
                // an unknown attribute, leaving that coordinate at 0.
                GeoBoundsAttribute attr = GeoBoundsAttribute.valueOf(attrName);
                switch (attr) {
                    case minLon:
                        geoBounds.setMinLon(attrValue);
                        break;
                    case maxLon:
                        geoBounds.setMaxLon(attrValue);
                        break;
                    case minLat:
                        geoBounds.setMinLat(attrValue);
                        break;
                    case maxLat:
                        geoBounds.setMaxLat(attrValue);
                        break;
                }
            } catch (IllegalArgumentException e) {
                System.err.println(GeoBounds.class.getSimpleName() + ": unknown attribute: " + attrName + "=" + attrValue);
            }
        }
        return geoBounds;
    }

    /**
     * Writes each coordinate as a string rather than a number, which is the form parseJson reads
     * back with getString; Float.toString keeps enough digits for parseFloat to restore the same
     * float, so 5.5 becomes "5.5" and then 5.5 again.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        // Any JSONException is dropped, and whatever keys were put before it are still serialized.
        try {
            jsonObject.put("minLon", Float.toString(minLon))
                    .put("minLat", Float.toString(minLat))
                    .put("maxLon", Float.toString(maxLon))
                    .put("maxLat", Float.toString(maxLat));
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    /**
     * Reads the keys in the order minLon, minLat, maxLon, maxLat. Malformed JSON or a missing key
     * throws JSONException, which is printed, and the partly filled object is returned: if maxLon
     * is missing, minLon and minLat are set and maxLon and maxLat stay 0. A present but
     * non-numeric value throws NumberFormatException, which is not caught.
     */
    public static GeoBounds parseJson(String json) {
        GeoBounds geoBounds = new GeoBounds();
        try {
            JSONObject jsonObject = new JSONObject(json);
            geoBounds.setMinLon(jsonObject.getString("minLon"));
            geoBounds.setMinLat(jsonObject.getString("minLat"));
            geoBounds.setMaxLon(jsonObject.getString("maxLon"));
            geoBounds.setMaxLat(jsonObject.getString("maxLat"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return geoBounds;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("GeoBounds [mMinLon=");
        sb.append(minLon);
        sb.append(", mMaxLon=");
        sb.append(maxLon);
        sb.append(", mMinLat=");
        sb.append(minLat);
        sb.append(", mMaxLat=");
        sb.append(maxLat);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Float.floatToIntBits(minLon);
        result = prime * result + Float.floatToIntBits(maxLon);
        result = prime * result + Float.floatToIntBits(minLat);
        result = prime * result + Float.floatToIntBits(maxLat);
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
        GeoBounds other = (GeoBounds) obj;
        if (minLon != other.minLon)
            return false;
        if (maxLon != other.maxLon)
            return false;
        if (minLat != other.minLat)
            return false;
        if (maxLat != other.maxLat)
            return false;
        return true;
    }

}
