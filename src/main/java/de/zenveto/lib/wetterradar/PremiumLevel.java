/*
 * Premium level kept by AppState; only PREMIUM counts as premium.
 */
package de.zenveto.lib.wetterradar;

public enum PremiumLevel {
	FREE, 
	PREMIUM, 
	UNCHECKED, 
	UNKNOWN;

	private PremiumLevel() {
	}
}
