package de.zenveto.lib.wetterradar.customviews;

/**
 * Enumeration of supported user input gestures.
 */
public enum GestureType {
    SINGLE_TAP_CONFIRMED,
    LONG_PRESS,
    DOUBLE_TAP,
    DOWN,
    FLING,
    SCALE,
    SCROLL,
    TWO_FINGER_TAP,
    KEY
}
