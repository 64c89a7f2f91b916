/*
 * Wraps the Google Play services fused location provider. The constructor builds a request and a
 * client. startUpdates connects, and onConnected first reports the cached fix and then subscribes
 * this object to live updates. Every fix is converted to a GeoLocation, stored in lastLocation and
 * passed to the listener if one is set. stopUpdates disconnects the client again.
 */
package de.zenveto.lib.wetterradar.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.TimeUnit;

/**
 * Google Play services location tracker
 */
public class LocationTracker implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener, LocationProvider {

	public static boolean isPlayServicesAvailable(Context context) {

		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;

	}

	private GoogleApiClient	client;
	private final LocationRequest locationRequest;
	/**
	 * volatile so that getLastLocation, called from any thread, sees the latest fix written by the
	 * callbacks.
	 */
	private volatile GeoLocation lastLocation;
	private LocationCallback listener;

	public LocationTracker(FragmentActivity activity) {

		// The activity becomes the listener only if it implements LocationCallback; otherwise
		// fixes are still stored but nobody is told until setListener is called.
		if(activity instanceof LocationCallback) {

			this.listener = (LocationCallback) activity;

		}

		this.locationRequest = LocationRequest.create();
		this.locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		// Updates are wanted every 300000 ms, at most once per 60000 ms, and only after a move of
		// at least 1000 metres.
		this.locationRequest.setInterval(TimeUnit.SECONDS.toMillis(5 * 60));
		this.locationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(1 * 60));
		this.locationRequest.setSmallestDisplacement(1000.0F);

		this.client = new GoogleApiClient.Builder(activity).addApi(LocationServices.API)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();

	}

	public void setListener(LocationCallback callback) {

		this.listener = callback;

	}

	@Override
	public GeoLocation getLastLocation() {

		return lastLocation;

	}

	@Override
	public void startUpdates() {

		this.client.connect();

	}

	@Override
	public void stopUpdates() {

		// Disconnects only when a connection exists or is pending, so calling this twice or before
		// startUpdates does nothing.
		if(this.client.isConnected() || this.client.isConnecting()) {

			this.client.disconnect();

		}

	}

	@Override
	public void onLocationChanged(Location value) {

		if(value != null) {

			lastLocation = GeoLocation.fromLocation(value);

			// The converted value is checked as well before it is passed on.
			if(listener != null && lastLocation != null) {

				listener.onLocationFound(lastLocation);

			}

		}

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

	}

	@Override
	public void onConnected(Bundle connectionHint) {

		// Runs before the subscription so that the cached fix is reported before the first live
		// update arrives.
		requestLastLocation();
		LocationServices.FusedLocationApi.requestLocationUpdates(client, locationRequest, this);

	}

	public void requestLastLocation() {

		// The fused API returns null when no fix is cached, and then lastLocation and the listener
		// are left untouched.
		Location value = LocationServices.FusedLocationApi.getLastLocation(client);

		if(value != null) {

			lastLocation = GeoLocation.fromLocation(value);

			if(listener != null && lastLocation != null) {

				// The cached fix is delivered through onLocationLost, while live fixes go through
				// onLocationFound.
				listener.onLocationLost(lastLocation);

			}

		}

	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

}
