/*
 * Statuses GpsLocator reports to its LocationCallback; ProviderCallback turns them into
 * FixCallback events.
 */
package de.zenveto.utils.location;

public enum FindStatus {
    SUCCESS, ABORT, DISABLED, LAST_KNOWN, IN_PROGRESS
}
