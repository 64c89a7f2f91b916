/*
 * A mutable pair of floats used for screen and map arithmetic. Nearly every operation changes this
 * instance and returns it, so calls can be chained; callers must call copy() first if they need
 * the old value, as MapProjection does before subtracting. Only copy, fromSize, dividedBy and
 * ceilToSize build new objects. Equality and hashing compare raw float bits, so NaN equals NaN
 * while 0.0 and -0.0 differ.
 */
package de.zenveto.lib.wetterradar.util;

public class FloatVector {

	public float horizontal;
	public float vertical;

	public FloatVector() {

		this(0, 0);

	}

	public FloatVector(float horizontal, float vertical) {

		this.horizontal = horizontal;
		this.vertical = vertical;

	}

	public FloatVector add(FloatVector v) {

		this.horizontal += v.horizontal;
		this.vertical += v.vertical;

		return this;

	}

	/**
	 * Recycling setter.
	 */
	public FloatVector set(float x, float y) {

		this.horizontal = x;
		this.vertical = y;

		return this;

	}

	/**
	 * The int sizes widen to float, so a zero width gives Infinity or NaN rather than an
	 * exception; for example, (10,20) divided by (4,5) becomes (2.5,4.0).
	 */
	public FloatVector divideBySize(IntSize size) {

		this.horizontal /= size.width;
		this.vertical /= size.height;

		return this;

	}

	public FloatVector divide(float h, float v) {

		this.horizontal /= h;
		this.vertical /= v;

		return this;

	}

	/**
	 * Compares signed values, so (-9,2) yields 2; call abs() first to get the largest magnitude.
	 */
	public float maxComponent() {

		return Math.max(this.horizontal, this.vertical);

	}

	/**
	 * Clamps each axis on its own; chaining atLeast(0,0).atMost(w,h) keeps a point inside a w by h
	 * rectangle.
	 */
	public FloatVector atLeast(float horizontal, float vertical) {

		this.horizontal = Math.max(this.horizontal, horizontal);
		this.vertical = Math.max(this.vertical, vertical);

		return this;

	}

	public FloatVector atMost(float horizontal, float vertical) {

		this.horizontal = Math.min(this.horizontal, horizontal);
		this.vertical = Math.min(this.vertical, vertical);

		return this;

	}

	public FloatVector subtract(FloatVector v) {

		this.horizontal -= v.horizontal;
		this.vertical -= v.vertical;

		return this;

	}

	public FloatVector subtractValues(float h, float v) {

		this.horizontal -= h;
		this.vertical -= v;

		return this;

	}

	public FloatVector abs() {

		this.horizontal = Math.abs(this.horizontal);
		this.vertical = Math.abs(this.vertical);

		return this;

	}

	/**
	 * Recycling setter.
	 */
	public FloatVector setFromSize(IntSize size) {

		set(size.width, size.height);

		return this;

	}

	public FloatVector multiply(float h, float v) {

		this.horizontal *= h;
		this.vertical *= v;

		return this;

	}

	public FloatVector divide(float scalar) {

		return divide(scalar, scalar);

	}

	public FloatVector divideByVector(FloatVector v) {

		return divide(v.horizontal, v.vertical);

	}

	public FloatVector multiplyByVector(FloatVector v) {

		return multiply(v.horizontal, v.vertical);

	}

	public FloatVector multiplyBySize(IntSize v) {

		return multiply(v.width, v.height);

	}

	public FloatVector copy() {

		return new FloatVector(horizontal, vertical);

	}

	@Override
	public String toString() {

		return "(" + horizontal + "," + vertical + ")";

	}

	/**
	 * Returns a new vector holding the size divided by the divider, for example (800,600) with
	 * divider 2 gives (400.0,300.0).
	 */
	public static FloatVector fromSize(IntSize dimensions, int divider) {

		return new FloatVector().setFromSize(dimensions).divide(divider);

	}

	/**
	 * Rounds each axis up toward positive infinity, so (2.1,-2.7) becomes (3,-2).
	 */
	public IntSize ceilToSize() {

		return new IntSize((int) Math.ceil(horizontal), (int) Math.ceil(vertical));

	}

	/**
	 * Unlike divideBySize, this leaves its vector argument unchanged and returns a new result.
	 */
	public static FloatVector dividedBy(FloatVector horizontal, IntSize size) {

		return new FloatVector(horizontal.horizontal / size.width, horizontal.vertical / size.height);

	}

	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		// Uses the same bit patterns as equals, so equal vectors always hash alike.
		result = prime * result + Float.floatToIntBits(horizontal);
		return prime * result + Float.floatToIntBits(vertical);

	}

	@Override
	public boolean equals(Object obj) {

		boolean result = true;

		if(this == obj) {

			// Same instance
			result = true;

		} else if(obj == null) {

			// Compare with null
			result = false;

		} else if(getClass() != obj.getClass()) {

			// Different class
			result = false;

		} else {

			FloatVector other = (FloatVector) obj;

			if(Float.floatToIntBits(horizontal) != Float.floatToIntBits(other.horizontal)) {

				// Different primary value
				result = false;

			} else if(Float.floatToIntBits(vertical) != Float.floatToIntBits(other.vertical)) {

				result = false;

			}

		}

		return result;

	}

}
