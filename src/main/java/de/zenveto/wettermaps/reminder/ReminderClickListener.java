/*
 * Positive-button handler for the UpdateReminder dialog; it takes the activity from its owner.
 */
package de.zenveto.wettermaps.reminder;

import android.content.DialogInterface;
import android.location.Location;

import de.zenveto.utils.AppLinks;

/**
 * Opens the wetter app without a location, preferring the pro version
 */
class ReminderClickListener implements DialogInterface.OnClickListener {
	final UpdateReminder owner;

	ReminderClickListener(UpdateReminder owner) {
		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (AppLinks.isWetterAppProInstalled(owner.activity)) {
			AppLinks.openWetterAppProAt(owner.activity, null);
		} else {
			// Casting null fixes at compile time which openWetterAppAt signature the call binds
			// to.
			AppLinks.openWetterAppAt(owner.activity, (Location) null);
		}

	}
}
