// Stand-in for Google Play services ads: AdListener (onAdLoaded, onAdFailedToLoad, onAdOpened, onAdClosed, onAdLeftApplication).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
