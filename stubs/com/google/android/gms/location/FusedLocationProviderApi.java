// Stand-in for Google Play services (location): the fused location provider, handing requests on to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests go to every enabled system provider but the passive one; fixes reach the app's
 * listener on the main thread. An update stops after the request's number of updates, after its
 * expiration, on removal, or at the next fix once its client is disconnected.
 */
public class FusedLocationProviderApi {
    /** Registrations by client and app listener. */
    private final Map<GoogleApiClient, Map<Object, android.location.LocationListener>> registrations = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /** The newest last-known fix of the enabled providers, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        if (!client.isConnected()) {
            return null;
        }
        LocationManager manager = manager(client);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Returns nothing, unlike Play services, where this method and removeLocationUpdates return a
     * PendingResult of the call's status.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        register(client, request, listener, new Receiver() {
            @Override
            public void deliver(Location location) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        remove(client, listener);
    }

    private interface Receiver {
        void deliver(Location location);
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private synchronized void register(final GoogleApiClient client, final LocationRequest request, final Object key,
            final Receiver receiver) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        remove(client, key);
        final long expiresAt = request.expiresAt();
        android.location.LocationListener systemListener = new android.location.LocationListener() {
            private int count;

            @Override
            public void onLocationChanged(Location location) {
                if (!client.isConnected() || SystemClock.elapsedRealtime() > expiresAt) {
                    remove(client, key);
                    return;
                }
                if (++count >= request.numUpdates) {
                    remove(client, key);
                }
                receiver.deliver(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        LocationManager manager = manager(client);
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // The request's priority is never read, unlike Play services, where it sets the
                // accuracy and power used, so every priority gets the same providers here.
                manager.requestLocationUpdates(provider, request.minTime(), request.smallestDisplacement,
                        systemListener, Looper.getMainLooper());
            }
        }
        Map<Object, android.location.LocationListener> byKey = registrations.get(client);
        if (byKey == null) {
            byKey = new HashMap<>();
            registrations.put(client, byKey);
        }
        byKey.put(key, systemListener);
    }

    private synchronized void remove(GoogleApiClient client, Object key) {
        Map<Object, android.location.LocationListener> byKey = registrations.get(client);
        android.location.LocationListener systemListener = byKey == null ? null : byKey.remove(key);
        if (systemListener != null) {
            manager(client).removeUpdates(systemListener);
        }
        if (byKey != null && byKey.isEmpty()) {
            registrations.remove(client);
        }
    }
}
