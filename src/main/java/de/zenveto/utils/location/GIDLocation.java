package de.zenveto.utils.location;

import android.app.Activity;
import android.database.Cursor;
import android.location.Location;
import android.text.TextUtils;

import de.zenveto.utils.database.WeatherDatabase;

import java.io.Serializable;

/**
 * Location with database fields. It is built from a cursor row, from another Location as a dynamic
 * fix, or from coordinates plus a geoId.
 */
public class GIDLocation extends Location implements Serializable {

	private int locationId;
	private String geoId;
	private String name;
	private String label;
	private String tag;
	private String sort;
	private String region;
	private String county;
	private String locality;
	private boolean skiAvailable;
	private String code;
	private boolean fromCursor;
	private String offset;

	private String description;
	private String extraInfo;

	public boolean isSkiAvailable() {
		return skiAvailable;
	}

	private long timestamp;

	private boolean dynamic; // true if current GPS position
	private boolean lastKnown; // true if GPS is a last-known fix

	/**
	 * construct a new GIDLocation from a given cursor. Assumes that column
	 * indices match the location columns of the database
	 */
	public GIDLocation(Cursor cursor, boolean dynamic) {
		// Fields are read by fixed column index, so changing the column order of the location
		// queries shifts every field.
		super("gps");

		if (cursor == null) {
			throw new NullPointerException(
					"can't create GIDLocation with null Object");
		}

		// get values from cursor
		cursor.moveToFirst();
		setLatitude(cursor.getDouble(11));
		setLongitude(cursor.getDouble(12));
		setAltitude(cursor.getDouble(13));
		this.locationId = cursor.getInt(0);
		this.name = cursor.getString(5);
		this.label = cursor.getString(10);
		this.region = cursor.getString(2);
		this.county = cursor.getString(3);
		this.locality = cursor.getString(4);
		this.geoId = cursor.getString(1);
		this.code = cursor.getString(6);
		this.sort = cursor.getString(7);
		this.offset = cursor.getString(8);
		this.tag = cursor.getString(9);
		this.dynamic = dynamic;
		this.description = cursor.getString(15);
		this.timestamp = cursor.getLong(18);

		// Column 17 may be null, and extraInfo then stays null.
		if (!cursor.isNull(17)) {
			this.extraInfo = cursor.getString(17);
		}

		// Column 14 is read only when the cursor has a column named skiAvailable; otherwise
		// skiAvailable stays false.
		boolean skiAvailable = cursor.getColumnIndex("skiAvailable") != -1 ? true
				: false;

		if (skiAvailable) {
			this.skiAvailable = cursor.getInt(14) == 1 ? true : false;
		}

		this.fromCursor = true;
	}

	/**
	 * construct a new dynamic GIDLocation based on a given Location. The
	 * geoId is not set.
	 */
	public GIDLocation(Location location, boolean lastKnown) {
		// Copies the given fix; geoId stays null and locationId 0, so reload reads the
		// dynamic-location rows.
		super(location);
		this.fromCursor = false;
		this.lastKnown = lastKnown;
		this.dynamic = true;
		this.geoId = null;
	}

	/**
	 * constructor that creates static GID Location objects from coordinates
	 * and a geoId
	 */
	public GIDLocation(double latitude, double longitude, String geoId) {
		// Name stays null here, which equals compares.
		super("gps");
		this.geoId = geoId;
		this.dynamic = false;
		setLatitude(latitude);
		setLongitude(longitude);
	}

	/**
	 * constructor that creates GID Location objects from coordinates and a
	 * geoId
	 */
	public GIDLocation(double latitude, double longitude, String geoId,
			boolean dynamic) {
		super("gps");
		this.geoId = geoId;
		this.dynamic = dynamic;
		setLatitude(latitude);
		setLongitude(longitude);
	}

	public int getLocationId() {
		return locationId;
	}

	public String getName() {
		return name;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getDescription() {
		return description;
	}

	public boolean isDynamic() {
		return dynamic;
	}

	public boolean isLastKnown() {
		return lastKnown;
	}

	public String getGeoId() {
		return geoId;
	}

	/**
	 * updates description, timestamp, extra info and ski availability of
	 * GIDLocation from the database. Blocks execution.
	 */
	public void reload(Activity activity) {
		Cursor cursor;

		WeatherDatabase database = WeatherDatabase.getInstance(activity);

		// Dynamic locations are read from the dynamic-location query rather than by id; only the
		// first row is used.
		if (this.dynamic) {
			cursor = database.getDynamicLocations();
		} else {
			cursor = database.getLocationById(this.locationId);
		}

		if (cursor != null) {
			cursor.moveToFirst();

			this.description = (cursor.getString(15));

			this.timestamp = cursor.getLong(18);
			
		    // Unlike the cursor constructor, extraInfo is overwritten here even when the column is
		    // null.
		    this.extraInfo =cursor.getString(17);
		    
		    boolean skiAvailable = cursor.getColumnIndex("skiAvailable")!=-1?true:false;

		    this.skiAvailable = skiAvailable && cursor.getInt(14)==1;
		    
			cursor.close();
		}
	}

	@Override
	public boolean equals(Object o) {
		// Equality looks only at geoId and name; coordinates, timestamp and the other fields are
		// ignored.
		if (o != null && o instanceof GIDLocation) {
			return (TextUtils.equals(((GIDLocation) o).geoId, this.geoId) && TextUtils.equals(
					((GIDLocation) o).name, this.name));
		} else {
			return false;
		}
	}

	public String getExtraInfo() {
		return extraInfo;
	}
}
