/*
 * Search scopes, each carrying the lowercase text sent as the area parameter.
 */
package de.zenveto.utils.http;

public enum SearchArea {

	CITIES("cities"),
	RADAR("radar"),
	MAPS("maps"),
	MAPSEXT("mapsext"),
	RADAREXT("radarext"),
	ALL("all");

	private String value;

	SearchArea(String aValue) {
		value = aValue;
	}

	public String getValue() {
		return value;
	}
}
