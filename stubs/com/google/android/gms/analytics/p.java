// Stand-in for Google Analytics v4 (Play services analytics), timing hit builder under its ProGuard name.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Timing hit: b(category), a(milliseconds), a(variable), then a() builds it. */
public class p {
    private final Map<String, String> fields = new HashMap<>();

    public p b(String category) {
        fields.put("category", category);
        return this;
    }

    public p a(long millis) {
        fields.put("time", Long.toString(millis));
        return this;
    }

    public p a(String variable) {
        fields.put("variable", variable);
        return this;
    }

    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>(fields);
        hit.put("type", "timing");
        return hit;
    }
}
