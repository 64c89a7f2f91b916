// Stand-in for Google Play services (location): LocationListener under its ProGuard name (a(Location)).
package com.google.android.gms.location;

import android.location.Location;

public interface g {
    void a(Location location);
}
