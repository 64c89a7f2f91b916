// Stand-in for Google Analytics v4 (Play services analytics), hit builders (event, screen view, timing).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Hits are keyed by plain names such as category, action and type, unlike Google Analytics, whose
 * builders key fields by measurement protocol parameters such as &ec and &t.
 */
public class HitBuilders {
    /** Event hit: setCategory, setAction, setLabel, setValue, then build(). */
    public static class EventBuilder {
        private final Map<String, String> fields = new HashMap<>();

        public EventBuilder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            fields.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            fields.put("value", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(fields);
            hit.put("type", "event");
            return hit;
        }
    }

    public static class ScreenViewBuilder {
        /** Builds a screen-view hit. */
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }

    /** Timing hit: setCategory, setValue (milliseconds), setVariable, then build(). */
    public static class TimingBuilder {
        private final Map<String, String> fields = new HashMap<>();

        public TimingBuilder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public TimingBuilder setValue(long millis) {
            fields.put("time", Long.toString(millis));
            return this;
        }

        public TimingBuilder setVariable(String variable) {
            fields.put("variable", variable);
            return this;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(fields);
            hit.put("type", "timing");
            return hit;
        }
    }
}
