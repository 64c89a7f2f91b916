/*
 * Negative-button handler for MapLocationUpdater's dialog. It delegates to openWebMap, which uses
 * the owner's stored location and URL choice.
 */
package de.zenveto.wettermaps.reminder;

import android.content.DialogInterface;

/** Opens the web map **/
class OpenWebClickListener implements DialogInterface.OnClickListener {
	final MapLocationUpdater owner;

	OpenWebClickListener(MapLocationUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.openWebMap();

	}
}
