// Stand-in for the Facebook SDK app events (com.facebook.appevents): counts app activations in memory, sends nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public enum FlushBehavior {
        AUTO, EXPLICIT_ONLY
    }

    private static FlushBehavior flushBehavior = FlushBehavior.AUTO;
    private static int activations;
    private static boolean active;

    public static synchronized void setFlushBehavior(FlushBehavior behavior) {
        flushBehavior = behavior;
    }

    public static synchronized void activateApp(Context context) {
        activations++;
        active = true;
    }

    public static synchronized void deactivateApp(Context context) {
        active = false;
    }
}
