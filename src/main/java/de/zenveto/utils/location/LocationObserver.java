package de.zenveto.utils.location;

public interface LocationObserver {

	/**
	 * Callback function used by the LocationRegistry to notify the app that the
	 * Location in the LocationRegistry has changed
	 */
	void onLocationChanged(GIDLocation newLocation);
	
	/**
	 * Called on every setCurrent, whether or not the location changed.
	 */
	void onCurrentLocation(GIDLocation location);

}
