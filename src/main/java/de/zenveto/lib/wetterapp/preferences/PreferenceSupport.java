/*
 * Declares an empty class with no fields or methods.
 */
package de.zenveto.lib.wetterapp.preferences;

public class PreferenceSupport {
}
