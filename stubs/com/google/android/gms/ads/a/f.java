// Stand-in for Google Play services ads: PublisherAdRequest.Builder under its ProGuard name (a(Location) target, a() build).
package com.google.android.gms.ads.a;

import android.location.Location;

public class f {
    public f a(Location location) {
        return this;
    }

    public d a() {
        return new d();
    }
}
