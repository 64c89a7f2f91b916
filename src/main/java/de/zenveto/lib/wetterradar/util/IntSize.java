/*
 * A mutable width and height pair with value equality. set changes this instance and returns it,
 * and copy gives an independent one. equals and hashCode read both fields, so an instance used as
 * a map key must not be changed afterwards.
 */
package de.zenveto.lib.wetterradar.util;

public class IntSize {

	public int width;
	public int height;

	public IntSize() {

		this(0, 0);

	}

	public IntSize(int width, int height) {

		this.width = width;
		this.height = height;

	}

	@Override
	public boolean equals(Object obj) {

		boolean result = true;

		if(this == obj) {

			// Same instance
			result = true;

		} else if(obj == null) {

			result = false;

		} else if(getClass() != obj.getClass()) {

			// Different class
			result = false;

		} else {

			IntSize other = (IntSize) obj;

			if(width != other.width) {

				result = false;

			} else if(height != other.height) {

				result = false;

			}

		}

		return result;

	}

	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		// For (2,3): 31*1+2 is 33, then 31*33+3 gives 1026.
		result = prime * result + width;
		return prime * result + height;

	}

	@Override
	public String toString() {

		return "(" + width + "," + height + ")";

	}

	public IntSize copy() {

		return new IntSize(width, height);

	}

	/**
	 * Recycling setter.
	 */
	public IntSize set(int x, int y) {

		this.width = x;
		this.height = y;

		return this;

	}

}
