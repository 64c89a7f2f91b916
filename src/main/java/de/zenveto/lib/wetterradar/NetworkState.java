/*
 * Network status kept by AppState; only CONNECTED counts as connected.
 */
package de.zenveto.lib.wetterradar;

public enum NetworkState {
	NOT_CONNECTED, 
	CONNECTED, 
	UNKNOWN;

	private NetworkState() {
	}
}
