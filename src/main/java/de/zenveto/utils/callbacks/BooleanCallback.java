/*
 * Delivers one boolean result to the implementer through a single method.
 */
package de.zenveto.utils.callbacks;

public interface BooleanCallback {
    void onBoolean(boolean value);
}
