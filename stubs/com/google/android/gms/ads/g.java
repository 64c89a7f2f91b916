// Stand-in for Google Play services ads: AdSize under its ProGuard name (g.g the banner size that fits the screen width, a(Context) height in pixels).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class g {
    /** Full screen width; the height follows the screen height. */
    public static final g g = new g(-1);

    /** Height in dp, or -1 for a height that follows the screen. */
    private final int heightDp;

    g(int heightDp) {
        this.heightDp = heightDp;
    }

    /** Height in pixels: a fixed height as given, else 32, 50 or 90 dp by screen height. */
    public int a(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dp = heightDp;
        if (dp < 0) {
            float screenDp = metrics.heightPixels / metrics.density;
            dp = screenDp <= 400 ? 32 : (screenDp <= 720 ? 50 : 90);
        }
        return Math.round(dp * metrics.density);
    }
}
