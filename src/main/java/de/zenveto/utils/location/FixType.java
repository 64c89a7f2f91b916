/*
 * Result kinds ProviderCallback sends to FixCallback, derived from FindStatus and the fallback
 * option.
 */
package de.zenveto.utils.location;

public enum FixType { 
    FIX, LAST_KNOWN, ABORT, LAST_KNOWN_FIX, DISABLED
}
