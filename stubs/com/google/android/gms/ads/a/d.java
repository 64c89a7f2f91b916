// Stand-in for Google Play services ads: PublisherAdRequest under its ProGuard name.
package com.google.android.gms.ads.a;

public class d {
    d() {
    }
}
