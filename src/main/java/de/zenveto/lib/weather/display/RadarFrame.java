/*
 * Holds one radar image together with the geographic bounds and reference time read from its JSON
 * metadata, and maps a location to a pixel point on that image. The data constructor stores the
 * bitmap's size and then parses the metadata. Any parse failure there is printed and leaves bounds
 * or the date null. The placeholder constructor loads a bundled drawable, keeps width and height
 * at 0 and never sets bounds, so isGlobal is true for it and callers should check isGlobal before
 * calling projectLocation.
 */
package de.zenveto.lib.weather.display;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import de.zenveto.lib.regenradar.geo.GeoBounds;
import de.zenveto.lib.weather.R;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.location.GIDLocation;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RadarFrame {
    private final Bitmap bitmap;
    private final boolean placeholder;
    private final boolean complete;
    private final int width, height;
    private boolean interpolated;
    private GeoBounds bounds;
    private Date referenceDate;

    /**
     * The bitmap must be non-null because its height and width are read here. The jsonObject must
     * supply border_coordinates and reference_date.
     */
    public RadarFrame(Bitmap bitmap, JSONObject jsonObject, boolean complete, boolean interpolated) {
        this.bitmap = bitmap;
        this.interpolated = interpolated;
        height = bitmap.getHeight();
        width = bitmap.getWidth();
        placeholder = false;
        this.complete = complete;
        loadFromJson(jsonObject);
    }

    public RadarFrame(Activity activity) {
        placeholder = true;
        complete = true;
        // These sizes are zero even though the decoded bitmap has its own dimensions, and bounds
        // and referenceDate stay null.
        height = width = 0;
        bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.radar_placeholder);
    }

    /**
     * A missing or malformed border_coordinates throws before the date is read, so in that case
     * both bounds and referenceDate stay null.
     */
    private void loadFromJson(JSONObject jsonObject) {
        try {
            parseBorderCoordinates(jsonObject.getJSONObject("border_coordinates"));
            parseReferenceDate(jsonObject.getString("reference_date"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a parse failure referenceDate stays null, so getReferenceDate can return null.
     */
    private void parseReferenceDate(String reference_date) {
        try {
            referenceDate = DateTimeUtils.isoDateTimeFormat().parse(reference_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void parseBorderCoordinates(JSONObject jsonObject) throws JSONException {
        bounds = new GeoBounds(jsonObject.getDouble("north"),
                jsonObject.getDouble("east"), jsonObject.getDouble("south"),
                jsonObject.getDouble("west"));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Date getReferenceDate() {
        return referenceDate;
    }

    /**
     * Requires bounds to be set. x comes from the longitude against width and y from the latitude
     * against height, and the int casts truncate fractional offsets toward zero, so 12.9 becomes
     * 12.
     */
    public Point projectLocation(GIDLocation place) {
        return new Point(
                (int) bounds.longitudeToOffset(place.getLongitude(), width),
                (int) bounds.latitudeToOffset(place.getLatitude(), height)
        );
    }

    /**
     * A frame without border coordinates (the placeholder, or meta data without them) has no
     * place for the pin and is shown whole.
     */
    public boolean isGlobal() {
        return bounds == null;
    }

    public boolean isInterpolated() {
        return interpolated;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isComplete() {
        return complete;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
