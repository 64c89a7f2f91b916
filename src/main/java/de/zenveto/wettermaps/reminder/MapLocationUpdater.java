package de.zenveto.wettermaps.reminder;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.utils.AppLinks;
import de.zenveto.wettermaps.R;

/**
 * Opens the location in an installed weather app, preferring the pro app. With neither app
 * installed it either offers the app in a dialog or opens the web map. The dialog is offered at
 * most once per maxAge.
 */
public class MapLocationUpdater {
	Activity activity;
	Location location;
	boolean useAlternateUrl;
	AppPreferences cache;
	/**
	 * One day is 86400000 ms. The long literal keeps 40 days (3,456,000,000 ms) from overflowing
	 * int.
	 */
	final long maxAge = 86400000L * 40; // 40 days

	public MapLocationUpdater(Activity main) {
		this.activity = main;
	}

	/**
	 * 
	 * @param location
	 * @param useAlternateUrl
	 *            If true, use the alternate map url
	 */
	public void updateLocation(Location location, boolean useAlternateUrl) {
		this.location = location;
		this.useAlternateUrl = useAlternateUrl;

		// When both apps are installed, the pro app wins.
		if (AppLinks.isWetterAppProInstalled(activity)) {
			AppLinks.openWetterAppProAt(activity, this.location); // opens app
		} else if (AppLinks.isWetterAppInstalled(activity)) {
			AppLinks.openWetterAppAt(activity, this.location); // opens app
		} else { // if no wetterapp installed
			if (isCacheExpired()) {
				// cache is only assigned inside isCacheExpired(), so that check must run first.
				// Storing now before the dialog suppresses it for the next 40 days, whichever
				// button is chosen.
				cache.setLastChangeAppForecastReminderTime(System.currentTimeMillis());
				showUpdateDialog();
			} else {
				openWebMap();
			}
		}
	}

	/**
	 * returns true if cache is expired
	 */
	private boolean isCacheExpired() {
		// Without an activity this reports not expired, so the caller falls through to
		// openWebMap().
		if (this.activity != null) {
			cache = new AppPreferences(activity.getBaseContext());

			long currentTime = System.currentTimeMillis();
			long lastView = cache.getLastChangeAppForecastReminderTime();

			// expired if the last view is older than maxAge or was never
			// stored (-1)
			return ((currentTime - lastView) > maxAge)
					|| (lastView == -1);
		}
		return false;
	}

	/**
	 * Shows a dialog offering the weather app; declining opens the web map.
	 */
	private void showUpdateDialog() {
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.title_messagebox))
				.setMessage(R.string.app_missing_msg)
				.setView(R.layout.reminder_view)
				.setPositiveButton(activity.getString(R.string.ok_button),
						new LocationSettingsClickListener(MapLocationUpdater.this))
				.setNegativeButton(activity.getString(R.string.dialog_no),
						new OpenWebClickListener(MapLocationUpdater.this)).show();
	}

	/**
	 * Opens the map url with a view intent
	 */
	final void openWebMap() {
		String mapURL;
		if (useAlternateUrl) {
			mapURL = activity
					.getString(R.string.activity_play_wettermap_weather_remover_url);
		} else {
			mapURL = activity
					.getString(R.string.activity_play_wettermap_map_url);
		}
		String url;
		// Without a location the map URL is opened with no coordinates.
		if (location != null) {
			url = mapURL 
					+ "&lat=" + location.getLatitude() 
					+ "&lon=" + location.getLongitude();
		} else {
			url = mapURL;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}

}
