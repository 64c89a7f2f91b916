package de.zenveto.utils.http;

import java.util.Locale;

/**
 * Helper class for rounding of coordinates with various step sizes.
 */
public class CoordinateRounder {

    int precision;
    double step;

    /**
     * Construct a rounder with the step size given as argument, and with specified precision.
     *
     * @param step size of rounding steps
     * @param precision used in string formatting
     */
    public CoordinateRounder(double step, int precision){
        this.precision = precision;
        this.step = step;
    }

	public String format(double value) {
        // Dividing by the step, rounding, then multiplying snaps the value to the nearest multiple
        // of step. The fixed-precision format hides the small binary error left by the multiply.
        double roundedVal = Math.round(value/step)*step;
        String formatFs = "%."+precision+"f";
		// Locale.ENGLISH keeps "." as the decimal separator whatever the device locale is.
		return String.format(Locale.ENGLISH, formatFs, roundedVal);
	}
}
