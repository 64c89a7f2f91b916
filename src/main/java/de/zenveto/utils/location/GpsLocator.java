package de.zenveto.utils.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.LocationCallback;

import java.util.Timer;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one location search at a time. It reports last-known fixes first, then waits for a single
 * live update, and aborts after a timeout that depends on the find mode.
 */
public class GpsLocator implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {

	/**
	 * handler used to run locationCallbacks on UI-Thread. May be null if there
	 * is no UI-Thread
	 */
	private Handler handler;

	/**
	 * Callback passed to this GpsLocator
	 */
	LocationCallback resultCallback;

	/**
	 * Timer used for timeout events
	 */
	private Timer timeoutTimer;

	/**
	 * Executor used for timeout events
	 */
	private ScheduledThreadPoolExecutor executor;

	/**
	 * GpsListener that we have open at the moment, NULL if no listener is open
	 */
	private LocationListener gpsListener;

	/**
	 * Are we currently searching for a Fix using this instance?
	 */
	boolean searching;

	/**
	 * Reference to the LocationManager of the Android-System
	 */
	LocationManager locationManager;

	/**
	 * best location found so far, NULL if no location has been found
	 */
	Location bestLocation;

	/**
	 * Context used for searching
	 */
	private Context context;

	/**
	 * Description of what this GPsLocator is trying to do
	 */
	private FindMode callback;

	private GoogleApiClient apiClient;

	private com.google.android.gms.location.LocationListener playServicesRequester;

	private LocationRequest locationRequest;

	private boolean hasGps;

	private boolean hasNetwork;

	public GpsLocator(Context context, LocationCallback callback) {
		// A Handler exists only when the constructing thread has a Looper; without one, abort
		// notices call the callback on whatever thread aborts.
		if (Looper.myLooper() != null) {
			this.handler = new Handler();
		}

		// The executor carries a second abort timeout next to the Timer; both use the same delay.
		this.executor = new ScheduledThreadPoolExecutor(1);

		this.locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		this.apiClient = new GoogleApiClient.Builder(context)
				.addApi(LocationServices.API)
				.addConnectionCallbacks(this) // connection callback
				.addOnConnectionFailedListener(this) // connection failed callback
				.build();
		
		this.resultCallback = callback;
		this.context = context;
		this.searching = false;
		this.bestLocation = null;
		
		// Read once at construction; findLocation reports DISABLED when neither feature is
		// present.
		hasGps=context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
		hasNetwork=context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK);
	}

	/**
	 * While a search is running, further calls only get IN_PROGRESS, and the find mode of the
	 * first call stays in effect.
	 */
	synchronized public void findLocation(FindMode desc) {
		if (WetterApplication.isDevelopmentEnabled())
			Log.w("Location", "findLocation");

		if (!searching) {
			searching = true;
			this.callback = desc;

			int resultCode = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(context);

			// The Play Services path runs alongside the system providers started below, and both
			// report to the same callback.
			if (resultCode == ConnectionResult.SUCCESS) {
				if (!apiClient.isConnected())
					apiClient.connect();
			}

			if (!(hasGps || hasNetwork)) {
				resultCallback.onLocation(null, FindStatus.DISABLED);
				searching = false;
			} else {
				startBestProvider(context);
			}

		} else {
			resultCallback.onLocation(null, FindStatus.IN_PROGRESS);
		}
	}

	private void startBestProvider(Context context) {
		Criteria criteria = new Criteria();
		// The best enabled provider is used only for an immediate last-known fix; live updates
		// prefer the network provider over GPS.
		String provider = locationManager.getBestProvider(criteria, true);

		if (provider != null) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null) {
				// LAST_KNOWN is reported whenever a last-known fix exists, even if bestLocation
				// kept the older value.
				bestLocation = isBetterLocation(location, bestLocation) ? location
						: bestLocation;
				resultCallback.onLocation(bestLocation, FindStatus.LAST_KNOWN);
			}
		}

		if (hasNetwork && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			requestUpdates(context, LocationManager.NETWORK_PROVIDER);
		} else if (hasGps && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			requestUpdates(context, LocationManager.GPS_PROVIDER);
		} else {
			// With no enabled provider, DISABLED is reported and searching is cleared so a later
			// findLocation can start.
			resultCallback.onLocation(null, FindStatus.DISABLED);
			searching = false;
		}
	}

	private void requestUpdates(Context context, String type) {
		gpsListener = new GpsListener(GpsLocator.this);
		// Zero minimum time and distance; GpsListener removes itself after the first fix.
		locationManager.requestLocationUpdates(type, 0, 0, gpsListener);
		// Timers restart on every request, so the latest request's timeout is the one that
		// applies.
		stopTimers();
		scheduleTimeouts();
	}

	/**
	 * Tries to stop all timers that still might be running
	 */
	synchronized private void stopTimers() {
		// A cancelled java.util.Timer cannot be scheduled again, so scheduleTimeouts creates a new
		// one.
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer.purge();
			timeoutTimer = null;
		}

		executor.getQueue().clear();
	}

	/**
	 * Stops listening for location events and removes pending tasks from the
	 * queue
	 * 
	 * @param notify
	 *            set this to TRUE to notify the callback of the failure
	 */
	synchronized public void abort(boolean notify) {
		if (WetterApplication.isDevelopmentEnabled())
			Log.d("Location", "aborted");

		if (gpsListener != null) {
			locationManager.removeUpdates(gpsListener);
		}

		if (playServicesRequester != null) {
			if (apiClient.isConnected()) {
				LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
				apiClient.disconnect();
			}
		}

		stopTimers();

		// With a handler, ABORT is posted to the front of the constructing thread's queue;
		// otherwise it runs on the calling thread, which for timeouts is the timer or executor
		// thread.
		if (notify) {
			if (handler != null) {
				handler.postAtFrontOfQueue(new AbortTask(this));
			} else {
				resultCallback.onLocation(null, FindStatus.ABORT);
			}
		}

		// Cleared even without notify, so a new findLocation can start afterwards.
		searching = false;
	}

	/**
	 * Needs the base location feature, one of the ".gps" or ".network" features, and an enabled
	 * network or GPS provider.
	 */
	public static boolean hasLocationSupport(Context context) {
		boolean hasSupport = true;
		final String LOCATION = "android.hardware.location";

		boolean hasLocation = context.getPackageManager().hasSystemFeature(
				LOCATION);
		boolean hasCoarseLocation = context.getPackageManager()
				.hasSystemFeature(LOCATION + ".gps");
		boolean hasFineLocation = context.getPackageManager()
				.hasSystemFeature(LOCATION + ".network");

		hasSupport = hasLocation && (hasCoarseLocation || hasFineLocation);

		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		hasSupport = hasSupport
				&& (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER));

		return hasSupport;
	}

	/**
	 * called by the Play Services client with a connection result; falls back
	 * to the location providers of the system
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		startBestProvider(context);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// A fix found here is reported as LAST_KNOWN before the live request is made.
		Location location = LocationServices.FusedLocationApi
				.getLastLocation(apiClient);
		if (location != null) {
			bestLocation = isBetterLocation(location, bestLocation) ? location
					: bestLocation;
			resultCallback.onLocation(bestLocation, FindStatus.LAST_KNOWN);
		}

		// create an location request object
		locationRequest = LocationRequest.create();

		// Request values are 1000 ms, the find-mode timeout (5000 ms for INIT), 1 update and
		// balanced power accuracy; the timeout matches the one used by scheduleTimeouts.
		locationRequest.setInterval(1000L);
		locationRequest.setExpirationDuration(timeoutFor());
		locationRequest.setNumUpdates(1);
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

		LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this); // LocationListener
	}

	@Override
	public void onLocationChanged(Location location) {
		// A null location is reported as ABORT. Afterwards abort(false) ends the search without a
		// second notice.
		if (location != null) {
			bestLocation = isBetterLocation(location, bestLocation) ? location
					: bestLocation;
			resultCallback.onLocation(bestLocation, FindStatus.SUCCESS);
		} else {
			resultCallback.onLocation(null, FindStatus.ABORT);
		}

		// Cleanup failures are logged, not rethrown, because the result has already been
		// delivered.
		try {
			if (apiClient.isConnected()) {
				LocationServices.FusedLocationApi
						.removeLocationUpdates(apiClient, this);
				apiClient.disconnect();
			}

			abort(false);
		} catch (Exception e) {
			LogCategory.logException(e);
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.i("Location", "GoogleApiClient connection has been suspend");
	}

	/**
	 * Determines whether one Location reading is better than the current
	 * Location fix
	 * 
	 * @param location
	 *            The new Location that you want to evaluate
	 * @param currentBestLocation
	 *            The current Location fix, to which you want to compare the new
	 *            one
	 */
	protected boolean isBetterLocation(Location location,
			Location currentBestLocation) {
		// With no current best, any new location wins.
		boolean result = true;

		if (currentBestLocation != null) {
			// A new location is always better than no location
			// Check whether the new location fix is newer or older
			long timeDelta = location.getTime() - currentBestLocation.getTime();
			// 1000 * 120 = 120000 ms: a fix 121 s newer always wins, and one 121 s older always
			// loses.
			boolean isSignificantlyNewer = timeDelta > 1000 * 120;
			boolean isSignificantlyOlder = timeDelta < -1000 * 120;
			boolean isNewer = timeDelta > 0;

			// If it's been more than two minutes since the current location,
			// use the new location
			if (isSignificantlyNewer) {
				result = true;
				// If the new location is more than two minutes older, it must
				// be worse
			} else if (isSignificantlyOlder) {
				result = false;
			} else {
				// Check whether the new location fix is more or less accurate
				int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation
						.getAccuracy());
				boolean isLessAccurate = accuracyDelta > 0;
				boolean isMoreAccurate = accuracyDelta < 0;
				// For example, 250 m against 30 m gives 220, which is over 200, so even a newer
				// fix from the same provider loses.
				boolean isSignificantlyLessAccurate = accuracyDelta > 200;

				// Check if the old and new location are from the same provider
				boolean isFromSameProvider = sameProvider(
						location.getProvider(),
						currentBestLocation.getProvider());

				// Determine location quality using a combination of timeliness
				// and accuracy
				if (isMoreAccurate) {
					result = true;
				} else if (isNewer && !isLessAccurate) {
					result = true;
				} else if (isNewer && !isSignificantlyLessAccurate
						&& isFromSameProvider) {
					result = true;
				} else {
					result = false;
				}
			}
		}

		return result;
	}

	/**
	 * Checks whether two providers are the same
	 */
	private boolean sameProvider(String provider1, String provider2) {
		// Two null providers count as the same.
		if (provider1 == null) {
			return provider2 == null;
		}

		return provider1.equals(provider2);
	}

	private long timeoutFor() {
		long time;
		// callback is set by findLocation; if it is null, the switch throws NullPointerException.
		switch (callback) {
		case WIDGET:
			time = 15000;
			break;
		case INIT:
			time = 5000;
			break;
		default:
			time = 30000;
			break;
		}
		return time;
	}

	Runnable abortRunnable = new AbortRunnable(this);

	public void scheduleTimeouts() {
		// Each call replaces timeoutTimer; requestUpdates cancels the previous one through
		// stopTimers first.
		this.timeoutTimer = new Timer();
		this.timeoutTimer.schedule(new TimeoutTask(this), timeoutFor());
		this.executor.schedule(abortRunnable, timeoutFor(),
				TimeUnit.MILLISECONDS);
	}

}
