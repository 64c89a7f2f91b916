// Stand-in for the Facebook SDK (com.facebook): in memory only, no network.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context;
    }
}
