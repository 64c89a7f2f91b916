// Stand-in for the Facebook SDK (com.facebook): does nothing, no network.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
