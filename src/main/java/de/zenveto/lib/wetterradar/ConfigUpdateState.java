/*
 * Config update result kept by AppState, where STOPPED is both the initial and the reset value.
 */
package de.zenveto.lib.wetterradar;

public enum ConfigUpdateState {
	STOPPED, 
	SUCCESS, 
	FAILURE;

	private ConfigUpdateState() {
	}
}
