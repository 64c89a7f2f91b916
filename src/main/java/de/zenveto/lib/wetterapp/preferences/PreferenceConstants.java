/*
 * Four mutable static codes; firstCode starts at 21, the rest at 0.
 */
package de.zenveto.lib.wetterapp.preferences;

public class PreferenceConstants {
    public static int firstCode = 21;

    public static int secondCode = 0;
    public static int thirdCode = 0;
    public static int fourthCode = 0;
}
