/*
 * Delivers three strings in one call, in the order the parameters declare.
 */
package de.zenveto.utils.callbacks;

public interface StringCallback {
    void onStrings(String hoursString, String daysString, String maxDaysString);
}
