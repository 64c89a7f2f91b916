/*
 * Lists the four forecast windows, in the same order as the overlay texture rows.
 */
package de.zenveto.lib.regenradar.render;

public enum ForecastWindow {
	M0180, M0120, M0090, M0060;
}
