// Stand-in for Google Play services (common): GoogleApiClient.OnConnectionFailedListener under its ProGuard name.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r {
    void a(ConnectionResult result);
}
