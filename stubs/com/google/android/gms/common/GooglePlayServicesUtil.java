// Stand-in for Google Play services (common): the availability check and its error dialog.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * The stand-ins in this folder are the services themselves (location hands on to the system's
 * LocationManager), so they are available: the check answers SUCCESS and the callers' error
 * dialogs stay hidden, unless a test sets another answer.
 */
public class GooglePlayServicesUtil {
    private static int result = ConnectionResult.SUCCESS;

    public static synchronized int isGooglePlayServicesAvailable(Context context) {
        return result;
    }

    /**
     * TEST ONLY: the answer of later availability checks (e.g. SERVICE_MISSING to reach the
     * callers' error dialog); set SUCCESS again afterwards. The app never calls this.
     */
    public static synchronized void setTestResult(int code) {
        result = code;
    }

    /** A plain dialog naming the problem; its button closes it. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        String message;
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                message = "Google Play services are missing.";
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                message = "Google Play services need an update.";
                break;
            case ConnectionResult.SERVICE_DISABLED:
                message = "Google Play services are disabled.";
                break;
            default:
                message = "Google Play services are not available (" + errorCode + ").";
                break;
        }
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
