/*
 * Formats a text label from two integer values.
 */
package de.zenveto.lib.wetterradar.cache;

public interface LabelFormatter {
   String formatLabel(int first, int second);
}
