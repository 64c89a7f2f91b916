/*
 * Enumerates two time units, hours and minutes, in this declaration order.
 */
package de.zenveto.utils.database;

public enum TimeUnit {
    HOURS, MINUTES;
}
