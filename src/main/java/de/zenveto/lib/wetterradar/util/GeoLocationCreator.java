/*
 * Parcelable creator exposed as GeoLocation.CREATOR; it reads the five fields back and allocates
 * typed arrays.
 */
package de.zenveto.lib.wetterradar.util;

import android.os.Parcel;
import android.os.Parcelable;

final class GeoLocationCreator implements Parcelable.Creator {

	@Override
	public GeoLocation createFromParcel(Parcel in) {
		return readFromParcel(in);
	}

	@Override
	public GeoLocation[] newArray(int size) {
		return createArray(size);
	}

	/**
	 * Reads strings and floats in exactly the order GeoLocation.writeToParcel writes them, so any
	 * change must be made on both sides.
	 */
	public GeoLocation readFromParcel(Parcel in) {
		String name = in.readString();
		String postcode = in.readString();
		float lat = in.readFloat();
		float lon = in.readFloat();
		String parent = in.readString();
		return new GeoLocation(name, postcode, lat, lon, parent);
	}

	public GeoLocation[] createArray(int size) {
		return new GeoLocation[size];
	}
}
