package de.zenveto.lib.weather.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A {@link HorizontalScrollView} that contains a maximum set number of items.
 */
public abstract class MaxItemScrollView extends HorizontalScrollView {

    /**
     * The constructors only pass through; XML inflation uses the two-argument one.
     */
    public MaxItemScrollView(Context context) {
        super(context);
    }

    public MaxItemScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxItemScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * HorizontalScrollView has this four-argument constructor only from API level 21.
     */
    public MaxItemScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @param maxItems the maximum number of items the ScrollView can host.
     */
    public abstract void setMaxItemCount(int maxItems);

    /**
     * @return the maximum number of items the ScrollView can host.
     */
    public abstract int getMaxItemCount();

    public abstract void reset();
}
