// Stand-in for Google Play services (common): GoogleApiClient under its ProGuard name (b() connect, c() disconnect, d() isConnected).
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.List;

public class n extends GoogleApiClient {
    n(Context context, List<ConnectionCallbacks> callbacks) {
        super(context, callbacks);
    }

    public void b() {
        connect();
    }

    public void c() {
        disconnect();
    }

    public boolean d() {
        return isConnected();
    }
}
