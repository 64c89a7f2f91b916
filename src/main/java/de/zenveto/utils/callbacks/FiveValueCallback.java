/*
 * Delivers a boolean result together with four int values in one call.
 */
package de.zenveto.utils.callbacks;

public interface FiveValueCallback {
    void onValues(boolean result, int value, int optHour, int optFrequency, int optDays);
}
