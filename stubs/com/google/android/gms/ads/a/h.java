// Stand-in for Google Play services ads: PublisherInterstitialAd under its ProGuard name; never loads, so never shows.
package com.google.android.gms.ads.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.a_2;

/** A load request ends, on the main thread, with a_2.a(ERROR_CODE_NO_FILL); a() stays false. */
public class h {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 listener;

    public h(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
    }

    /** setAdListener */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** isLoaded: never. */
    public boolean a() {
        return false;
    }

    /** loadAd */
    public void a(d request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(a_2.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** show: there is nothing loaded to show. */
    public void b() {
    }
}
