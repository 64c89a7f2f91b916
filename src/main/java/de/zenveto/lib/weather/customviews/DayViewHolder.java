package de.zenveto.lib.weather.customviews;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one day cell, looked up once and kept as the cell's tag.
 */
class DayViewHolder {
    public TextView dayLabel;
    public TextView dayDate;
    public TextView minTemp;
    public TextView maxTemp;
    public TextView pop;
    public TextView snowDepth;
    public ImageView symbol;
    public ImageView windFlag;
    public ImageView windArrow;
}
