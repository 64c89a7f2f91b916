/*
 * Holds a title read from SAX element attributes; only fromAttributes can create one, because the
 * constructor and setter are private. Attribute names that ApplicationAttribute does not list are
 * printed to standard error and skipped, and the instance is still returned. Equality and hash
 * code depend solely on the title, with null equal only to null.
 */
package de.zenveto.lib.wetterradar.data;

import org.xml.sax.Attributes;

public class Application {
	
	/**
	 * The title of this application
	 */
	private String title;

	private Application() {}

	private void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Each attribute is matched by its local name, and a repeated title attribute overwrites the
	 * earlier value.
	 */
	public static Application fromAttributes(Attributes attrs) {
		Application app = new Application();

		int attrCount = attrs.getLength();
		for (int i = 0; i < attrCount; ++i) {
			String name = attrs.getLocalName(i);
			String value = attrs.getValue(i);

			// valueOf throws IllegalArgumentException for any name outside the enum, e.g. an
			// attribute named lang, so that attribute is logged instead of ending the loop.
			try {
				ApplicationAttribute attribute = ApplicationAttribute.valueOf(name);

				switch(attribute) {
					case title:
						app.setTitle(value);
						break;
				}
			}
			catch (IllegalArgumentException e) {
				System.err.println(Application.class.getSimpleName() + ": unknown attribute: " + name + "=" + value);
			}
		}

		return app;
	}

	@Override
	public String toString() {
		return "Application [mTitle=" + title + "]";
	}

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        return result;
    }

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
        Application other = (Application)o;
        if (title == null) {
            if (other.title != null) {
                return false;
            }
        }
        else if (!title.equals(other.title)) {
            return false;
        }
        return true;
    }

}
