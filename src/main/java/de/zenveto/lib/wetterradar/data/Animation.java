/*
 * Builds animation timing and frame-count settings from the attributes of a parsed XML element and
 * exposes them through getters. The constructor is private, so fromAttributes is the only way to
 * create an instance. It passes each recognised attribute to a private setter that parses its
 * text. equals and hashCode compare all five fields, so two instances built from the same
 * attribute values are equal.
 */
package de.zenveto.lib.wetterradar.data;

import org.xml.sax.Attributes;

public class Animation {
	/**
	 * Each int stays 0 when its attribute is absent or fails to parse.
	 */
	private int animSpeed, animSleep, countFrames, countProgFrames;
	private String id;

	private Animation() {
	}

	public int getAnimSpeed() {
		return animSpeed;
	}

	private void setAnimSpeed(String animSpeed) {
		this.animSpeed = Integer.parseInt(animSpeed);
	}

	public int getAnimSleep() {
		return animSleep;
	}

	private void setAnimSleep(String animSleep) {
		this.animSleep = Integer.parseInt(animSleep);
	}

	private void setId(String id) {
		this.id = id;
	}

	public int getCountFrames() {
		return countFrames;
	}

	private void setCountFrames(String countFrames) {
		this.countFrames = Integer.parseInt(countFrames);
	}

	public int getCountProgFrames() {
		return countProgFrames;
	}

	private void setCountProgFrames(String countProgFrames) {
		this.countProgFrames = Integer.parseInt(countProgFrames);
	}

	public static Animation fromAttributes(Attributes attributes) {
		Animation animation = new Animation();
		// Attributes are applied in document order, so if a name repeats, the later value wins.
		for (int i = 0, len = attributes.getLength(); i < len; ++i) {
			final String localName = attributes.getLocalName(i);
			final String attrValue = attributes.getValue(i);
			try {
				// valueOf throws IllegalArgumentException for a name with no matching constant. A
				// setter's Integer.parseInt throws NumberFormatException, a subclass, for a
				// non-numeric value such as "fast". That case reaches the same handler, is logged
				// as an unknown attribute and leaves the field unchanged.
				AnimationSetting attr = AnimationSetting.valueOf(localName);
				switch (attr) {
				case animSpeed:
					animation.setAnimSpeed(attrValue);
					break;
				case animSleep:
					animation.setAnimSleep(attrValue);
					break;
				case id:
					animation.setId(attrValue);
					break;
				case countFrames:
					animation.setCountFrames(attrValue);
					break;
				case countProgFrames:
					animation.setCountProgFrames(attrValue);
					break;
				default:
					break;
				}
			} catch (IllegalArgumentException e) {
				System.err.println(Animation.class.getSimpleName() + ": unknown attribute: "
						+ localName + "=" + attrValue);
			}
		}
		return animation;
	}

	@Override
	public String toString() {
		return "Animation [mAnimSpeed=" + animSpeed + ", mAnimSleep=" + animSleep
				+ ", mId=" + id + ", mCountFrames=" + countFrames
				+ ", mCountProgFrames=" + countProgFrames + "]";
	}

	@Override
	public int hashCode() {
		// Uses the usual 31-multiplier combination over the same fields equals checks, keeping the
		// two consistent; a null id contributes 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + animSleep;
		result = prime * result + animSpeed;
		result = prime * result + countFrames;
		result = prime * result + countProgFrames;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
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
		Animation other = (Animation) obj;
		if (animSleep != other.animSleep)
			return false;
		if (animSpeed != other.animSpeed)
			return false;
		if (countFrames != other.countFrames)
			return false;
		if (countProgFrames != other.countProgFrames)
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
}
