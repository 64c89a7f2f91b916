/*
 * Pairs a precipitation boundary with a format string; toString prints the boundary using the
 * default locale's NumberFormat.
 */
package de.zenveto.utils.helper;

import java.text.NumberFormat;

class Threshold {

	public Threshold(float threshold, String format) {
		this.threshold = threshold;
		this.format = format;
	}

	@Override
	public String toString() {
		return NumberFormat.getInstance().format(threshold);
	}

	final float threshold;
	private final String format;

}
