/*
 * Chooses the timeout GpsLocator uses: WIDGET 15 s, INIT 5 s, any other 30 s.
 */
package de.zenveto.utils.location;

public enum FindMode {
	DEFAULT,
	WIDGET,
	INIT
}
