// Stand-in for Google Analytics v4 (Play services analytics), Tracker under its ProGuard name: keeps hits in memory, sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the current screen name and the hits sent through it (the latest 100), unless the app
 * has opted out.
 */
public class t {
    private static final int MAX_HITS = 100;

    private final h analytics;
    private final int configResId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    t(h analytics, int configResId) {
        this.analytics = analytics;
        this.configResId = configResId;
    }

    /** Sets the screen name that later hits carry. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Records a hit built by one of the builders, with the current screen name. */
    public void a(Map<String, String> hit) {
        if (analytics.isOptOut() || hit == null) {
            return;
        }
        Map<String, String> copy = new HashMap<>(hit);
        if (screenName != null) {
            copy.put("screen", screenName);
        }
        synchronized (hits) {
            hits.add(copy);
            if (hits.size() > MAX_HITS) {
                hits.remove(0);
            }
        }
    }
}
