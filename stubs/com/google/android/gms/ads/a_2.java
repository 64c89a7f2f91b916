// Stand-in for Google Play services ads: AdListener under its ProGuard name (a() loaded, a(int) failed to load, b() opened, c() closed, d() left app).
package com.google.android.gms.ads;

public abstract class a_2 {
    /** No-fill: the request worked but there is no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
