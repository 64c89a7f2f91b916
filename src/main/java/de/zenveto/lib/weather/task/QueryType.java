/*
 * Selects between the intervals and days lookups in CursorLoadTask.
 */
package de.zenveto.lib.weather.task;

public enum QueryType {INTERVALS, DAYS}
