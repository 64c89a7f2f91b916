// Stand-in for Google Analytics v4 (Play services analytics), event hit builder under its ProGuard name.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Event hit: a(category), b(action), c(label), a(value), then a() builds it. */
public class l {
    private final Map<String, String> fields = new HashMap<>();

    public l a(String category) {
        fields.put("category", category);
        return this;
    }

    public l b(String action) {
        fields.put("action", action);
        return this;
    }

    public l c(String label) {
        fields.put("label", label);
        return this;
    }

    public l a(long value) {
        fields.put("value", Long.toString(value));
        return this;
    }

    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>(fields);
        hit.put("type", "event");
        return hit;
    }
}
