/*
 * Single-method callback contract for running one action on request.
 */
package de.zenveto.lib.wetterradar.premium;

public interface ActionCallback {
	void onAction();
}
