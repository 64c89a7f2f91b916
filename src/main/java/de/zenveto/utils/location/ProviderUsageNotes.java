package de.zenveto.utils.location;

/**
 * Declares no members.
 */
class ProviderUsageNotes {
}
