// Stand-in for Google Play services ads: PublisherAdRequest under its ProGuard name; holds the targeting location.
package com.google.android.gms.ads.a;

import android.location.Location;

public class d {
    private final Location location;

    d(Location location) {
        this.location = location;
    }
}
