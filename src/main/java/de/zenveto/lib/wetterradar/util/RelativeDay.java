/*
 * Position of a time relative to the current day, as chosen by RelativeDateFormat.
 */
package de.zenveto.lib.wetterradar.util;

enum RelativeDay {
  BEFORE_YESTERDAY,
  YESTERDAY,
  TODAY,
  TOMORROW,
  AFTER_TOMORROW
}
