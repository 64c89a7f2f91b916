/*
 * Holds the child views of one interval cell; setupViewHolder fills it and stores it as the view
 * tag, and bindView reads it back.
 */
package de.zenveto.lib.weather.customviews;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class IntervalViewHolder {
    public TextView timeText;
    public TextView tempText;
    public TextView popText;
    public ImageView symbolImage;
    public ImageView windFlagImage;
    public ImageView windArrowImage;
    public RelativeLayout contentLayout;
}
