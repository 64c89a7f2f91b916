// Stand-in for Google Play services ads: the banner PublisherAdView under its ProGuard name; loads no ad, shows nothing, reports "no ad".
package com.google.android.gms.ads.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.a_2;

/**
 * An empty view: a load request ends, on the main thread, with a_2.a(ERROR_CODE_NO_FILL), and
 * getAdSize() stays null since no ad is shown, so the banner keeps height 0.
 */
public class g extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 listener;
    private boolean destroyed;

    public g(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSizes(com.google.android.gms.ads.g... adSizes) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** The size of the ad shown; null, since none is. */
    public com.google.android.gms.ads.g getAdSize() {
        return null;
    }

    /** loadAd */
    public void a(d request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.a(a_2.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** destroy: pending results are dropped. */
    public void a() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** pause */
    public void b() {
    }
}
