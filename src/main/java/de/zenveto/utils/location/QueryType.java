package de.zenveto.utils.location;

/**
 * The builder sets only NAME and RANGE; LOCATION is never assigned there.
 */
public enum QueryType {
	/**
	 * the location should be queried via name
	 */
	NAME,
	/**
	 * the location should be queried via its coordinates
	 */
	LOCATION,
	/**
	 * the location should be queried and the results surround the queried location
	 */
	RANGE
}
