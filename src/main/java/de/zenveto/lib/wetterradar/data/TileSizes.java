/*
 * Stores one default tile size, def, taken either from an XML attribute or from JSON in
 * SharedPreferences under the key "tileSizes". load parses the stored JSON, or a default of 256
 * when nothing is saved. save writes toJson back under the same key, so a saved value is what the
 * next load returns.
 */
package de.zenveto.lib.wetterradar.data;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public final class TileSizes {
	private int def;
	
	public TileSizes() {
	}
	
	/**
	 * Package-private so other classes in the package can set it; non-integer text throws
	 * NumberFormatException.
	 */
	void setDef(String def) {
		this.def = Integer.parseInt(def);
	}
	
	public int getDef() {
		return def;
	}
	
	public static TileSizes fromAttributes(Attributes attributes) {
		TileSizes tileSizes = new TileSizes();
		for (int i = 0, len = attributes.getLength(); i < len; ++i) {
			final String localName = attributes.getLocalName(i);
			final String attrValue = attributes.getValue(i);
			try {
				TileSizeAttr attr = TileSizeAttr.valueOf(localName);
				switch (attr) {
				case def:
					tileSizes.setDef(attrValue);
					break;
				}
			} catch (IllegalArgumentException e) {
				System.err.println(TileSizes.class.getSimpleName() + ": unknown attribute: "
						+ localName + "=" + attrValue);
			}
		}
		return tileSizes;
	}
	
	
	public String toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("def", def);
		} catch (JSONException e) {
			// ignore
		}
		return jo.toString();
	}
	
	public static TileSizes load(SharedPreferences prefs) {
		String json = prefs.getString("tileSizes", "{\"def\":\"256\"}");
		return fromJson(json);
	}
	
	public static TileSizes fromJson(String json) {
		TileSizes ts = new TileSizes();
		try {
			JSONObject jo = new JSONObject(json);
			// getString returns the int that toJson wrote as text, which setDef parses again. If
			// the key is missing, def stays 0.
			ts.setDef(jo.getString("def"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ts;
	}
	
	public void save(SharedPreferences prefs) {
		prefs.edit().putString("tileSizes", toJson()).apply();
	}
}
