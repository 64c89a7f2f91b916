/*
 * Holds a zoom range as min, max and default floats, plus an optional parameter name, comma-split
 * parameter values, a values array and a force array. Instances come from SAX attributes, from a
 * map of ZoomAttribute to string, or from JSON through ZoomBuilder; all three send their strings
 * through applyAttribute, which parses numbers with Float.parseFloat. toJson writes only min, max
 * and def, so a JSON round trip keeps the range and drops every other field. Floats are compared
 * and hashed by bit pattern.
 */
package de.zenveto.lib.wetterradar.data;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class Zoom
{
    private String paramName;
    private String[] paramValue;
    private float minValue;
    private float maxValue;
    private float defaultValue;

    /**
     * values has no attribute of its own and stays null unless setValues is called, while force
     * starts as an empty array so getForce returns a non-null array before any force attribute
     * arrives.
     */
    private float[] values;
    private float[] force = new float[]{};

    private Zoom() {
    }

    private void setParamName(String value) {
        this.paramName = value;
    }

    public String[] getParamValue() {
        return paramValue;
    }

    /**
     * E.g. "a,b" becomes [a, b]; String.split drops trailing empty strings, so "a,b," also gives
     * two entries.
     */
    private void setParamValue(String value) {
        paramValue = value.split(",");
    }

    public float getMinValue() {
        return minValue;
    }

    /**
     * Float.parseFloat throws NumberFormatException for non-numeric text and NullPointerException
     * for null, before the field is assigned.
     */
    private void setMinValue(String value) {
        this.minValue = Float.parseFloat(value);
    }

    public float getMaxValue() {
        return maxValue;
    }

    private void setMaxValue(String value) {
        this.maxValue = Float.parseFloat(value);
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    private void setDefaultValue(String value) {
        this.defaultValue = Float.parseFloat(value);
    }

    public float[] getForce()
    {
        return force;
    }
    
    private void setForce(String value)
    {
        this.force = parseFloatArray(value);
    }

    /**
     * E.g. "0.5,1,2" gives {0.5f, 1.0f, 2.0f}; one bad token throws NumberFormatException and no
     * array is returned, so the caller's field keeps its old value.
     */
    private static float[] parseFloatArray(String value) {
        String[] tokens = value.split(",");
        float[] arr = new float[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            arr[i] = Float.parseFloat(tokens[i]);
        }
        return arr;
    }

    public void setValues(String value)
    {
        values = parseFloatArray(value);
    }
    
    public float[] getValues()
    {
        return values;
    }

    /**
     * NumberFormatException from a bad number is an IllegalArgumentException, so it is caught here
     * as well and logged with the unknown-attribute message while that field keeps its earlier
     * value.
     */
    public static Zoom fromAttributes(Attributes attrs) {
        Zoom zoom = new Zoom();

        int attrCount = attrs.getLength();
        for (int i = 0; i < attrCount; ++i) {
            String name = attrs.getLocalName(i);
            String value = attrs.getValue(i);

            try {
                ZoomAttribute attribute = ZoomAttribute.valueOf(name);

                applyAttribute(attribute, value, zoom);
            }
            catch (IllegalArgumentException e) {
                System.err.println(Zoom.class.getSimpleName() + ": unknown attribute: " + name + "=" + value);
            }
        }

        return zoom;
    }

    /**
     * Each case writes a different field, so the order of attributes matters only for repeated
     * names, where the last value wins.
     */
    private static void applyAttribute(ZoomAttribute attribute, String value, Zoom zoom) {
        switch (attribute) {
            case def:
                zoom.setDefaultValue(value);
                break;
            case max:
                zoom.setMaxValue(value);
                break;
            case min:
                zoom.setMinValue(value);
                break;
            case paramName:
                zoom.setParamName(value);
                break;
            case paramValue:
                zoom.setParamValue(value);
                break;
            case force:
                zoom.setForce(value);
                break;
        }
    }

    /**
     * Map keys are unique, so each field is set at most once and the map's iteration order does
     * not affect the result; parsing exceptions are not caught here and reach the caller.
     */
    public static Zoom fromMap(Map<ZoomAttribute, String> values) {
        Zoom zoom = new Zoom();

        for (Map.Entry<ZoomAttribute, String> attr : values.entrySet())
            applyAttribute(attr.getKey(), attr.getValue(), zoom);

        return zoom;
    }

    /**
     * The floats are written as strings, e.g. 0.25f becomes "0.25", which fromJson reads back with
     * getString and parses again.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json
                    .put("min", Float.toString(minValue))
                    .put("max", Float.toString(maxValue))
                    .put("def", Float.toString(defaultValue))
                    ;
        }
        catch (JSONException ignored) {
        }

        return json.toString();
    }

    /**
     * withRange runs only after all three getString calls succeed, so malformed JSON or any
     * missing key leaves the builder empty and build returns a Zoom whose floats are all 0. A
     * non-numeric value passes the JSON step but makes build throw NumberFormatException, which is
     * outside the try.
     */
    public static Zoom fromJson(String s) {
        ZoomBuilder b = new ZoomBuilder();
        try {
            JSONObject json = new JSONObject(s);

            b.withRange(
                    json.getString("min"),
                    json.getString("def"),
                    json.getString("max"));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return b.build();
    }

    @Override
    public String toString() {
        return "Zoom [mParamName=" + paramName
                + ", mParamValue=" + Arrays.toString(paramValue)
                + ", mMin=" + minValue
                + ", mMax=" + maxValue
                + ", mDef=" + defaultValue
                + ", mValues=" + Arrays.toString(values)
                + ", mForce=" + Arrays.toString(force)
                + "]";
    }

    /**
     * floatToIntBits keeps the hash consistent with equals, so equal NaNs hash alike; the arrays
     * are hashed by content.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + Float.floatToIntBits(defaultValue);
        result = prime * result + Arrays.hashCode(force);
        result = prime * result + Float.floatToIntBits(maxValue);
        result = prime * result + Float.floatToIntBits(minValue);
        result = prime * result + ((paramName == null) ? 0 : paramName.hashCode());
        result = prime * result + Arrays.hashCode(paramValue);
        result = prime * result + Arrays.hashCode(values);
        return result;
    }

    /**
     * Comparing floats by bit pattern makes NaN equal to NaN but 0.0 unequal to -0.0; arrays are
     * compared element by element.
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
        Zoom v2 = (Zoom)o;
        if (Float.floatToIntBits(defaultValue) != Float.floatToIntBits(v2.defaultValue)) {
            return false;
        }
        if (!Arrays.equals(force, v2.force)) {
            return false;
        }
        if (Float.floatToIntBits(maxValue) != Float.floatToIntBits(v2.maxValue)) {
            return false;
        }
        if (Float.floatToIntBits(minValue) != Float.floatToIntBits(v2.minValue)) {
            return false;
        }
        if (paramName == null) {
            if (v2.paramName != null) {
                return false;
            }
        }
        else if (!paramName.equals(v2.paramName)) {
            return false;
        }
        if (!Arrays.equals(paramValue, v2.paramValue)) {
            return false;
        }
        if (!Arrays.equals(values, v2.values)) {
            return false;
        }
        return true;
    }
}
