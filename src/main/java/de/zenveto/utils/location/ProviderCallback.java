/*
 * Adapts GpsLocator statuses into FixCallback events for one LocationOptions and wraps each
 * location in a GIDLocation. It remembers whether a fix has been sent and keeps the latest
 * last-known location, so that a later ABORT is either dropped or answered with that location as a
 * fallback.
 */
package de.zenveto.utils.location;

import android.location.Location;

import de.zenveto.utils.callbacks.LocationCallback;

class ProviderCallback implements LocationCallback {

    final LocationRegistry registry;
    final LocationOptions options;

    public boolean fixSent;
    public Location lastKnown;

    ProviderCallback(LocationRegistry registry, LocationOptions options) {
        this.registry = registry;
        this.options = options;
    }

    @Override
    public void onLocation(final Location location, FindStatus status) {
        switch (status) {
        case SUCCESS:
            // Only the first SUCCESS is forwarded, because both the fused listener and GpsListener
            // can report success for the same search.
            if (!this.fixSent) {
                fixSent = true;
                this.options.getCallback().onFix(new GIDLocation(location, false),
                        FixType.FIX);
            }
            break;
        case LAST_KNOWN:
            if (options.isLastKnownEnabled()) {
                this.options.getCallback().onFix(
                        new GIDLocation(location, true), FixType.LAST_KNOWN);
            }
            // Stored even when last-known delivery is off, since the fallback flag is checked
            // separately on ABORT.
            this.lastKnown = location;
            break;
        case ABORT:
            // Ignored once a fix was sent; otherwise the stored location is used if fallback is
            // on, else a null ABORT fix.
            if (!this.fixSent) {
                if (lastKnown != null && options.isFallbackEnabled()) {
                    options.getCallback().onFix(
                            new GIDLocation(this.lastKnown, true),
                            FixType.LAST_KNOWN_FIX);
                } else {
                    options.getCallback().onFix(null, FixType.ABORT);
                }
            }
            break;
        case DISABLED:
            options.getCallback().onFix(null, FixType.DISABLED);
            break;
        case IN_PROGRESS:
            break;
        }
    }
}
