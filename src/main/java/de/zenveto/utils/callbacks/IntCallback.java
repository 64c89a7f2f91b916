/*
 * Delivers one int value to the implementer through a single method.
 */
package de.zenveto.utils.callbacks;

public interface IntCallback {
    void onInt(int value);
}
