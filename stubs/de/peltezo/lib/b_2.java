// Stand-in for the survey invitation library (de.peltezo.lib), entry point under its ProGuard name: no network.
package de.peltezo.lib;

import android.content.Context;

/**
 * a(ctx, offer, dev) sets the library up for a measurement offer; a() asks for an invitation to
 * show. Invitations come from the survey service, which no one serves here, so a() finds none and
 * shows nothing.
 */
public class b_2 {
    public static void a(Context ctx, String offer, boolean dev) {
    }

    public static void a() {
    }
}
