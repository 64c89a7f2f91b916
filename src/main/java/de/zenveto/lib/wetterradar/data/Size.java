/*
 * Holds a rectangle's origin and dimensions as ints, filled either from XML attributes or from
 * JSON produced by its own toJson. Both paths go through private String setters that call
 * Integer.parseInt, so each value must be integer text. The private constructor leaves creation to
 * fromAttributes and fromJson, and unset fields stay 0.
 */
package de.zenveto.lib.wetterradar.data;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class Size {
	int x;
	int y;
	int width;
	int height;
	
	private Size() {
	}
	
	private void setX(String x) {
		this.x = Integer.parseInt(x);
	}
	
	private void setY(String y) {
		this.y = Integer.parseInt(y);
	}
	
	public int getWidth() {
		return width;
	}
	
	private void setWidth(String width) {
		this.width = Integer.parseInt(width);
	}
	
	public int getHeight() {
		return height;
	}
	
	private void setHeight(String height) {
		this.height = Integer.parseInt(height);
	}
	
	public static Size fromAttributes(Attributes attributes) {
		Size size = new Size();
		for (int i = 0, len = attributes.getLength(); i < len; ++i) {
			final String localName = attributes.getLocalName(i);
			final String attrValue = attributes.getValue(i);
			try {
				// Unknown names raise IllegalArgumentException from valueOf, and non-integer
				// values raise NumberFormatException, its subclass. Both are logged in the catch
				// below and skipped, leaving that field at 0.
				SizeAttr attr = SizeAttr.valueOf(localName);
				switch (attr) {
				case x:
					size.setX(attrValue);
					break;
				case y:
					size.setY(attrValue);
					break;
				case width:
					size.setWidth(attrValue);
					break;
				case height:
					size.setHeight(attrValue);
					break;
				}
			} catch (IllegalArgumentException e) {
				System.err.println(Size.class.getSimpleName() + ": unknown attribute: "
						+ localName + "=" + attrValue);
			}
		}
		return size;
	}
	
	/**
	 * Writes the fields as JSON numbers; fromJson reads them with getString, which returns them as
	 * text such as "120" for parseInt.
	 */
	public String toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo
			.put("x", x)
			.put("y", y)
			.put("width", width)
			.put("height", height);
		}
		catch (JSONException e ) {
			// ignore
		}
		return jo.toString();
		
	}
	
	public static Size fromJson(String json) {
		Size s = new Size();
		try {
			// Only JSONException is caught, so a value that is not integer text lets
			// NumberFormatException from parseInt reach the caller. A missing key stops parsing,
			// and the size returns with only the fields read before it.
			JSONObject jo = new JSONObject(json);
			s.setX(jo.getString("x"));
			s.setY(jo.getString("y"));
			s.setWidth(jo.getString("width"));
			s.setHeight(jo.getString("height"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	@Override
	public String toString() {
		return "Size [mX=" + x + ", mY=" + y + ", mWidth=" + width
				+ ", mHeight=" + height + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Combines the same four fields equals compares, each step multiplying by 31.
		result = prime * result + height;
		result = prime * result + width;
		result = prime * result + x;
		result = prime * result + y;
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
		Size other = (Size) obj;
		if (height != other.height)
			return false;
		if (width != other.width)
			return false;
		if (x != other.x)
			return false;
		if (y != other.y)
			return false;
		return true;
	}
	
	
}
