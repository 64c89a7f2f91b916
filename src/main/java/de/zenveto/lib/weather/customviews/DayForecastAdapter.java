/*
 * Shows one forecast day per cursor row as a fixed-size cell and fills a detail overlay for a
 * chosen day. newView and inflateDayView both go through setUpHolder, which caches the child views
 * in a tag and forces the cell to itemWidth by itemHeight. bindView then reads columns by fixed
 * index (3 date, 4 symbol name, 5 and 6 temperatures, 7 precipitation probability, 8 and 9 wind,
 * 12, 14 wind flag). bindOverlay reads more columns from the adapter's own cursor and moves that
 * shared cursor to the requested row as a side effect.
 */
package de.zenveto.lib.weather.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import de.zenveto.lib.weather.R;
import de.zenveto.lib.weather.display.WindArrows;
import de.zenveto.lib.weather.display.WeatherPrefs;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.helper.WeatherFormatter;
import de.zenveto.utils.database.TimeUnit;

import java.util.Calendar;

public class DayForecastAdapter extends SimpleCursorAdapter {

    /**
     * Pixel sizes written into each cell's LayoutParams by setUpHolder; the constructor sets them
     * before any view is created.
     */
    private int  itemHeight = 0;
    private int  itemWidth  = 0;

    public DayForecastAdapter(Activity context, int layout, Cursor c,
                    String[] from, int[] to, int flags, int itemHeight, int itemWidth) {
        super(context, layout, c, from, to, flags);
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    @Override
    public View newView(Context context, Cursor cur, ViewGroup parent) {
        View v = super.newView(context, cur, parent);
        setUpHolder(v);
        return v;
    }

    /**
     * Must run once per new cell view, before bindView, because bindView casts the tag to
     * DayViewHolder without checking it.
     */
    private void setUpHolder(View v) {
        DayViewHolder holder = new DayViewHolder();
        holder.dayLabel = (TextView) v.findViewById(R.id.day_txt_daylabel);
        holder.dayDate = (TextView) v.findViewById(R.id.day_txt_daydate);
        holder.minTemp = (TextView) v.findViewById(R.id.day_txt_mintemp);
        holder.maxTemp = (TextView) v.findViewById(R.id.day_txt_maxtemp);
        holder.pop = (TextView) v.findViewById(R.id.day_txt_pop);
        holder.snowDepth = (TextView) v.findViewById(R.id.day_txt_sd);
        holder.symbol = (ImageView) v.findViewById(R.id.day_img_smybol);
        holder.windFlag = (ImageView) v.findViewById(R.id.day_img_windflag);
        holder.windArrow = (ImageView) v.findViewById(R.id.day_img_windarrow);
        v.setTag(holder);

        // The view must already carry LinearLayout.LayoutParams, so the parent used at inflation
        // has to be a LinearLayout; any other params type fails this cast.
        LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) v.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        v.setLayoutParams(params);
    }

    /**
     * Creates a cell outside the adapter's own list path: the parent only supplies layout params,
     * the view is not attached, and the holder is ready for bindView.
     */
    public View inflateDayView(Activity activity, ViewGroup parent, int dayLayoutResource) {
        View v = activity.getLayoutInflater().inflate(dayLayoutResource, parent, false);
        setUpHolder(v);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        DayViewHolder holder = (DayViewHolder) view.getTag();

        Calendar date = WeatherFormatter.parseCalendar(cursor.getString(3));
        // a first day starting up to 00:15 is labelled as tomorrow
        if (cursor.isFirst()) {
            if ((date.get(Calendar.HOUR_OF_DAY) == 0) && date.get(Calendar.MINUTE) <= 15) {
                holder.dayLabel.setText(context.getResources().getString(R.string.weather_time_tomorrow));
            } else {
                holder.dayLabel.setText(context.getResources().getString(R.string.weather_time_today));
            }
        } else if (cursor.getPosition() == 1) {
            // The second row's label depends on its own start time: at 00:00 to 00:15 it gets the
            // weekday name, at any other time it gets "tomorrow".
            if ((date.get(Calendar.HOUR_OF_DAY) == 0) && date.get(Calendar.MINUTE) <= 15) {
                holder.dayLabel.setText(DateTimeUtils.dayOfWeekName(date.getTime()));
            } else {
                holder.dayLabel.setText(context.getResources().getString(R.string.weather_time_tomorrow));
            }
        } else {
            holder.dayLabel.setText(DateTimeUtils.dayOfWeekName(date.getTime()));
        }
        holder.dayDate.setText(WetterApplication.getFormatter().formatDate(date));

        // One int variable is reused for columns 5, 6 and 7; temperatures are formatted as floats
        // but colored from the int value.
        int tmp = cursor.getInt(5);
        holder.minTemp.setText(WetterApplication.getFormatter().formatTemperature((float) tmp));
        holder.minTemp.setTextColor(WetterApplication.getFormatter().temperatureColor(tmp));
        
        tmp = cursor.getInt(6);
        holder.maxTemp.setText(WetterApplication.getFormatter().formatTemperature((float) tmp));
        holder.maxTemp.setTextColor(WetterApplication.getFormatter().temperatureColor(tmp));
        
        tmp = cursor.getInt(7);
        // A value of 60 shows "60 %" with the open umbrella, because getUmbrellaIcon switches at
        // 50.
        holder.pop.setText(tmp + " %");
        holder.pop.setCompoundDrawablesWithIntrinsicBounds(getUmbrellaIcon(tmp), 0, 0, 0);
        
        // Column 12 is shown as stored, with the hour unit string appended.
        holder.snowDepth.setText(cursor.getString(12) + " " + context.getResources().getString(R.string.units_hour_unit));
        
        // Column 4 holds a resource name that is looked up twice, as a drawable for the icon and
        // as a string for the content description, so both resources must exist under that name.
        holder.symbol.setImageResource(context.getResources().getIdentifier(cursor.getString(4), "drawable", context.getPackageName()));
        holder.symbol.setContentDescription(context.getResources().getString(context.getResources().getIdentifier(cursor.getString(4), "string", context.getPackageName())));
        // When the preference is off, the arrow is cleared and hidden so that a recycled cell does
        // not keep the arrow from an earlier row.
        if (WeatherPrefs.isNauticWindArrows(context)) {
            holder.windArrow.setImageResource(WindArrows.getWindArrow(cursor.getString(8), WetterApplication.getFormatter().windArrowLevel(cursor.getDouble(9))));
            holder.windArrow.setContentDescription(WetterApplication.getFormatter().formatWindWithDirection(cursor.getDouble(9),cursor.getString(8)));
            holder.windArrow.setVisibility(View.VISIBLE);
        } else {
            holder.windArrow.setImageDrawable(null);
            holder.windArrow.setVisibility(View.GONE);
        }
        // Only "black" (medium icon) and "red" (strong icon) show a flag; null or any other value
        // clears and hides it, which resets recycled cells.
        if (!cursor.isNull(14)) {
            String windflag = cursor.getString(14);
            if (windflag.equals("black")) {
                holder.windFlag.setImageResource(R.drawable.wo_icn_wind_med_weather);
                holder.windFlag.setVisibility(View.VISIBLE);
            } else if (windflag.equals("red")) {
                holder.windFlag.setImageResource(R.drawable.wo_icn_wind_strong_weather);
                holder.windFlag.setVisibility(View.VISIBLE);
            } else {
                holder.windFlag.setImageDrawable(null);
                holder.windFlag.setVisibility(View.GONE);
            }
        } else {
            holder.windFlag.setImageDrawable(null);
            holder.windFlag.setVisibility(View.GONE);
        }
        // Marks the cell for a fresh measure and layout on the next pass, after its texts and
        // visibilities have changed.
        view.forceLayout();
    }
    

    /**
     * Does nothing when there is no cursor, when it is closed, or when index is at or past the row
     * count; index is expected to be non-negative.
     */
    public void bindOverlay(Context context, View overlay, int index) {
        Cursor cursor = this.getCursor();
        if (cursor != null && !cursor.isClosed() && index < cursor.getCount()) {
            cursor.moveToPosition(index);
            Calendar date = WeatherFormatter.parseCalendar(cursor.getString(3));
            ((TextView) (overlay.findViewById(R.id.overlay_txt_label))).setText(DateTimeUtils.dayOfWeekName(date.getTime()) + " - " + WetterApplication.getFormatter().formatDate(date));
            overlay.findViewById(R.id.overlay_txt_sunup).setVisibility(View.VISIBLE);
            overlay.findViewById(R.id.overlay_img_sunup).setVisibility(View.VISIBLE);
            ((TextView) (overlay.findViewById(R.id.overlay_txt_sunup))).setText(cursor.getString(10) + "\n" + cursor.getString(11));
            // set cloud text
            try {
                ((TextView) (overlay.findViewById(R.id.overlay_txt_clouds))).setText(context.getResources().getIdentifier(cursor.getString(4), "string", context.getPackageName()));
            } catch (Resources.NotFoundException e) {
                // getIdentifier gives 0 for an unknown name and setText(0) then throws; the cloud
                // label keeps its previous text and the symbol name is reported to analytics
                // instead.
                WetterApplication.getGoogleAnalytics().onStrings("error", "symbol", "day: " + cursor.getString(4));
            }
            // set wind info
            ((TextView) (overlay.findViewById(R.id.overlay_txt_wind))).setText(WetterApplication.getFormatter().formatWindWithDirection(cursor.getDouble(9), cursor.getString(8)));
            // set rain info
            if (!cursor.isNull(15)) {
                // Rain text needs column 15. A non-null column 17 selects the snow format (columns
                // 15 and 17); otherwise rain is formatted from columns 15 and 16.
                if (!cursor.isNull(17)) {
                    ((TextView) (overlay.findViewById(R.id.overlay_txt_rain))).setText(WetterApplication.getFormatter().formatSnow(cursor.getString(15),cursor.getString(17),TimeUnit.HOURS));
                } else {
                    ((TextView) (overlay.findViewById(R.id.overlay_txt_rain))).setText(WetterApplication.getFormatter().formatRain(cursor.getString(15),cursor.getString(16),TimeUnit.HOURS));
                }
                overlay.findViewById(R.id.overlay_txt_rain).setVisibility(View.VISIBLE);
            } else {
                overlay.findViewById(R.id.overlay_txt_rain).setVisibility(View.GONE);
            }
            // set gust info
            if (!cursor.isNull(14)) {
                ((TextView) (overlay.findViewById(R.id.overlay_txt_windgust))).setText(WetterApplication.getFormatter().formatWindGust(cursor.getDouble(13)));
                // Whether the gust line is visible depends on column 14, the wind flag column used
                // in bindView, while the gust value itself comes from column 13.
                overlay.findViewById(R.id.overlay_txt_windgust).setVisibility(View.VISIBLE);
            } else {
                overlay.findViewById(R.id.overlay_txt_windgust).setVisibility(View.GONE);
            }
            date.clear();
        }

    }

    /**
     * Determines the umbrella drawable id for the given precipitation probability.
     * At the moment there are only two states : open umbrella and closed umbrella.
     * 
     * @param pop
     *            the precipitation probability in percent
     * @return the drawable id for the src for the ImageView
     */
    public static int getUmbrellaIcon(int pop) {
        // The boundary is inclusive: 49 gives the closed umbrella and 50 gives the open one.
        if (pop >= 50) {
            return R.drawable.wo_icn_umbrella_open;
        } else {
            return R.drawable.wo_icn_umbrella_close;
        }
    }
}
