// Stand-in for Google Analytics v4 (Play services analytics), Tracker: records nothing, sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    /** Sets the screen name that later hits carry. */
    public void setScreenName(String screenName) {
    }

    /** Sends a hit built by one of the builders. */
    public void send(Map<String, String> hit) {
    }
}
