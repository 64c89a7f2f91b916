package de.zenveto.utils.location;

/**
 * Settings for one find; the instance also serves as the LocationRegistry key for that find.
 */
public class LocationOptions {

    private boolean fallbackEnabled;
    private boolean lastKnownEnabled;
    private FixCallback callback;
    private FindMode findMode;

    /**
     * Creates a new LocationOptions Object from the given
     * {@link LocationOptionsBuilder}. Use the {@link LocationOptionsBuilder} to
     * create LocationOptions.
     */
    LocationOptions(LocationOptionsBuilder builder) {
        // Package-private; outside the package, LocationOptionsBuilder.build is the way to create
        // one.
        fallbackEnabled = builder.fallbackEnabled;
        lastKnownEnabled = builder.lastKnownEnabled;
        findMode = builder.findMode;
        this.callback = builder.callback;
    }

    public boolean isLastKnownEnabled() {
        return lastKnownEnabled;
    }

    public boolean isFallbackEnabled() {
        return fallbackEnabled;
    }

    public FindMode getFindMode() {
        return findMode;
    }

    public FixCallback getCallback() {
        return callback;
    }

}
