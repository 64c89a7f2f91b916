package de.zenveto.lib.regenradar.geo;

/**
 * Geographic bounds of a map, used to convert coordinates to pixel offsets.
 */
public class GeoBounds {
    public final double maxLongitude;
    public final double minLongitude;
    public final double maxLatitude;
    public final double minLatitude;

    /**
     * Constructs an object that can transform coordinates to pixel-based offsets within a given map view.
     * Fitting the whole map to the view is the responsibility of the caller.
     */
    public GeoBounds(double north, double east, double south, double west) {
        maxLongitude = east;
        minLongitude = west;
        maxLatitude = north;
        minLatitude = south;
    }

    /**
     * Returns an offset within the map which corresponds to the given longitude.
     */
    public double longitudeToOffset(double longitude, int width) {

        // The range check includes both ends; anything outside throws. Example: bounds 5..15,
        // width 1000, longitude 10 gives 500.
        if (!(minLongitude <= longitude && longitude <= maxLongitude)) {
            throw new IllegalArgumentException("invalid longitude");
        }

        // Maps minLongitude to 0 and maxLongitude to width. With equal bounds the double division
        // gives NaN rather than throwing.
        return width * ((longitude - minLongitude) / (maxLongitude - minLongitude));
    }

    /**
     * Returns an offset within the map which corresponds to the given latitude.
     */
    public double latitudeToOffset(double latitude, int height) {

        // Example: bounds 45..55, height 800. Latitude 55 gives 0 (the top edge) and 45 gives 800.
        if (!(minLatitude <= latitude && latitude <= maxLatitude)) {
            throw new IllegalArgumentException("invalid latitude");
        }

        // Offsets grow from top to bottom.
        // Hence the opposite order by subtraction compared to longitudes.
        return height * ((maxLatitude - latitude) / (maxLatitude - minLatitude));
    }
}
