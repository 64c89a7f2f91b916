/*
 * Immutable location value holding a name, postcode, parent label and float coordinates. It can be
 * built from an Android Location or a GIDLocation, sent through a Parcel and written into
 * SharedPreferences. Both factories fill the text fields with empty strings, and
 * GeoLocationCreator rebuilds instances by reading the parcel in the same order writeToParcel
 * writes it.
 */
package de.zenveto.lib.wetterradar.util;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import de.zenveto.utils.location.GIDLocation;

/**
 * Location with optional additional information like name/postcode etc.
 * Can also be stored into Shared Preferences.
 * 
 */
public final class GeoLocation implements Parcelable {

  private final String name;
  private final String postcode;
  private final String parent;
  private final float latitude;
  private final float longitude;

  GeoLocation(String name, String postcode, float latitude, float longitude, String parent) {
    this.name = name;
    this.postcode = postcode;
    this.parent = parent;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public static GeoLocation fromLocation(Location location) {
    // Coordinates are narrowed from double to float, which keeps roughly seven significant digits.
    return new GeoLocation("", "", (float) location.getLatitude(), (float) location.getLongitude(), "");
  }

  public static GeoLocation fromGIDLocation(GIDLocation location) {
    return new GeoLocation(location.getName(), "", (float) location.getLatitude(), (float) location.getLongitude(), "");
  }

  public float getLatitude() {
    return latitude;
  }

  public float getLongitude() {
    return longitude;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Field order here must match GeoLocationCreator.readFromParcel: name, postcode, latitude,
    // longitude, parent.
    out.writeString(name);
    out.writeString(postcode);
    out.writeFloat(latitude);
    out.writeFloat(longitude);
    out.writeString(parent);
  }

  public static final Parcelable.Creator<GeoLocation> CREATOR = new GeoLocationCreator();

  /**
   * Only puts values under keys such as "geolocation.lat"; the caller must still commit or apply
   * the editor.
   */
  public void save(SharedPreferences.Editor edit) {
    edit.putString(prefKey("name"), name);
    edit.putString(prefKey("postcode"), postcode);
    edit.putFloat(prefKey("lat"), latitude);
    edit.putFloat(prefKey("lon"), longitude);
    edit.putString(prefKey("parent"), parent);
  }

  private static String prefKey(String key) {
    return "geolocation." + key;
  }

}
