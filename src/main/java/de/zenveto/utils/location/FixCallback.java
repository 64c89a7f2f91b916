/*
 * Receives results from ProviderCallback; the location is null for ABORT and DISABLED.
 */
package de.zenveto.utils.location;

public interface FixCallback {
    void onFix(GIDLocation location, FixType type);
}
