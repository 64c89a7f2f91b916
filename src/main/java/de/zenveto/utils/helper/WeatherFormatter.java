/*
 * Turns raw weather values into display strings and colors according to the user's unit settings:
 * wind speeds, which the knot conversion treats as metres per second, precipitation, Celsius
 * temperatures and date strings. The constructor copies the wind, temperature and
 * measurement-system settings from AppSettings into fields and registers itself as a preference
 * listener. onSharedPreferenceChanged then refreshes a copy when its key changes. formatWindGust
 * and formatWindWithDirection read the wind unit from AppSettings on each call, while
 * formatWindSpeed and the range, rain, snow and temperature methods use the cached fields.
 * Precipitation and snow labels come from scanning a Threshold table for the band holding the
 * value.
 */
package de.zenveto.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import de.zenveto.utils.R;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.database.LengthUnit;
import de.zenveto.utils.database.TimeUnit;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Converts values from various weather api formats to format suitable for visualizing on GUI
 * respecting user settings.
 */
public class WeatherFormatter implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Boundaries must stay in ascending order, which the band scan in formatPrecipitationRange and
     * formatSnowRange relies on. Index 1 supplies the below-range label, so a table needs at least
     * two entries.
     */
    private static final Threshold[] millimeterScale = {
            new Threshold(0.0f, "%d"),
            new Threshold(0.5f, "%.1f"),
            new Threshold(1.0f, "%d"),
            new Threshold(2.0f, "%d"),
            new Threshold(5.0f, "%d"),
            new Threshold(10.0f, "%d"),
            new Threshold(20.0f, "%d"),
            new Threshold(50.0f, "%d")
    };
    /**
     * Inch boundaries, used when measurementSystem is 1 after the value has been converted to
     * inches.
     */
    private static final Threshold[] inchScale = {
            new Threshold(0.0f, "%d"),
            new Threshold(0.02f, "%.2f"),
            new Threshold(0.05f, "%.2f"),
            new Threshold(0.1f, "%.1f"),
            new Threshold(0.2f, "%.1f"),
            new Threshold(0.5f, "%.1f"),
            new Threshold(1.0f, "%d"),
            new Threshold(2.0f, "%d")
    };
    private final Context context;
    /**
     * Cached setting values, set in the constructor and kept current by onSharedPreferenceChanged.
     */
    private int windArrowsUnit;
    private int temperatureUnit;
    private int measurementSystem;

    /**
     * The kept context resolves resources and the keys the listener compares against; registering
     * here lets the cached fields follow later setting changes.
     */
    public WeatherFormatter(Context context) {
        this.context = context;
        windArrowsUnit = AppSettings.getWindArrowsUnit(context);
        temperatureUnit = AppSettings.getTemperatureUnit(context);
        measurementSystem = AppSettings.getMeasurementSystem(context);
        AppSettings.registerPreferenceListener(context, this);
    }

    /**
     * Divides by 0.5144 m/s per knot and adds 0.5 before truncating, which rounds half up for
     * non-negative speeds: 10 m/s is 19.44 knots, 19.94 after adding, shown as 19.
     */
    private static String toKnotsString(double speed) {
        return "" + (int) ((speed) / 0.51444444444 + .5);
    }

    /**
     * 0.03937 converts millimetres to inches; CENTIMETERS first multiplies by 10, so 5 cm becomes
     * 50 mm and then 1.97 in. Any other unit returns the input unchanged.
     */
    private static double convertToInches(double millimeters, LengthUnit unit) {
        switch (unit) {
            case MILLIMETERS:
                return millimeters * 0.0393700787;
            case CENTIMETERS:
                return millimeters * 10 * 0.0393700787;
            default:
                return millimeters;
        }
    }

    /**
     * Upper bounds are checked in order and the first bound not exceeded wins; speeds between two
     * classes get a hyphenated label, so 1.5 m/s gives "1-2" and anything above 32.6 gives "12".
     */
    private static String toBeaufortString(double speed) {
        if (speed <= 0.2) {
            return "0";
        } else if (speed <= 1.1) {
            return "1";
        } else if (speed <= 1.8) {
            return "1-2";
        } else if (speed <= 2.9) {
            return "2";
        } else if (speed <= 3.8) {
            return "2-3";
        } else if (speed <= 4.9) {
            return "3";
        } else if (speed <= 5.9) {
            return "3-4";
        } else if (speed <= 7.3) {
            return "4";
        } else if (speed <= 8.5) {
            return "4-5";
        } else if (speed <= 10.0) {
            return "5";
        } else if (speed <= 11.4) {
            return "5-6";
        } else if (speed <= 13.1) {
            return "6";
        } else if (speed <= 14.6) {
            return "6-7";
        } else if (speed <= 16.3) {
            return "7";
        } else if (speed <= 17.9) {
            return "7-8";
        } else if (speed <= 19.8) {
            return "8";
        } else if (speed <= 21.5) {
            return "8-9";
        } else if (speed <= 24.4) {
            return "9";
        } else if (speed <= 28.4) {
            return "10";
        } else if (speed <= 32.6) {
            return "11";
        } else {
            return "12";
        }
    }

    /**
     * Converts to mph and rounds to the nearest multiple of 5: 10 m/s is 22.37 mph, 4.47 fives,
     * rounded to 4, giving 20.
     */
    private static int toMph(double speed) {
        return (int) (Math.round((speed) * 2.2369362920544 / 5) * 5);
    }

    /**
     * Same rounding for km/h: 10 m/s is 36 km/h, 7.2 fives, rounded to 7, giving 35.
     */
    private static int toKmh(double speed) {
        return (int) (Math.round((speed) * 3.6 / 5) * 5);
    }

    private String formatWindSpeed(double speed) {
        // Uses the cached fields, so the choice follows the last change the listener saw.
        int windGusts = windArrowsUnit;
        // mph for unit 4, or for imperial measurement unless km/h (unit 1) was chosen
        if (windGusts == 4 || (windGusts != 1 && measurementSystem == 1)) {
            return toMph(speed) + " " + context.getString(R.string.units_mph_unit);
        } else {
            return toKmh(speed) + " " + context.getString(R.string.units_kmh_unit);
        }
    }

    /**
     * One level per 5 knots: 10 m/s is 19.44 knots, 3.89 after dividing by 5, rounded to level 4.
     * Up to 0.2 m/s is level 0, anything up to 2.5 knots is level 1, and levels are capped at 10.
     */
    private static int toWindArrowLevel(double ms) {
        if (ms <= 0.2) {
            return 0;
        } else {
            double kn = (ms / 0.51444444444) / 5;
            if (kn <= 0.5) {
                return 1;
            } else {
                int beaufort = (int) Math.round(kn);
                return beaufort <= 10 ? beaufort : 10;
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys are matched against the resource strings AppSettings writes under; any other key
        // leaves the fields unchanged. Each branch rereads through AppSettings rather than the
        // sharedPreferences argument.
        if (key.equals(context.getString(R.string.prefkey_windarrows_unit))) {
            this.windArrowsUnit = AppSettings.getWindArrowsUnit(context);
        } else if (key.equals(context.getString(R.string.prefkey_temperature_unit))) {
            this.temperatureUnit = AppSettings.getTemperatureUnit(context);
        } else if (key.equals(context.getString(R.string.prefkey_measurement_system))) {
            this.measurementSystem = AppSettings.getMeasurementSystem(context);
        }
    }

    public String formatWindGust(double speed) {
        // Units 2 and 3 append the knots or Beaufort value in parentheses after the speed; every
        // other unit shows the speed alone.
        switch (AppSettings.getWindArrowsUnit(context)) {
            case 2:
                return context.getString(R.string.weather_overlay_windgust, formatWindSpeed(speed) + " (" + toKnotsString(speed) + " " + context.getString(R.string.units_knots_unit) + ")");
            case 3:
                return context.getString(R.string.weather_overlay_windgust, formatWindSpeed(speed) + " (" + toBeaufortString(speed) + " " + context.getString(R.string.units_beaufort_unit) + ")");
            case 4:
                return context.getString(R.string.weather_overlay_windgust, formatWindSpeed(speed));
            default:
                return context.getString(R.string.weather_overlay_windgust, formatWindSpeed(speed));
        }
    }

    public String formatWindWithDirection(double speed, String directionLabel) {
        // At or below 0.2 m/s only the force label is returned, so directionLabel is not looked up
        // in that case.
        if (speed <= 0.2) {
            return windForceLabel(speed);
        } else {
            // The number in parentheses follows the unit read here: 3 Beaufort, 2 knots, 4 mph,
            // anything else km/h. Unlike formatWindSpeed, the measurement system is not consulted.
            switch (AppSettings.getWindArrowsUnit(context)) {
                case 3:
                    return windForceLabel(speed) + " " + context.getString(directionLabelRes(directionLabel)) + " (" + toBeaufortString(speed) + " " + context.getString(R.string.units_beaufort_unit) + ")";
                case 2:
                    return windForceLabel(speed) + " " + context.getString(directionLabelRes(directionLabel)) + " (" + toKnotsString(speed) + " " + context.getString(R.string.units_knots_unit) + ")";
                case 4:
                    return windForceLabel(speed) + " " + context.getString(directionLabelRes(directionLabel)) + " (" + toMph(speed) + " " + context.getString(R.string.units_mph_unit) + ")";
                default:
                    return windForceLabel(speed) + " " + context.getString(directionLabelRes(directionLabel)) + " (" + toKmh(speed) + " " + context.getString(R.string.units_kmh_unit) + ")";
            }
        }
    }

    /**
     * A switch on a String throws NullPointerException for null, so a direction code is needed
     * whenever speed exceeds 0.2; unknown codes map to winddirection_0.
     */
    private static int directionLabelRes(String directionLabel) {
        switch (directionLabel) {
            case "n":
                return R.string.winddirection_n;
            case "nw":
                return R.string.winddirection_nw;
            case "w":
                return R.string.winddirection_w;
            case "sw":
                return R.string.winddirection_sw;
            case "s":
                return R.string.winddirection_s;
            case "so":
                return R.string.winddirection_so;
            case "o":
                return R.string.winddirection_o;
            case "no":
                return R.string.winddirection_no;
            default:
                return R.string.winddirection_0;
        }
    }

    /**
     * Returns 0 for any interval other than 3, 9, 15 or 21, so callers must check for 0 before
     * resolving the resource.
     */
    public static int intervalLabelRes(int interval) {
        switch (interval) {
            case 3:
                return R.string.intervallabel_3;
            case 9:
                return R.string.intervallabel_9;
            case 15:
                return R.string.intervallabel_15;
            case 21:
                return R.string.intervallabel_21;
            default:
                return 0;
        }
    }

    /**
     * A coarser scale than toBeaufortString, with nine labels; for example 8 m/s passes 5.9 but
     * not 10.7 and gets the 5 Bft label.
     */
    public String windForceLabel(double speed) {
        if (speed <= 0.2) {
            return context.getString(R.string.windforce_0bft);
        } else if (speed <= 3.3) {
            return context.getString(R.string.windforce_2bft);
        } else if (speed <= 5.9) {
            return context.getString(R.string.windforce_3bft);
        } else if (speed <= 10.7) {
            return context.getString(R.string.windforce_5bft);
        } else if (speed <= 17.1) {
            return context.getString(R.string.windforce_7bft);
        } else if (speed <= 19.4) {
            return context.getString(R.string.windforce_8bft);
        } else if (speed <= 24.4) {
            return context.getString(R.string.windforce_9bft);
        } else if (speed <= 32.6) {
            return context.getString(R.string.windforce_11bft);
        } else {
            return context.getString(R.string.windforce_12bft);
        }
    }

    public String formatPrecipitationRange(double millimeters) {
        final String unit;
        final Threshold[] thresholds;
        // Measurement system 1 converts to inches and uses inchScale; every other value keeps
        // millimetres.
        switch (measurementSystem) {
            case 1:
                thresholds = inchScale;
                unit = context.getString(R.string.units_inch_unit);
                millimeters = convertToInches(millimeters, LengthUnit.MILLIMETERS);
                break;
            default:
                thresholds = millimeterScale;
                unit = context.getString(R.string.units_millimeters_unit);
                break;
        }
        // thresh ends as the index of the first boundary above the value. Metric 3 mm: 0, 0.5, 1
        // and 2 are not above 3, so thresh is 4 and the label reads "2-5 mm".
        int thresh = 0;
        while (thresh < thresholds.length) {
            Threshold thr = thresholds[thresh];
            if (thr.threshold > millimeters) {
                break;
            }
            thresh++;
        }
        String label;
        // thresh is 0 only for negative values; exactly 0 gives thresh 1 and the band "0-0.5". A
        // value at or past the last boundary, 50 mm or 2 in, prints as "> 50" followed by the
        // unit.
        if (thresh == 0) {
            label = "< " + thresholds[1] + unit;
        } else if (thresh == thresholds.length) {
            thresh = thresholds.length - 1;
            label = "> " + thresholds[thresh] + unit;
        } else {
            // Numbers come from NumberFormat in the default locale, so a German locale shows
            // "0,5".
            label = thresholds[thresh - 1] + "-" + thresholds[thresh] + " " + unit;
        }
        return label;
    }

    public String formatSnowRange(double millimeters) {
        final String unit;
        final Threshold[] thresholds;
        // Imperial converts the value as centimetres before using inchScale; otherwise the
        // millimetre table is used with the centimetre label, so 3 cm reads "2-5 cm".
        switch (measurementSystem) {
            case 1:
                thresholds = inchScale;
                unit = context.getString(R.string.units_inch_unit);
                millimeters = convertToInches(millimeters, LengthUnit.CENTIMETERS);
                break;
            default:
                thresholds = millimeterScale;
                unit = context.getString(R.string.units_centimeters_unit);
                break;
        }
        // Same scan as formatPrecipitationRange: imperial 5 cm becomes 1.97 in, boundaries up to
        // 1.0 are not above it, thresh is 7 and the label is "1-2" inches.
        int thresh = 0;
        while (thresh < thresholds.length) {
            Threshold thr = thresholds[thresh];
            if (thr.threshold > millimeters) {
                break;
            }
            thresh++;
        }
        String label;
        if (thresh == 0) {
            label = "< " + thresholds[1] + unit;
        } else if (thresh == thresholds.length) {
            thresh = thresholds.length - 1;
            label = "> " + thresholds[thresh] + unit;
        } else {
            label = thresholds[thresh - 1] + "-" + thresholds[thresh] + " " + unit;
        }
        return label;
    }

    /**
     * Unit 1 gives Fahrenheit rounded half up: 21.5 °C gives 38.7 + 32 = 70.7, shown as 71°.
     * The default case truncates toward zero, so 21.9 shows 21° and -0.9 shows 0°.
     */
    public String formatTemperature(float temperatureInCelsius) {
        switch (temperatureUnit) {
            case 1:
                return ((int) Math.round((temperatureInCelsius * 1.8) + 32)) + "\u00b0";
            case 2:
                // Kelvin adds 273.15 and 0.5 before truncating, so 21.5 °C gives 295.15, shown as
                // 295°.
                return ((int) ((temperatureInCelsius + 273.15) + .5)) + "\u00b0";
            default:
                return ((int) temperatureInCelsius) + "\u00b0";
        }
    }

    public int windArrowLevel(double ms) {
        return toWindArrowLevel(ms);
    }

    public String formatRain(String time, String rainString, TimeUnit timeUnit) {
        String unitString = "";
        // Time units other than HOURS and MINUTES leave the unit text empty.
        switch (timeUnit) {
            case HOURS:
                unitString = context.getString(R.string.units_hour_unit);
                break;
            case MINUTES:
                unitString = context.getString(R.string.units_minutes_unit);
                break;
        }
        float rain = 0f;
        try {
            rain = Float.parseFloat(rainString);
        } catch (NumberFormatException e) {
            LogCategory.logException(e);
        }
        // The template receives the band, the caller's time text and the unit text, in that order.
        return String.format(context.getString(R.string.weather_overlay_rain_template), formatPrecipitationRange(rain), time, unitString);
    }

    public String formatSnow(String time, String snowString, TimeUnit timeUnit) {
        String unitString = "";
        switch (timeUnit) {
            case HOURS:
                unitString = context.getString(R.string.units_hour_unit);
                break;
            case MINUTES:
                unitString = context.getString(R.string.units_minutes_unit);
                break;
        }
        float snow = 0f;
        try {
            snow = Float.parseFloat(snowString);
        } catch (NumberFormatException e) {
            LogCategory.logException(e);
        }
        return String.format(context.getString(R.string.weather_overlay_snow_template), formatSnowRange(snow), time, unitString);
    }

    /**
     * Bands by whole degrees: 26 and above is hot, 21 to 25 warm, 16 to 20 medium, 1 to 15 mild,
     * -9 to 0 cold, and -10 and below freezing.
     */
    public int temperatureColor(int actualTemp) {
        if (actualTemp > 25) {
            return context.getResources().getColor(R.color.hot);
        } else if (actualTemp > 20) {
            return context.getResources().getColor(R.color.warm);
        } else if (actualTemp > 15) {
            return context.getResources().getColor(R.color.medium);
        } else if (actualTemp > 0) {
            return context.getResources().getColor(R.color.mild);
        } else if (actualTemp > -10) {
            return context.getResources().getColor(R.color.cold);
        } else if (actualTemp <= -10) {
            return context.getResources().getColor(R.color.freezing);
        }
        return context.getResources().getColor(R.color.wo_color_black);
    }

    /**
     * Falls back to DateTimeUtils.now() without logging when parsing fails, so callers
     * cannot tell a bad string from that date.
     */
    public static long parseToMillis(String date) {
        Date json;
        try {
            json = DateTimeUtils.defaultFormat().parse(date);
        } catch (ParseException e) {
            json = DateTimeUtils.now();
        }
        return json.getTime();
    }

    public CharSequence formatDate(Calendar date) {
        return DateTimeUtils.systemDateFormat(context).format(date.getTime());
    }

    public CharSequence formatTime(Calendar date) {
        return DateTimeUtils.systemTimeFormat(context).format(date.getTime());
    }

    /**
     * Returns null only on a ParseException, and logs the string that failed; otherwise the UTC
     * calendar from DateTimeUtils holds the parsed time.
     */
    public static Calendar parseCalendarOrNull(String date) {
        Calendar json = DateTimeUtils.utcCalendar();
        try {
            json.setTime(DateTimeUtils.defaultFormat().parse(date));
        } catch (ParseException e) {
            LogCategory.logException(e, date);
            json = null;
        }
        return json;
    }

    /**
     * Works on a clone so base is unchanged; Calendar.add carries across month and year ends, and
     * negative offsets go backwards. The result uses the same default format that parseCalendar
     * reads.
     */
    public static String formatDayOffset(Calendar base, int days_after_base) {
        final Calendar c = (Calendar) base.clone();
        c.add(Calendar.DAY_OF_YEAR, days_after_base);
        return DateTimeUtils.defaultFormat().format(c.getTime());
    }

    /**
     * Unlike parseCalendarOrNull, any exception is logged, and the calendar is returned as
     * DateTimeUtils.utcCalendar() created it.
     */
    public static Calendar parseCalendar(String date) {
        Calendar json = DateTimeUtils.utcCalendar();
        try {
            json.setTime(DateTimeUtils.defaultFormat().parse(date));
        } catch (Exception e) {
            LogCategory.logException(e);
        }
        return json;
    }

    /**
     * Same as parseCalendar, but parses with DateTimeUtils's date-time format.
     */
    public static Calendar parseIsoCalendar(String date) {
        Calendar json = DateTimeUtils.utcCalendar();
        try {
            json.setTime(DateTimeUtils.isoDateTimeFormat().parse(date));
        } catch (Exception e) {
            LogCategory.logException(e);
        }
        return json;
    }

}
