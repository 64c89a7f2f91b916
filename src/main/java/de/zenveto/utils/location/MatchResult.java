/*
 * Outcome passed as the exactMatch argument of QueryCallback.onQueryResult.
 */
package de.zenveto.utils.location;

public enum MatchResult {
	MATCH,
	OFF_SITE,
	NO_MACHT,
	ERROR
}
