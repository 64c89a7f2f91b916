/*
 * Enumerates three length units, millimeters, centimeters and inches, in this declaration order.
 */
package de.zenveto.utils.database;

public enum LengthUnit {
    MILLIMETERS, CENTIMETERS, INCHES;
}
