// Stand-in for Google Play services ads: AdSize (SMART_BANNER the banner size that fits the screen width, getHeightInPixels(Context)).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
    /** Full screen width; the height follows the screen height. */
    public static final AdSize SMART_BANNER = new AdSize();

    AdSize() {
    }

    /** Height in pixels: 32, 50 or 90 dp by screen height. */
    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenDp = metrics.heightPixels / metrics.density;
        int dp = screenDp <= 400 ? 32 : (screenDp <= 720 ? 50 : 90);
        return Math.round(dp * metrics.density);
    }
}
