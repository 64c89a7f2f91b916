/*
 * Factories for date formats and helpers for the current time. Each call builds a new non-lenient
 * DateFormat, so no formatter is shared between callers. Most are fixed to UTC; fileNameFormat
 * uses the device zone and systemTimeFormatNoZone keeps the zone Android gave it.
 */
package de.zenveto.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

	/**
	 * utcTimeZone returns this same instance, so any change a caller makes to it reaches every
	 * formatter built afterwards.
	 */
	private static final TimeZone	UTC						= TimeZone.getTimeZone("UTC");

	public static Calendar utcCalendar() {

		return Calendar.getInstance(UTC);

	}

	public static Date now() {

		return new Date();

	}

	public static long currentTimeMillis() {

		return DateTimeUtils.now().getTime();

	}

	public static DateFormat defaultFormat() {

		return utcFormat(Locale.ENGLISH);

	}

	public static DateFormat utcFormat(Locale locale) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);

		dateFormat.setTimeZone(UTC);
		// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
		// over.
		dateFormat.setLenient(false);

		return dateFormat;

	}

	public static DateFormat isoDateTimeFormat() {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

		dateFormat.setTimeZone(UTC);
		dateFormat.setLenient(false);

		return dateFormat;

	}

	/**
	 * Uses the same pattern and the same UTC zone as isoDateTimeFormat, so both give identical
	 * output.
	 */
	public static DateFormat isoLocalDateTimeFormat() {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

		dateFormat.setTimeZone(UTC);
		dateFormat.setLenient(false);

		return dateFormat;

	}

	public static DateFormat minuteFormat() {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

		dateFormat.setTimeZone(UTC);
		dateFormat.setLenient(false);

		return dateFormat;

	}

	public static DateFormat fileNameFormat() {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);

		// Uses the device default zone, unlike the other pattern-based formats here.
		dateFormat.setTimeZone(TimeZone.getDefault());
		dateFormat.setLenient(false);

		return dateFormat;

	}

	public static DateFormat systemDateFormat(Context context) {

		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);

		dateFormat.setTimeZone(UTC);
		dateFormat.setLenient(false);

		return dateFormat;

	}

	public static String systemDatePattern(Context context) {

		// Strips the year field and the separators next to it. "MM/dd/yyyy" becomes "MM/dd" and
		// "yyyy-MM-dd" becomes "MM-dd", but "dd.MM.yyyy" becomes "dd.MM." because a leading dot is
		// not matched.
		return ((SimpleDateFormat) android.text.format.DateFormat.getDateFormat(context)).toPattern()
				.replaceAll("[/-]*[Yy]+[/\\.-]*", "");

	}

	public static DateFormat systemDateFormatFromPattern(Context context) {

		// No locale is passed, so month and day names follow the device default locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat(systemDatePattern(context));

		dateFormat.setTimeZone(UTC);
		dateFormat.setLenient(false);

		return dateFormat;

	}

	public static DateFormat systemTimeFormat(Context context) {

		DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(context);

		dateFormat.setTimeZone(UTC);
		dateFormat.setLenient(false);

		return dateFormat;

	}

	public static DateFormat systemTimeFormatNoZone(Context context) {

		DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(context);

		dateFormat.setLenient(false);

		return dateFormat;

	}

	public static DateFormat httpDateFormat() {

		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz",
				Locale.ENGLISH);

		dateFormat.setTimeZone(UTC);
		dateFormat.setLenient(false);

		return dateFormat;

	}

	public static String currentHourString() {

		// Gives the current UTC hour as yyyy-MM-dd-HH, so the string changes once per UTC hour.
		return hourFormat().format(now());

	}

	public static DateFormat hourFormat() {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH", Locale.ENGLISH);

		dateFormat.setTimeZone(UTC);
		dateFormat.setLenient(false);

		return dateFormat;

	}

	public static CharSequence dayOfWeekName(Date date) {

		// The name follows the device locale but the day is taken in UTC, so near midnight it can
		// differ from the local day.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());

		dateFormat.setTimeZone(UTC);
		dateFormat.setLenient(false);

		return dateFormat.format(date);

	}

	public static TimeZone utcTimeZone() {

		return UTC;

	}

}
