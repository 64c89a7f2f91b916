// Stand-in for Google Analytics v4 (Play services analytics), entry point under its ProGuard name: records nothing, sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * The analytics instance of the app: dispatch period, app-wide opt-out and the trackers made from
 * a configuration resource.
 */
public class h {
    private static final h instance = new h();

    private h() {
    }

    /** The one instance of the app. */
    public static h a(Context context) {
        return instance;
    }

    /** Seconds between dispatches; nothing is dispatched. */
    public void b(int seconds) {
    }

    /** App-wide opt-out; nothing is recorded either way. */
    public void b(boolean optOut) {
    }

    /** A tracker configured by the given XML resource. */
    public t a(int configResId) {
        return new t();
    }
}
