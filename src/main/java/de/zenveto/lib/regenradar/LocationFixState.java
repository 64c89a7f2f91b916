package de.zenveto.lib.regenradar;

/**
 * Fix states of the GPS location.
 */
enum LocationFixState {
    /** No fix */
    NOT_FIXED, 
    /** Location disabled */
    DISABLED,
    /** Fixed and centered */
    GPS_AND_CENTERED, 
    /** Fixed, but location overlay is hidden */
    GPS_AND_HIDDEN, 
    /** Location is selected */
    LOCATION_SELECTED
}
