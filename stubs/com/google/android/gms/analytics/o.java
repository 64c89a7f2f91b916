// Stand-in for Google Analytics v4 (Play services analytics), screen-view hit builder under its ProGuard name.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class o {
    /** Builds a screen-view hit. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("type", "screenview");
        return hit;
    }
}
