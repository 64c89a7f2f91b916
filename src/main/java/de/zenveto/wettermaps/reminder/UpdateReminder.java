/*
 * Shows a dialog offering the weather app at most once per 30-day expiry interval. The time of the
 * last reminder is kept in AppPreferences.
 */
package de.zenveto.wettermaps.reminder;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.wettermaps.R;

public class UpdateReminder {
	Activity activity;
	final long updateInterval = 86400000 * 5; // 5 days
	final long expiryInterval = updateInterval * 6; // 30 days

	public UpdateReminder(Activity main) {
		this.activity = main;
	}

	public void showReminderIfDue() {
		if (activity != null) {
			AppPreferences cache = new AppPreferences(
					activity.getBaseContext());

			long currentTime = System.currentTimeMillis();
			long lastView = cache.getLastChangeAppReminderTime();

			// -1 means no time is stored yet. Storing now minus 30 days plus 5 days (25 days ago)
			// makes the age exceed 30 days after five more days, so the first dialog appears then.
			if (lastView == -1) {
				// i.e. first run: the first reminder is due after updateInterval
				cache.setLastChangeAppReminderTime(
						currentTime - expiryInterval + updateInterval);
			} else {
				if ((currentTime - lastView) > expiryInterval) {
					// The time is saved before the dialog opens, so the next dialog cannot appear
					// within 30 days, whatever the user picks.
					cache.setLastChangeAppReminderTime(currentTime);
					showReminderDialog();

				}
			}
		}
	}

	/**
	 * Shows an alert with button actions
	 * 
	 * Call a new alert dialog box offering the weather app.
	 */
	private void showReminderDialog() {
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.title_messagebox))
				.setMessage(R.string.app_missing_msg)
				.setView(R.layout.reminder_view)
				.setPositiveButton(activity.getString(R.string.ok_button),
						new ReminderClickListener(UpdateReminder.this))
				.setNegativeButton(activity.getString(R.string.dialog_no),
						null).show();
	}

}
