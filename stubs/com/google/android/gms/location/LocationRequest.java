// Stand-in for Google Play services (location): a location request.
package com.google.android.gms.location;

import android.os.SystemClock;

public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    long interval = 3600000L;
    long fastestInterval = -1L;
    float smallestDisplacement;
    int numUpdates = Integer.MAX_VALUE;
    long expirationDuration = Long.MAX_VALUE;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        this.smallestDisplacement = meters;
        return this;
    }

    /** The number of updates after which the request ends. */
    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }

    /** How long the request lasts, counted from when updates are requested. */
    public LocationRequest setExpirationDuration(long millis) {
        this.expirationDuration = millis;
        return this;
    }

    /** Shortest time between two updates, as the LocationManager takes it. */
    long minTime() {
        return fastestInterval >= 0 ? Math.min(fastestInterval, interval) : interval;
    }

    long expiresAt() {
        long now = SystemClock.elapsedRealtime();
        return expirationDuration > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + expirationDuration;
    }
}
