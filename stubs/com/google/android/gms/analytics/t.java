// Stand-in for Google Analytics v4 (Play services analytics), Tracker under its ProGuard name: records nothing, sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class t {
    t() {
    }

    /** Sets the screen name that later hits carry. */
    public void a(String screenName) {
    }

    /** Sends a hit built by one of the builders. */
    public void a(Map<String, String> hit) {
    }
}
