package de.zenveto.utils.location;

import de.zenveto.utils.http.SearchArea;

/**
 * Location query settings. type is NAME after name(), RANGE after location(), and null when
 * neither was called.
 */
public class LocationResult {

	/**
	 * SearchArea in which to search for results for this location query
	 */
	private final SearchArea area;
	
	/**
	 * name property of this location query
	 */
	private final String name;

	private final GIDLocation location;

	private final String language;

	private final QueryType type;

	private final QueryCallback callback;

	private final boolean lastKnown;
	
	/**
	 * Creates a new LocationResult object from the given LocationResultBuilder.
	 */
	LocationResult(LocationResultBuilder builder) {
		this.area = builder.area;
		this.name = builder.name;
		this.location = builder.location;
		this.language = builder.language;
		this.type = builder.type;
		this.callback = builder.callback;
		this.lastKnown = builder.lastKnown;
	}
	
	public QueryType getType() {
		return this.type;
	}

	public GIDLocation getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public SearchArea getArea() {
		return this.area;
	}
	
	public QueryCallback getCallback() {
		return callback;
	}

	public boolean isFromLastKnown() {
		// True only when lastKnown was set, a location exists, and that location is itself
		// last-known.
		return (lastKnown && getLocation()!=null)?getLocation().isLastKnown():false;
	}
}
