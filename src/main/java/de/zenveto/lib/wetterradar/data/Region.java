/*
 * Describes a map region by id, size, geographic bounds and background. It is built either from
 * XML attributes, which supply only the id, or from JSON kept in SharedPreferences. save writes
 * toJson under the key "region_" plus the id, and load reads that key back through fromJson. When
 * nothing is stored under the key, load falls back to a built-in default region. toJson and
 * fromJson hand each part to that part's own JSON methods, so changing a part's format also
 * changes the stored region format.
 */
package de.zenveto.lib.wetterradar.data;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class Region {

	private String id;
	private Size size;
	private GeoBounds geoBounds;
	private Background background;

	public Region() {
	}

	public String getId() {
		return id;
	}

	private void setId(String id) {
		this.id = id;
	}
	
	public Size getSize() {
		return size;
	}
	
	public void setSize(Size size) {
		this.size = size;
	}
	
	public GeoBounds getGeoBounds() {
		return geoBounds;
	}
	
	public void setGeoBounds(GeoBounds geoBounds) {
		this.geoBounds = geoBounds;
	}
	
	public void setBackground(Background background) {
		this.background = background;
	}
	

	/**
	 * Only the id comes from attributes; size, bounds and background stay null until the setters
	 * or fromJson fill them.
	 */
	public static Region fromAttributes(Attributes attributes) {
		Region region = new Region();
		for (int i = 0, len = attributes.getLength(); i < len; ++i) {
			final String localName = attributes.getLocalName(i);
			final String attrValue = attributes.getValue(i);
			try {
				RegionAttr attr = RegionAttr.valueOf(localName);
				switch (attr) {
				case id:
					region.setId(attrValue);
					break;
				}
			} catch (IllegalArgumentException e) {
				System.err.println(Region.class.getSimpleName() + ": unknown attribute: "
						+ localName + "=" + attrValue);
			}
			
		}
		return region;
	}
	
	/**
	 * Each part is stored as a JSON string holding that part's own JSON, not as a nested object,
	 * and fromJson reads it back with getString. A JSONException is swallowed, and the result then
	 * holds only the entries put before it.
	 */
	public String toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo
					.put("id", id)
					.put("size", size.toJson())
					.put("geoBounds", geoBounds.toJson())
					.put("background", background.toJson());
		}
		catch (JSONException e ) {
			// ignore
		}
		return jo.toString();
	}
	
	public static Region load(SharedPreferences prefs, String id) {
		// The default literal is parsed only when the preferences hold no entry under this key.
		String json = prefs.getString("region_" + id, "{\"id\":\"std\",\"size\":{\"x\":0,\"y\":0,\"width\":13800,\"height\":11400},\"geoBounds\":{\"minLon\":\"-11.0\",\"minLat\":\"33.5\",\"maxLon\":\"35.0\",\"maxLat\":\"62.0\"},\"background\":{\"url\":\"http://maps.example/images/wmaps/topo_bg_wr_1150.png\",\"version\":\"001\"}}");
		return fromJson(json);
	}
	
	public static Region fromJson(String json) {
		Region r = new Region();
		try {
			// Fields are set in order, so if parsing fails partway the returned region keeps the
			// parts already read and the rest stay null.
			JSONObject jo = new JSONObject(json);
			r.setId(jo.getString("id"));
			r.setSize(Size.fromJson(jo.getString("size")));
			r.setGeoBounds(GeoBounds.parseJson(jo.getString("geoBounds")));
			r.setBackground(Background.fromJson(jo.getString("background")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return r;
	}
	
	public void save(SharedPreferences prefs) {
		String key = "region_" + id;
		SharedPreferences.Editor ed = prefs.edit();
		String json = this.toJson();
		// apply updates the in-memory preferences at once and writes to disk in the background.
		ed.putString(key, json).apply();
	}
	
	@Override
	public String toString() {
		return "Region [mId=" + id + ", mSize=" + size + ", mGeoBounds="
				+ geoBounds + ", mBackground=" + background + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		// Delegates to each part's hashCode, so whether two regions are equal depends on those
		// classes' equals.
		result = prime * result + ((size == null) ? 0 : size.hashCode());
		result = prime * result + ((geoBounds == null) ? 0 : geoBounds.hashCode());
		result = prime * result + ((background == null) ? 0 : background.hashCode());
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
		Region other = (Region) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (size == null) {
			if (other.size != null)
				return false;
		} else if (!size.equals(other.size))
			return false;
		if (geoBounds == null) {
			if (other.geoBounds != null)
				return false;
		} else if (!geoBounds.equals(other.geoBounds))
			return false;
		if (background == null) {
			if (other.background != null)
				return false;
		} else if (!background.equals(other.background))
			return false;
		return true;
	}
	
	
}
