package de.zenveto.lib.wetterradar.util;

import de.zenveto.lib.wetterradar.data.GeoBounds;
import de.zenveto.lib.wetterradar.data.Size;

/**
 * A projection class for rendering geographical coordinates onto an image of fixed size. As of
 * now, the projection is Lat/Lon (Plate Carree)
 */
public class MapProjection {
	private FloatVector southWest;
	private FloatVector northEast;
	private FloatVector extent;
	private FloatVector screenSize;

	/**
	 * The top-left corner is stored as southWest and the bottom-right as northEast, because screen
	 * y grows downward while latitude grows upward.
	 */
	public MapProjection(float minLat, float maxLat, float minLon, float maxLon, int width, int height) {
		this.southWest = new FloatVector(minLon, maxLat);
		this.northEast = new FloatVector(maxLon, minLat);
		// copy() is needed because subtract works in place and would otherwise change northEast.
		// The vertical extent is minLat - maxLat, so it is negative.
		this.extent = this.northEast.copy().subtract(this.southWest);
		this.screenSize = new FloatVector(width, height);
	}

	public MapProjection(GeoBounds mapBounds, Size screenSize) {
		this(
				mapBounds.getMinLat(),
				mapBounds.getMaxLat(),
				mapBounds.getMinLon(),
				mapBounds.getMaxLon(),
				screenSize.getWidth(),
				screenSize.getHeight());
	}

	/**
	 * Converts latitude/longitude coordinates to screen pixel coordinates
	 * @param latitude latitude
	 * @param longitude longitude
	 * @return screen pixel coordinates
	 */
	public FloatVector toPixel(float latitude, float longitude) {
		// Example: latitude 45..55, longitude 5..15 on a 1000x500 image. The point (lat 50, lon
		// 10) gives (5/10*1000, -5/-10*500) = (500, 250). Equal min and max values give a zero
		// extent, which yields Infinity or NaN rather than an exception.
		return new FloatVector(longitude, latitude)
				.subtract(southWest)
				.divideByVector(extent)
				.multiplyByVector(screenSize);
	}

	/**
	 * Converts latitude/longitude coordinates to screen pixel coordinates
	 * @param location latitude / longitude coordinates
	 * @return screen pixel coordinates
	 */
	public FloatVector toPixel(GeoLocation location) {
		return toPixel(location.getLatitude(), location.getLongitude());
	}

	/**
	 * Checks, whether the given latitude / longitude coordinates are covered by the projected area.
	 * @param latitude latitude
	 * @param longitude longitude
	 * @return latitude/longitude coordinates are covered
	 */
	public boolean contains(double latitude, double longitude) {
		// The bounds are strict, so points exactly on an edge are not contained.
		return southWest.horizontal < longitude
				&& longitude < northEast.horizontal
				&& southWest.vertical > latitude
				&& latitude > northEast.vertical;
	}
}
