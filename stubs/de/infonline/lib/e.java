// Stand-in for the INFOnline measurement library (de.infonline.lib), session under its ProGuard name: in-memory session state, no network.
package de.infonline.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * a(ctx, offer, optOut) sets the session up, a(debug) sets debug logging, h()/i() start and stop
 * the session, j()/k() opt in and out, a(event, code, comment) logs an event. Logged events stay
 * in memory (the latest 100) while set up and not opted out.
 */
public class e {
    private static final int MAX_EVENTS = 100;

    private static Context context;
    private static String offerIdentifier;
    private static boolean optedOut;
    private static boolean debug;
    private static boolean running;
    private static final List<String> events = new ArrayList<>();

    public static synchronized void a(Context ctx, String offer, boolean optOut) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        offerIdentifier = offer;
        optedOut = optOut;
    }

    public static synchronized void a(boolean debugMode) {
        debug = debugMode;
    }

    /** startSession */
    public static synchronized void h() {
        running = context != null;
    }

    /** stopSession */
    public static synchronized void i() {
        running = false;
    }

    /** optIn */
    public static synchronized void j() {
        optedOut = false;
    }

    /** optOut */
    public static synchronized void k() {
        optedOut = true;
    }

    public static synchronized void a(b_2 event, String code, String comment) {
        if (context == null || optedOut) {
            return;
        }
        events.add(event + "|" + code + "|" + comment + "|" + (running ? "session" : "no session"));
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
    }
}
