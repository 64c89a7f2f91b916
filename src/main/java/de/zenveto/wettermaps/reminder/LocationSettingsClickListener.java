/*
 * Positive-button handler for MapLocationUpdater's dialog. It ignores which button fired and opens
 * the store link with the owner's activity.
 */
package de.zenveto.wettermaps.reminder;

import android.content.DialogInterface;

import de.zenveto.utils.AppLinks;

/**
 * Opens the store link of the wetter app
 */
class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	final MapLocationUpdater owner;

	LocationSettingsClickListener(MapLocationUpdater owner) {
		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppLinks.openWetterAppStore(owner.activity);

	}
}
