/*
 * Cookie status kept by AppState; UNKNOWN counts as invalid, like EXPIRED.
 */
package de.zenveto.lib.wetterradar;

public enum CookieState {
	VALID, 
	EXPIRED, 
	UNKNOWN;

	private CookieState() {
	}
}
