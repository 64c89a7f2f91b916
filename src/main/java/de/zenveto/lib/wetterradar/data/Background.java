/*
 * Carries a url and version pair taken either from SAX attributes or from a JSON string, and
 * writes itself back as JSON under the same two keys, so toJson output read by fromJson gives an
 * equal object when both fields are set. Unknown XML attribute names are printed to standard error
 * and JSON failures print a stack trace; in both cases the object is still returned with whatever
 * fields were set before the problem. Hash code and equality use version and url, each null-safe.
 */
package de.zenveto.lib.wetterradar.data;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class Background
{		
	private String url;
	private String version;
		
	private Background()
	{
		// hide constructor
	}

	private void setUrl(String value)
	{
		this.url = value;
	}
		
	private void setVersion(String value)
	{
		this.version = value;
	}

	/**
	 * Only url and version are recognised; a repeated attribute overwrites the earlier value, and
	 * an unrecognised name throws IllegalArgumentException from valueOf, which is caught and
	 * logged.
	 */
	public static Background fromAttributes(Attributes attrs)
	{
		Background bg = new Background();

		int attrCount = attrs.getLength();
		for (int i = 0; i < attrCount; ++i) {
			String name = attrs.getLocalName(i);
			String value = attrs.getValue(i);

			try {
				BackgroundAttribute attribute = BackgroundAttribute.valueOf(name);

				switch (attribute) {
					case url:
						bg.setUrl(value);
						break;
					case version:
						bg.setVersion(value);
						break;
				}
			}
			catch (IllegalArgumentException e) {
				System.err.println(Background.class.getSimpleName() + ": unknown attribute: " + name + "=" + value);
			}
		}

		return bg;
	}

	/**
	 * A JSONException from put is swallowed, so the result is at least an empty object; a null
	 * field leaves its key out.
	 */
	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			json
				.put("url", url)
				.put("version", version)
				;
		}
		catch (JSONException ignored) {
		}

		return json.toString();
	}

	/**
	 * getString throws when a key is missing, e.g. {"url":"x"} sets url, then fails on version and
	 * returns a Background with version still null.
	 */
	public static Background fromJson(String s) {
		Background bg = new Background();
		try {
			JSONObject json = new JSONObject(s);
			bg.setUrl(json.getString("url"));
			bg.setVersion(json.getString("version"));
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return bg;
	}

	@Override
	public String toString() {
		return "Background [mUrl=" + url + ", mVersion=" + version + "]";
	}

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((version == null) ? 0 : version.hashCode());
        result = prime * result + ((url == null) ? 0 : url.hashCode());
        return result;
    }

    /**
     * Null fields match only null fields, so two Backgrounds built from empty attribute lists are
     * equal.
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
        Background bg = (Background)o;
        if (version == null) {
            if (bg.version != null) {
                return false;
            }
        }
        else if (!version.equals(bg.version)) {
            return false;
        }
        if (url == null) {
            if (bg.url != null) {
                return false;
            }
        }
        else if (!url.equals(bg.url)) {
            return false;
        }
        return true;
    }
	
}
