// Stand-in for Google Play services ads: PublisherInterstitialAd; never loads, so never shows.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

/**
 * A load request ends, on the main thread, with AdListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
 * isLoaded() stays false.
 */
public class PublisherInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Never. */
    public boolean isLoaded() {
        return false;
    }

    public void loadAd(PublisherAdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** There is nothing loaded to show. */
    public void show() {
    }
}
