// Stand-in for the survey invitation library (de.peltezo.lib): its debug log.
package de.peltezo.lib.util;

import android.util.Log;

public class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
