package de.zenveto.utils.location;

import de.zenveto.utils.http.SearchArea;

import java.util.Locale;

public class LocationResultBuilder {

	SearchArea area;
	String name;
	GIDLocation location;
	String language;
	QueryType type;
	QueryCallback callback;
	boolean lastKnown;

	/**
	 * Creates a new LocationResultBuilder object to build a LocationResult
	 * @param callback
	 * 	a Callback to receive the results of this LocationResult. This should be a valid callback,
	 * so the app can receive data from a location query.
	 */
	public LocationResultBuilder(QueryCallback callback) {
		// Defaults: CITIES area, the device language, and lastKnown false; name, location and type
		// start null.
		this.area = SearchArea.CITIES;
		this.language = Locale.getDefault().getLanguage();
		this.lastKnown = false;
		
		this.callback = callback;
	}
	
	/**
	 * Sets area for the LocationResult. Searches for results will concentrate on the specified area.
	 * @param area the area within which search results will be collected. This must not be null.
	 * @return this Builder in order to enable the user to build his LocationResult.
	 */
	public LocationResultBuilder area(SearchArea area) {
		checkNotNull(area);
		this.area = area;
		return this;
	}

	public LocationResultBuilder name(String name) {
		checkNotNull(name);
		this.name = name;
		// name and location each overwrite type, so the later call decides between NAME and RANGE,
		// while both values are kept.
		this.type = QueryType.NAME;
		return this;
	}
	
	public LocationResultBuilder location(GIDLocation location) {
		checkNotNull(location);
		this.location=location;
		this.type=QueryType.RANGE;
		return this;
	}
	
	private void checkNotNull(Object o) {
		if (o==null) {
			// Null input fails at once with IllegalArgumentException instead of later during the
			// query.
			throw new IllegalArgumentException("Builder called with null Object");
		}
	}
	
	public LocationResult build() {
		return new LocationResult(this);
	}
}
