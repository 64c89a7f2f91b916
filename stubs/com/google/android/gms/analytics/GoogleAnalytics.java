// Stand-in for Google Analytics v4 (Play services analytics), entry point: records nothing, sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * The analytics instance of the app: dispatch period, app-wide opt-out and the trackers made from
 * a configuration resource.
 */
public class GoogleAnalytics {
    private static final GoogleAnalytics instance = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    /** The one instance of the app. */
    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    /** Seconds between dispatches; nothing is dispatched. */
    public void setLocalDispatchPeriod(int seconds) {
    }

    /** App-wide opt-out; nothing is recorded either way. */
    public void setAppOptOut(boolean optOut) {
    }

    /** A tracker configured by the given XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
