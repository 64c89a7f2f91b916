// Stand-in for Google Play services (common): GoogleApiClient.ConnectionCallbacks under its ProGuard name (a(Bundle) connected, a(int) suspended).
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {
    void a(Bundle connectionHint);

    void a(int cause);
}
