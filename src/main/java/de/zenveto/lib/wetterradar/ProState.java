/*
 * Pro status kept by AppState, where NOT_PRO is the initial value.
 */
package de.zenveto.lib.wetterradar;

public enum ProState {
	NOT_PRO, 
	PRO,
	MEMBERLOGIN_EXPIRED ;

	private ProState() {
	}
}
