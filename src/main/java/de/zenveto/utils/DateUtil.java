package de.zenveto.utils;

/**
 * DateUtils2 under the name some callers import.
 */
public class DateUtil extends DateUtils2 {
}
