/*
 * Cursor adapter that fills fixed-size forecast interval cells and two related displays. newView
 * and inflateView both run setupViewHolder, which sizes the cell and tags it with an
 * IntervalViewHolder; bindView then reads that holder and the current cursor row by column index.
 * updateOverlay moves the adapter's own cursor to a position, fills a detail overlay and leaves
 * the cursor there. updateLocationHeader queries ForecastDatabase for the location's current
 * conditions and builds the address line.
 */
package de.zenveto.lib.weather.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import de.zenveto.lib.weather.R;
import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.lib.weather.display.WeatherPrefs;
import de.zenveto.lib.weather.display.WindArrows;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.helper.WeatherFormatter;
import de.zenveto.utils.database.TimeUnit;
import de.zenveto.utils.location.GIDLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class IntervalAdapter extends SimpleCursorAdapter {
    private static final ArrayList<String> COUNTRY_CODES = new ArrayList<>(Arrays.asList("DL", "OS", "SW", "CZ"));
    private static final ArrayList<String> COUNTRY_NAMES = new ArrayList<>(Arrays.asList("Deutschland", "Österreich", "Schweiz", "Tschechien", "Austria", "Ceska Republika"));

    private int width;
    private int height;

    /**
     * Cell height and width are stored and applied to every cell in setupViewHolder; the parameter
     * order is height before width.
     */
    public IntervalAdapter(Activity context, int layout, Cursor c, String[] from,
                           int[] to, int flags, int cellHeight, int cellWidth) {
        super(context, layout, c, from, to, flags);
        this.height = cellHeight;
        this.width = cellWidth;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // SimpleCursorAdapter inflates the adapter's layout first, then a holder is attached so
        // that bindView can cast the tag.
        View newView = super.newView(context, cursor, parent);
        setupViewHolder(newView);
        return newView;
    }

    /**
     * Inflates weather_interval against parent without attaching it, so a cell can be made outside
     * the adapter's own view creation; the result gets the same holder and size as newView cells.
     */
    public View inflateView(final Activity context, ViewGroup parent) {
        final View view = context.getLayoutInflater().inflate(R.layout.weather_interval, parent, false);
        setupViewHolder(view);
        return view;
    }

    @NonNull
    private void setupViewHolder(View view) {
        // Each child is looked up once and kept in the tag, so bindView avoids repeated
        // findViewById calls.
        final IntervalViewHolder holder = new IntervalViewHolder();
        holder.timeText = (TextView) view.findViewById(R.id.interval_txt_time);
        holder.tempText = (TextView) view.findViewById(R.id.interval_txt_temp);
        holder.popText = (TextView) view.findViewById(R.id.interval_txt_pop);
        holder.symbolImage = (ImageView) view.findViewById(R.id.interval_img_smybol);
        holder.windFlagImage = (ImageView) view.findViewById(R.id.interval_img_windflag);
        holder.windArrowImage = (ImageView) view.findViewById(R.id.interval_img_windarrow);
        holder.contentLayout = (RelativeLayout) view.findViewById(R.id.weather_bg_content);
        view.setTag(holder);

        // The cast needs layout params that are already LinearLayout.LayoutParams, which the view
        // gets when inflated against a LinearLayout parent; the fixed width and height then
        // override the layout's own size.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Reads the row by column index: 2 time, 4 symbol resource name, 5 temperature, 6
        // percentage, 7 and 8 wind direction and speed, 10 wind flag.
        final IntervalViewHolder holder = (IntervalViewHolder) view.getTag();
        // Rows with an empty time string leave all holder views unchanged.
        if (!cursor.getString(2).equals("")) {
            final Calendar time = WeatherFormatter.parseCalendarOrNull(cursor.getString(2));
            if (time != null) {
                // Rows whose column 0 is below 48 show a formatted clock time. Later rows show a
                // label only when the hour mod 6 is 3, that is at 3, 9, 15 and 21, and an empty
                // label otherwise.
                if (cursor.getInt(0) < 48) {
                    holder.timeText.setText(WetterApplication.getFormatter().formatTime(time));
                } else {
                    if (time.get(Calendar.HOUR_OF_DAY) % 6 == 3) {
                        holder.timeText.setText(WeatherFormatter.intervalLabelRes(time.get(Calendar.HOUR_OF_DAY)));
                    } else {
                        holder.timeText.setText("");
                    }
                }
                time.clear();
            } else {
                // An unparseable time shows N/A, but the rest of the row is still bound.
                holder.timeText.setText("N/A");
            }

            final int temp = cursor.getInt(5);
            holder.tempText.setText(WetterApplication.getFormatter().formatTemperature((float)temp));
            holder.tempText.setTextColor(WetterApplication.getFormatter().temperatureColor(temp));

            final int pop = cursor.getInt(6);
            holder.popText.setText(pop + " %");
            // getUmbrellaIcon picks the left drawable from the same value, e.g. 60 gives the open
            // umbrella.
            holder.popText.setCompoundDrawablesWithIntrinsicBounds(getUmbrellaIcon(pop), 0, 0, 0);

            // Column 4 names both a drawable and a string resource; getIdentifier looks each one
            // up by name in this package.
            final int symbolId = context.getResources().getIdentifier(cursor.getString(4),
                    "drawable", context.getPackageName());
            holder.symbolImage.setImageResource(symbolId);
            // When no string matches, getIdentifier yields 0 and getString throws
            // NotFoundException, so the image keeps its previous content description.
            try {
                final String contentDescription = context.getResources().getString(context.getResources().getIdentifier(cursor.getString(4),
                        "string", context.getPackageName()));
                holder.symbolImage.setContentDescription(contentDescription);
            } catch (Resources.NotFoundException ignored) {

            }

            // When WeatherPrefs.isNauticWindArrows is true the arrow is shown; its image comes
            // from the direction plus a level that the formatter derives from the speed.
            if (WeatherPrefs.isNauticWindArrows(context)) {
                holder.windArrowImage.setImageResource(WindArrows.getWindArrow(cursor.getString(7), WetterApplication.getFormatter().windArrowLevel(cursor.getDouble(8))));
                holder.windArrowImage.setContentDescription(WetterApplication.getFormatter().formatWindWithDirection(cursor.getDouble(8), cursor.getString(7)));
                holder.windArrowImage.setVisibility(View.VISIBLE);
            } else {
                holder.windArrowImage.setImageDrawable(null);
                holder.windArrowImage.setVisibility(View.GONE);
            }

            // Only the flag values black and red show an icon; any other value or a null column
            // clears and hides the image.
            if (!cursor.isNull(10)) {
                final String windFlag = cursor.getString(10);
                if (windFlag.equals("black")) {
                    holder.windFlagImage.setImageResource(R.drawable.wo_icn_wind_med_weather);
                    holder.windFlagImage.setVisibility(View.VISIBLE);
                } else if (windFlag.equals("red")) {
                    holder.windFlagImage.setImageResource(R.drawable.wo_icn_wind_strong_weather);
                    holder.windFlagImage.setVisibility(View.VISIBLE);
                } else {
                    holder.windFlagImage.setImageDrawable(null);
                    holder.windFlagImage.setVisibility(View.GONE);
                }
            } else {
                holder.windFlagImage.setImageDrawable(null);
                holder.windFlagImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the overlay for one row. A null context, a missing or closed cursor, or a position at
     * or past the count leaves the overlay unchanged.
     */
    public void updateOverlay(Context context, View overlayParent, int position) {
        if (context != null) {
            final Cursor cursor = getCursor();
            if (cursor != null) {
                if (!cursor.isClosed() && position < cursor.getCount()) {
                    // Moves the shared adapter cursor and does not restore it.
                    cursor.moveToPosition(position);
                    final Calendar time = WeatherFormatter.parseCalendarOrNull(cursor.getString(2));

                    if (time != null) {
                        // Same split as bindView: rows below 48 get weekday plus clock time and
                        // amounts in minutes, while later rows get weekday plus the optional
                        // interval label and amounts in hours.
                        if (cursor.getInt(0) < 48) {
                            ((TextView) overlayParent.findViewById(R.id.overlay_txt_label)).setText(DateTimeUtils.dayOfWeekName(time.getTime()) + " - " + WetterApplication.getFormatter().formatTime(time));
                            if (!cursor.isNull(11)) {
                                // Column 11 must be present to show an amount. A non-null column
                                // 13 selects the snow format; otherwise column 12 is passed with
                                // 11 to the rain format.
                                if (!cursor.isNull(13)) {
                                    ((TextView) overlayParent.findViewById(R.id.overlay_txt_rain)).setText(
                                            WetterApplication.getFormatter().formatSnow(cursor.getString(11), cursor.getString(13), TimeUnit.MINUTES));
                                } else {
                                    ((TextView) overlayParent.findViewById(R.id.overlay_txt_rain)).setText(
                                            WetterApplication.getFormatter().formatRain(cursor.getString(11), cursor.getString(12), TimeUnit.MINUTES));
                                }
                                overlayParent.findViewById(R.id.overlay_txt_rain).setVisibility(View.VISIBLE);
                            } else {
                                overlayParent.findViewById(R.id.overlay_txt_rain).setVisibility(View.GONE);
                            }
                        } else {
                            ((TextView) overlayParent.findViewById(R.id.overlay_txt_label)).setText(DateTimeUtils.dayOfWeekName(time.getTime())
                                    + " - " + (time.get(Calendar.HOUR_OF_DAY) % 6 == 3 ? context.getString(WeatherFormatter.intervalLabelRes(time.get(Calendar.HOUR_OF_DAY))) : ""));
                            if (!cursor.isNull(11)) {
                                if (!cursor.isNull(13)) {
                                    ((TextView) overlayParent.findViewById(R.id.overlay_txt_rain)).setText(
                                            WetterApplication.getFormatter().formatSnow(cursor.getString(11), cursor.getString(13), TimeUnit.HOURS));
                                } else {
                                    ((TextView) overlayParent.findViewById(R.id.overlay_txt_rain)).setText(
                                            WetterApplication.getFormatter().formatRain(cursor.getString(11), cursor.getString(12), TimeUnit.HOURS));
                                }
                                overlayParent.findViewById(R.id.overlay_txt_rain).setVisibility(View.VISIBLE);
                            } else {
                                overlayParent.findViewById(R.id.overlay_txt_rain).setVisibility(View.GONE);
                            }
                        }
                        time.clear();
                    }
                    // The sunrise row is hidden with INVISIBLE, so it still keeps its space.
                    overlayParent.findViewById(R.id.overlay_txt_sunup).setVisibility(View.INVISIBLE);
                    overlayParent.findViewById(R.id.overlay_img_sunup).setVisibility(View.INVISIBLE);
                    // setText with a resource id of 0 throws NotFoundException when the name has
                    // no string; the miss is reported to analytics and the old text stays.
                    try {
                        ((TextView) overlayParent.findViewById(R.id.overlay_txt_clouds)).setText(
                                context.getResources().getIdentifier(cursor.getString(4), "string", context.getPackageName()));
                    } catch (Resources.NotFoundException ignored) {
                        WetterApplication.getGoogleAnalytics().onStrings("error", "symbol", "interval: " + cursor.getString(4));
                    }
                    ((TextView) overlayParent.findViewById(R.id.overlay_txt_wind)).setText(
                            WetterApplication.getFormatter().formatWindWithDirection(cursor.getDouble(8), cursor.getString(7)));
                    // Gusts are shown when column 10 is non-null, while the gust value itself
                    // comes from column 9.
                    if (!cursor.isNull(10)) {
                        ((TextView) overlayParent.findViewById(R.id.overlay_txt_windgust)).setText(
                                WetterApplication.getFormatter().formatWindGust(cursor.getDouble(9)));
                        overlayParent.findViewById(R.id.overlay_txt_windgust).setVisibility(View.VISIBLE);
                    } else {
                        overlayParent.findViewById(R.id.overlay_txt_windgust).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Builds the address line from the current-conditions row of the location's table, dynamic or
     * fixed. Without a row only the name is shown, and a null context or location does nothing.
     */
    public void updateLocationHeader(final Context context, final LinearLayout addressContainer, final LinearLayout containerCurrent,
                                     final TextView addressView, final GIDLocation location, boolean gettingNewForecast) {
        if (context != null) {
            final ForecastDatabase fDatabase = ForecastDatabase.getInstance(context);
            if (location != null) {
                final Cursor current = fDatabase.getCurrentForTable(location.isDynamic() ? "LOCATION_DYNAMIC" : "LOCATION", location.getLocationId());
                if (current != null) {
                    try {
                    current.moveToFirst();

                    // Ages are measured against now: currentTime comes from the location's
                    // timestamp and forecastTime from column 1 of the current row.
                    long currentTime = location.getTimestamp();
                    long forecastTime = current.getLong(1);
                    long now = DateTimeUtils.currentTimeMillis();
                    boolean hasSynced = false;

                    TimeZone tz = Calendar.getInstance().getTimeZone();
                    Date locationTime = DateTimeUtils.now();
                    try {
                        // Device offset in seconds, including the DST saving when it is in effect,
                        // e.g. raw 3600000 ms plus 3600000 ms DST gives 7200.
                        long deviceLocaleOffset = (tz.inDaylightTime(locationTime) ? tz.getRawOffset() + tz.getDSTSavings() : tz.getRawOffset()) / 1000;
                        // Long.decode expects the location offset in seconds and also accepts a
                        // sign or hex prefix. A null or unparseable value lands in the catch, so
                        // no clock time is shown.
                        // The extra info is the LOCATION.timeZone column, the forecast's UTC offset.
                        long locationOffset = Long.decode(location.getExtraInfo());
                        // locationTime is moved to now plus the location's offset, and a clock
                        // time is added to the line, only when that offset differs from the
                        // device's.
                        if (deviceLocaleOffset != locationOffset) {
                            locationTime.setTime(now + locationOffset * 1000);
                            hasSynced = true;
                        }
                    } catch (Exception ignored) {
                    }
                    // The full line needs a current row younger than 10800000 ms (3 hours) and a
                    // location timestamp younger than 86400000 ms (24 hours); otherwise only the
                    // name is shown.
                    if ((now - forecastTime) < 10800000L
                            && (now - currentTime) < 86400000L) {
                        // Appends the now label, the optional clock time, the temperature from
                        // column 3 and the condition string named by column 2.
                        addressView.setText(Html.fromHtml("<font color='#d61b11'>" + location.getName() + "</font>" + " "
                                + (context.getResources().getString(R.string.weather_time_now)) +
                                ((hasSynced && locationTime != null) ? " " + DateTimeUtils.systemTimeFormat(context).format(locationTime) + " " : " ")
                                + WetterApplication.getFormatter().formatTemperature(current.getFloat(3)) + " "
                                + (context.getResources().getString(context.getResources().getIdentifier(current.getString(2), "string", context.getPackageName())))));
                    } else {
                        addressView.setText(Html.fromHtml("<font color='#d61b11'>" + location.getName() + "</font>"));
                    }
                    // When ski weather is not shown, containerCurrent is removed from layout with
                    // GONE.
                    if (!showIfEnabled(addressContainer, location.isSkiAvailable())) {
                        hideLayout(containerCurrent, location, addressContainer);
                    }
                    } finally {
                        // Closing in finally releases the cursor even if a lookup or parse throws.
                        current.close();
                    }
                } else {
                    addressView.setText(Html.fromHtml("<font color='#d61b11'>" + location.getName() + "</font>"));
                }
            }
        }
    }

    /**
     * Shows the given Layout if the setting is enabled and the current flag is set.
     *
     * @param container The Layout to be shown.
     * @param current   Flag of the location that must be set for the Layout to be shown.
     * @return True, if Layout is visible, false otherwise.
     */
    private boolean showIfEnabled(final LinearLayout container, boolean current) {
        // An IllegalStateException from the settings observer returns false without changing the
        // container's visibility, which still makes the caller hide containerCurrent.
        try {
            final boolean showLocationWeather = WetterApplication.getSettingsObserver().isSkiVisible() && current;
            if (showLocationWeather) {
                container.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the container's space in the layout.
                container.setVisibility(View.INVISIBLE);
            }

            return showLocationWeather;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Hides the given Layout.
     *
     * @param container       The Layout to be hidden.
     * @param gidLocation     The current location.
     * @param addressContatiner The address Layout.
     */
    private void hideLayout(final LinearLayout container, GIDLocation gidLocation, View addressContatiner) {
        container.setVisibility(View.GONE);
    }

    public static int getUmbrellaIcon(int pop) {
        // The threshold is inclusive: 50 gives the open umbrella, 49 the closed one.
        if (pop >= 50) {
            return R.drawable.wo_icn_umbrella_open;
        } else {
            return R.drawable.wo_icn_umbrella_close;
        }
    }

}
