/*
 * Describes a base entry whose id and region come from SAX attributes, with a Zoom and a
 * RadarLayer attached later through public setters. Its id, region and zoom are kept as JSON in
 * SharedPreferences under a key built from an id and a premium flag, and load falls back to a
 * built-in JSON default when nothing is stored under that key. The layer is not part of the JSON
 * form but does take part in equals and hashCode.
 */
package de.zenveto.lib.wetterradar.data;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class Base
{
	private String id;
	private String region;
	private Zoom zoom;
	private RadarLayer layer;

	public String getId()
	{
		return id;
	}

	private void setId(String value)
	{
		this.id = value;
	}

	public String getRegion()
	{
		return region;
	}

	private void setRegion(String value)
	{
		this.region = value;
	}

	public Zoom getZoom()
	{
		return zoom;
	}
	
	public void setZoom(Zoom zoom)
	{
		this.zoom = zoom;
	}

	public RadarLayer getLayer()
	{
		return layer;
	}
	
	public void setLayer(RadarLayer layer)
	{
		this.layer = layer;
	}

	/**
	 * Only id and region come from attributes, so zoom and layer stay null until their setters
	 * run.
	 */
	public static Base fromAttributes(Attributes attrs)
	{
		Base base = new Base();

		int attrCount = attrs.getLength();
		for (int i = 0; i < attrCount; ++i) {
			String name = attrs.getLocalName(i);
			String value = attrs.getValue(i);

			try {
				BaseAttribute attribute = BaseAttribute.valueOf(name);

				switch (attribute) {
					case id:
						base.setId(value);
						break;
					case region:
						base.setRegion(value);
						break;
				}
			}
			catch (IllegalArgumentException e) {
				System.err.println(Base.class.getSimpleName() + ": unknown attribute: " + name + "=" + value);
			}
		}

		return base;
	}

	/**
	 * zoom must be non-null here, because zoom.toJson() runs inside a try that catches only
	 * JSONException. The zoom goes in as a JSON string rather than a nested object, which fromJson
	 * reads back with getString.
	 */
	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			json
				.put("id", id)
				.put("region", region)
				.put("zoom", zoom.toJson())
				;
		}
		catch (JSONException ignored) {
		}

		return json.toString();
	}

	/**
	 * The premium flag picks both the key and the fallback, e.g. id "x" with premium false reads
	 * key base_x_free and, if it is absent, the second default string; the two defaults differ
	 * only in the zoom max.
	 */
	public static Base load(SharedPreferences prefs, String id, boolean premium) {
		String default_forecast = "{\"id\":\"default\",\"region\":\"std\",\"zoom\":{\"min\":\"0.083333\",\"max\":\"1.5\",\"def\":\"0.25\"}}";
		String default_radar = "{\"id\":\"default\",\"region\":\"std\",\"zoom\":{\"min\":\"0.083333\",\"max\":\"0.3\",\"def\":\"0.25\"}}";

		String json = prefs.getString(
						preferenceKey(id, premium),
						premium ? default_forecast : default_radar);

		return fromJson(json);
	}

	/**
	 * Fields are set in the order id, region, zoom, so a failure on zoom still leaves id and
	 * region filled; a missing id or region becomes null through optString, and the layer always
	 * stays null.
	 */
	public static Base fromJson(String s) {
		Base base = new Base();
		try {
			JSONObject json = new JSONObject(s);
			base.setId(json.optString("id", null));
			base.setRegion(json.optString("region", null));
			base.setZoom(Zoom.fromJson(json.getString("zoom")));
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return base;
	}

	/**
	 * Stores under the key built from this base's own id, so load finds the entry only when given
	 * the same id and premium flag; apply writes the edit asynchronously.
	 */
	public void save(SharedPreferences prefs, boolean premium) {
		String key = preferenceKey(id, premium);
		prefs
				.edit()
				.putString(key, toJson())
				.apply();
	}

	/**
	 * E.g. id "default" with premium true gives base_default_premium, and a null id is
	 * concatenated as the text null, giving base_null_free.
	 */
	public static String preferenceKey(String id, boolean premium) {
		return "base_" + id + (premium ? "_premium" : "_free");
	}

	@Override
	public String toString() {
		return "Base [mId=" + id + ", mZoom=" + zoom + ", mLayer=" + layer + "]";
	}

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((region == null) ? 0 : region.hashCode());
        result = prime * result + ((layer == null) ? 0 : layer.hashCode());
        result = prime * result + ((zoom == null) ? 0 : zoom.hashCode());
        return result;
    }

    /**
     * Since the layer is compared here but never restored by fromJson, a Base read back from
     * preferences equals the saved one only if the saved one had no layer.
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
        Base b2 = (Base)o;
        if (id == null) {
            if (b2.id != null) {
                return false;
            }
        }
        else if (!id.equals(b2.id)) {
            return false;
        }
        if (region == null) {
            if (b2.region != null) {
                return false;
            }
        }
        else if (!region.equals(b2.region)) {
            return false;
        }
        if (layer == null) {
            if (b2.layer != null) {
                return false;
            }
        }
        else if (!layer.equals(b2.layer)) {
            return false;
        }
        if (zoom == null) {
            if (b2.zoom != null) {
                return false;
            }
        }
        else if (!zoom.equals(b2.zoom)) {
            return false;
        }
        return true;
    }
}
