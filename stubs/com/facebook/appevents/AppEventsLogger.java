// Stand-in for the Facebook SDK app events (com.facebook.appevents): records nothing, sends nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public enum FlushBehavior {
        AUTO, EXPLICIT_ONLY
    }

    public static void setFlushBehavior(FlushBehavior behavior) {
    }

    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
