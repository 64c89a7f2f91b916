/*
 * Holds an id, a numeric code and a name read from the attributes of a parsed XML element.
 * fromAttributes creates the instance through the private constructor. It routes each attribute
 * whose local name matches a MeteoField constant to its setter. The fields are package-private, so
 * other classes in this package can read or write them directly.
 */
package de.zenveto.lib.wetterradar.data;

import org.xml.sax.Attributes;

public final class Meteo {

	String id;
	int code;
	String name;

	private Meteo() {
	}

	public String getId() {
		return id;
	}

	private void setId(String id) {
		this.id = id;
	}

	public int getCode() {
		return code;
	}

	private void setCode(String code) {
		this.code = Integer.parseInt(code);
	}

	private void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "Meteo [mId=" + id + ", mCode=" + code + ", mName=" + name
				+ "]";
	}

	public static Meteo fromAttributes(Attributes attributes) {
		Meteo meteo = new Meteo();
		for (int i = 0, len = attributes.getLength(); i < len; ++i) {
			final String localName = attributes.getLocalName(i);
			final String attrValue = attributes.getValue(i);
			try {
				// An unmatched name makes valueOf throw IllegalArgumentException. A non-integer
				// code makes Integer.parseInt throw NumberFormatException, its subclass. The catch
				// below logs both, and the field keeps its default, null or 0.
				MeteoField field = MeteoField.valueOf(localName);
				switch (field) {
				case id:
					meteo.setId(attrValue);
					break;
				case code:
					meteo.setCode(attrValue);
					break;
				case name:
					meteo.setName(attrValue);
					break;
				}
			} catch (IllegalArgumentException e) {
				System.err.println(Meteo.class.getSimpleName() + ": unknown attribute: "
						+ localName + "=" + attrValue);
			}
		}
		return meteo;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash and equals both cover code, id and name, and a null string hashes to 0.
		result = prime * result + code;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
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
		Meteo other = (Meteo) obj;
		if (code != other.code)
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

}
