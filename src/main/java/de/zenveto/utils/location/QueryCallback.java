package de.zenveto.utils.location;

import org.json.JSONObject;

/**
 * Receives a location query result with optional JSON and the match outcome.
 */
public interface QueryCallback {

	/**
	 * Callback function used to notify app about location query results
	 */
	void onQueryResult(LocationResult result, JSONObject optional, MatchResult exactMatch);
}
