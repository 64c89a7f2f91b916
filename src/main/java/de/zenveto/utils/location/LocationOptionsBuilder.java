package de.zenveto.utils.location;

public class LocationOptionsBuilder {

	/**
	 * Defaults: no last-known delivery, no fallback, and DEFAULT mode with its 30 s timeout.
	 */
	boolean lastKnownEnabled = false;
	boolean fallbackEnabled = false;
	FindMode findMode = FindMode.DEFAULT;
	FixCallback callback = null;
	
	/**
	 * Creates a new LocationOptionsBuilder object
	 * @param callback
	 * 	Callback to be notified about FIX and LAST_KNOWN events. <b>Note: You should check the type of the
	 * fix to check whether you got the fix you were looking</b>
	 */
	public LocationOptionsBuilder(FixCallback callback) {
		// A null callback is accepted here and only fails when ProviderCallback calls onFix.
		this.callback = callback;
	}
	
	
	/**
	 * Enables processing of last known locations. This is working on two
	 * levels. Firstly, any locations that can be handed back immediately from
	 * all applicable location providers will be handled to the FixCallback of this
	 * LocationOption. Secondly, if there is no fix processed to the FixCallback
	 * at all, the abort handler will trigger returning the latest obtained last
	 * known location.
	 * @return this LocationOptionsBuilder to build your own location options
	 */
	public LocationOptionsBuilder withLastKnown() {
		// Both flags are set together; this builder offers no way to enable only one of them.
		this.lastKnownEnabled = true;
		this.fallbackEnabled = true;
		return this;
	}
	
	/**
	 * Sets find mode of the location options to be built by this Builder
	 * @param mode
	 * 	Find mode in which the GpsLocator should operate (see {@link FindMode} for
	 * a list of valid modes).
	 */
	public LocationOptionsBuilder withFindMode(FindMode mode) {
		this.findMode = mode;
		return this;
	}
	
	public LocationOptions build() {
		return new LocationOptions(this);
	}
}
