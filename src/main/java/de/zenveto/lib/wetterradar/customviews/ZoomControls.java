package de.zenveto.lib.wetterradar.customviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The radar map's zoom buttons; the platform ZoomControls under the name the layouts use.
 */
public class ZoomControls extends android.widget.ZoomControls {

    public ZoomControls(Context context) {
        super(context);
    }

    public ZoomControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
