// Stand-in for the INFOnline measurement library (de.infonline.lib), session under its ProGuard name: measures nothing, no network.
package de.infonline.lib;

import android.content.Context;

/**
 * a(ctx, offer, optOut) sets the session up, a(debug) sets debug logging, h()/i() start and stop
 * the session, j()/k() opt in and out, a(event, code, comment) logs an event.
 */
public class e {
    public static void a(Context ctx, String offer, boolean optOut) {
    }

    public static void a(boolean debugMode) {
    }

    /** startSession */
    public static void h() {
    }

    /** stopSession */
    public static void i() {
    }

    /** optIn */
    public static void j() {
    }

    /** optOut */
    public static void k() {
    }

    public static void a(b_2 event, String code, String comment) {
    }
}
