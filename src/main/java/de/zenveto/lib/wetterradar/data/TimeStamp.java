/*
 * Holds an id, a url, timer text and a validity value read from the attributes of a parsed XML
 * element. The private constructor sets valid to 30 * 60 = 1800. An element without a valid
 * attribute, or with one that does not parse as a long, therefore yields 1800. fromAttributes
 * routes each recognised attribute to its setter, and equals and hashCode cover all four fields.
 */
package de.zenveto.lib.wetterradar.data;

import org.xml.sax.Attributes;

public class TimeStamp {

	private String id;
	private String url;
	private String timer;
	private long valid;
	
	private TimeStamp() {
		valid = 30 * 60;
	}

	public String getId() {
		return id;
	}

	private void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	private void setUrl(String url) {
		this.url = url;
	}

	public String getTimer() {
		return timer;
	}

	private void setTimer(String timer) {
		this.timer = timer;
	}

	/**
	 * Catches NumberFormatException itself, so a bad value never reaches the handler in
	 * fromAttributes and is logged with its own message. For example, "abc" is logged and resets
	 * valid to 1800 instead of keeping an earlier value.
	 */
	private void setValid(String sValid) {
		try {
			this.valid = Long.parseLong(sValid);
		} catch (NumberFormatException e) {
			System.err.println(TimeStamp.class.getSimpleName() + ": can not parse long value: "
					+ sValid);
			// fall back to the default value
			this.valid = 30 * 60;
		}
	}

	public long getValid() {
		return valid;
	}

	public static TimeStamp fromAttributes(Attributes attributes) {
		TimeStamp stamp = new TimeStamp();
		for (int i = 0, len = attributes.getLength(); i < len; ++i) {
			final String localName = attributes.getLocalName(i);
			final String attrValue = attributes.getValue(i);
			try {
				// Unmatched names throw IllegalArgumentException from valueOf and are logged and
				// skipped; a repeated attribute overwrites the earlier one.
				TimeStampAttr attr = TimeStampAttr.valueOf(localName);
				switch (attr) {
				case id:
					stamp.setId(attrValue);
					break;
				case url:
					stamp.setUrl(attrValue);
					break;
				case timer:
					stamp.setTimer(attrValue);
					break;
				case valid:
					stamp.setValid(attrValue);
					break;
				}
			} catch (IllegalArgumentException e) {
				System.err.println(TimeStamp.class.getSimpleName() + ": unknown attribute: "
						+ localName + "=" + attrValue);
			}
		}
		return stamp;
	}

	@Override
	public String toString() {
		return "TimeStamp [mId=" + id + ", mUrl=" + url + ", mTimer=" + timer
				+ ", mValid=" + valid + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((timer == null) ? 0 : timer.hashCode());
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		// Folds the 64-bit long into an int by XORing its high and low halves; for 1800 the high
		// half is 0, so it contributes 1800.
		result = prime * result + (int) (valid ^ (valid >>> 32));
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
		TimeStamp other = (TimeStamp) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (timer == null) {
			if (other.timer != null)
				return false;
		} else if (!timer.equals(other.timer))
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		if (valid != other.valid)
			return false;
		return true;
	}
}
