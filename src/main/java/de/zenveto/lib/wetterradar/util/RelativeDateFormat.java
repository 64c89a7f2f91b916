/*
 * Formats an epoch-millisecond instant relative to the current day. Today is shown as the time
 * only (optionally labelled), yesterday and tomorrow as a label plus HH:mm, and anything else as a
 * short date and time. of() wraps the instant in a calendar, getRelativeDay classifies it and
 * format2 picks the output. The labels are static and shared by every instance.
 */
package de.zenveto.lib.wetterradar.util;

import android.content.Context;
import android.text.format.DateUtils;

import de.zenveto.utils.DateTimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Provides a more human friendly date time representation. In case the time is today,
 * only the time will be shown without date. Yesterday and tomorrow are shown
 * as label with the time.
 * 
 */
public final class RelativeDateFormat {
  private static final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
  private static final DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
  private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

  private final static TimeZone berlinZone = TimeZone.getTimeZone("Europe/Berlin");
  private final static TimeZone gmtZone = TimeZone.getTimeZone("GMT");

  /**
   * Default English labels; the static setters replace them for all later formatting.
   */
  private static String yesterdayLabel = "yesterday";
  private static String todayLabel = "today";
  private static String tomorrowLabel = "tomorrow";

  private final Calendar calendar;

  /**
   * The instant comes from the millis alone; switching the calendar to Europe/Berlin afterwards
   * leaves it unchanged.
   */
  private RelativeDateFormat(long time, TimeZone timeZone) {
    calendar = Calendar.getInstance(timeZone);
    calendar.setTimeInMillis(time);
    calendar.setTimeZone(berlinZone);
  }

  public static RelativeDateFormat of(long time) {
    return new RelativeDateFormat(time, gmtZone);
  }

  @Override
  public String toString() {
    // Default form, without the today label.
    return format2(false);
  }

  private String formatWithTime(String text) {
    return text + " " + timeFormat.format(calendar.getTime());
  }

  public String formatDate() {
    return dateFormat.format(calendar.getTime());
  }

  public String formatDateLocalized(Context context) {
    return DateTimeUtils.systemDateFormat(context).format(calendar.getTime());
  }

  public String formatDateTimeLocalized(Context context) {
    return DateTimeUtils.systemTimeFormatNoZone(context).format(calendar.getTime());
  }

  private RelativeDay getRelativeDay() {
    // Shifting by one day turns a neighbouring day into today. At Wednesday 10:00, Tuesday 23:00
    // plus 24 h falls on Wednesday, so that time is YESTERDAY.
    if (DateUtils.isToday(calendar.getTimeInMillis())) {
      return RelativeDay.TODAY;
    } else if (DateUtils.isToday(calendar.getTimeInMillis() + DateUtils.DAY_IN_MILLIS)) {
      return RelativeDay.YESTERDAY;
    } else if (DateUtils.isToday(calendar.getTimeInMillis() - DateUtils.DAY_IN_MILLIS)) {
      return RelativeDay.TOMORROW;
    }

    // Anything further away is only compared with now to choose which side it falls on.
    Calendar today = new GregorianCalendar();
    if (calendar.before(today)) {
      return RelativeDay.BEFORE_YESTERDAY;
    } else {
      return RelativeDay.AFTER_TOMORROW;
    }
  }

  public static void setYesterdayLabel(String label) {
     RelativeDateFormat.yesterdayLabel = label;
  }

  public static void setTodayLabel(String label) {
    RelativeDateFormat.todayLabel = label;
  }

  public static void setTomorrowLabel(String label) {
    RelativeDateFormat.tomorrowLabel = label;
  }

  /**
   * For example, 14:05 today gives "14:05", or "today 14:05" when withTodayLabel is true; the same
   * time yesterday gives "yesterday 14:05".
   */
  public String format2(boolean withTodayLabel) {
    RelativeDay relativeDay = getRelativeDay();
    switch (relativeDay) {
      case TODAY:
        return withTodayLabel ? formatWithTime(todayLabel) : timeFormat.format(calendar.getTime());
      case YESTERDAY:
        return formatWithTime(yesterdayLabel);
      case TOMORROW:
        return formatWithTime(tomorrowLabel);
      case AFTER_TOMORROW:
      case BEFORE_YESTERDAY:
      default:
        return dateTimeFormat.format(calendar.getTime());
    }
  }

}
