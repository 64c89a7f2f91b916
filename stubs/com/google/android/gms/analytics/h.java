// Stand-in for Google Analytics v4 (Play services analytics), entry point under its ProGuard name: keeps trackers in memory, sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * The analytics instance of the app: dispatch period, app-wide opt-out and the trackers made from
 * a configuration resource.
 */
public class h {
    private static h instance;

    private int dispatchPeriod;
    private boolean optOut;

    private h() {
    }

    /** The one instance of the app. */
    public static synchronized h a(Context context) {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    /** Seconds between dispatches; kept, since nothing is dispatched. */
    public void b(int seconds) {
        dispatchPeriod = seconds;
    }

    /** App-wide opt-out: while set, trackers drop their hits. */
    public void b(boolean optOut) {
        this.optOut = optOut;
    }

    boolean isOptOut() {
        return optOut;
    }

    /** A tracker configured by the given XML resource. */
    public t a(int configResId) {
        return new t(this, configResId);
    }
}
