/*
 * Keeps the radar map, its location overlay and the location button in step with the current
 * location. That location may come from the location tracker, a GPS search, a last-known position
 * or the first stored location in WeatherDatabase. The constructor builds a projection from stored
 * bounds and then runs initState, which picks a start location and may begin a search or schedule
 * a refresh. Search results arrive through onFix, which updates location and lastFixTime, moves
 * the map via moveToLocation and reschedules a Timer. setState maps each LocationFixState to the
 * button's activated and selected flags and to overlay visibility. The helper classes in this
 * package read and write its package-private fields directly.
 */
package de.zenveto.lib.regenradar;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import de.zenveto.lib.regenradar.geo.GeoBounds;
import de.zenveto.lib.regenradar.model.RadarIntervals;
import de.zenveto.lib.regenradar.render.RadarView;
import de.zenveto.lib.regenradar.render.RenderCallback;
import de.zenveto.lib.regenradar.settings.RadarPreferences;
import de.zenveto.lib.regenradar.update.HandlerTimerTask;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.PermissionHelper;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.location.FixCallback;
import de.zenveto.utils.location.FixType;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.GpsLocator;
import de.zenveto.utils.location.LocationOptionsBuilder;

import java.util.Date;
import java.util.Timer;

public class RadarLocationController implements RenderCallback, FixCallback {

    private final RadarView mapView;
    /**
     * Package-private so BlinkRunnable and LocationClickListener can toggle it and post to it
     * directly.
     */
    ImageView button;

    /**
     * Geographic bounds of the radar image; moveToLocation uses them both for the range check and
     * for the pixel offsets.
     */
    private GeoBounds projection;
    private GIDLocation location;
    /**
     * Time of the latest FIX result; shouldSearch and computeDelay measure refresh age from it,
     * and it is null until the first FIX.
     */
    private Date lastFixTime;
    /** Only last known location, not gps fix */
    private GIDLocation lastKnownLocation;

    /** Flag indicating that the GPS fix was received, and not just last known location */
    private boolean gpsFixed;

    /** Flag if the search for location is being executed */
    boolean searching;
    /** Prevent showing status messages in same time */
    boolean messageShown;
    /**
     * Last state passed to setState; BlinkRunnable re-applies it when blinking stops.
     */
    LocationFixState state = LocationFixState.NOT_FIXED;

    /** Parent activity */
    CrashlyticsActivity host;

    /**
     * Mirrors whether the renderer overlay is enabled, so show and hide only touch the renderer on
     * an actual change.
     */
    private boolean overlayVisible;
    /** Flag set when location updates should not re-center the map */
    boolean centeredOnUser = false;

    /** Timer used to schedule the next location refresh */
    Timer timer;
    /**
     * Both helpers keep a reference to this controller; the constructor attaches clickListener to
     * the button.
     */
    private Runnable blinkRunnable = new BlinkRunnable(this);
    private View.OnClickListener clickListener = new LocationClickListener(this);
    private LocationMessageHandler handler;

    /**
     * Unavailable when the state is DISABLED, no location is known, or the location is out of
     * range; the null check comes first, so the range check never receives null.
     */
    public boolean isUnavailable(Context context){
        return state.equals(LocationFixState.DISABLED) || 
                location == null ||
                !RegenRadarFragment.isLocationInRange(context, location);
    }

    public RadarLocationController(CrashlyticsActivity host, ImageView button, RadarView mapView) {
        this.host = host;
        this.button = button;
        this.mapView = mapView;

        float[] bounds = RadarPreferences.getBounds(host);
        projection = new GeoBounds(bounds[0], bounds[1], bounds[2], bounds[3]);

        this.button.setOnClickListener(clickListener);

        // Created with this controller as the RenderCallback, so messages 0 and 1 reach pause and
        // resume.
        handler = new LocationMessageHandler(this);

        // Runs last because it calls setState and moveToLocation, which need button, mapView and
        // projection to be set already.
        initState();
    }

    /**
     * Tries to move map to the location details.
     *
     * @return True if map has been moved to supplied location, false if outside the map
     */
    boolean moveToLocation(boolean smooth) {
        // The bounds checks are strict, so a point exactly on an edge counts as outside; then the
        // overlay is hidden and the state is left as it was.
        if (location == null
                || location.getLatitude() <= projection.minLatitude
                || location.getLatitude() >= projection.maxLatitude
                || location.getLongitude() >= projection.maxLongitude
                || location.getLongitude() <= projection.minLongitude) {
            hideLocationOverlay();
            mapView.requestRender();
            return false;
        }
        // Offsets are computed on a fixed 1700 by 1376 grid: left gets the horizontal offset from
        // longitude and right the vertical offset from latitude.
        int width = 1700, height = 1376;
        float left = (float) projection.longitudeToOffset(location.getLongitude(), width);
        float right = (float) projection.latitudeToOffset(location.getLatitude(), height);
        // Without smooth the map is centred without applyPan and the state becomes
        // LOCATION_SELECTED; with smooth, applyPan follows and a dynamic location yields
        // GPS_AND_CENTERED.
        if (!smooth) {
            mapView.getRenderer().centerOnPoint(left, right);
            setState(LocationFixState.LOCATION_SELECTED);
        } else {
            mapView.getRenderer().centerOnPoint(left, right);
            mapView.getRenderer().applyPan();
            if (location.isDynamic()) {
                setState(LocationFixState.GPS_AND_CENTERED);
            } else {
                setState(LocationFixState.LOCATION_SELECTED);
            }
        }
        mapView.requestRender();
        return true;
    }

    private void hideLocationOverlay() {
        if (overlayVisible) {
            mapView.getRenderer().setOverlayEnabled(false);
            mapView.requestRender();
            overlayVisible = false;
        }
    }

    private void showLocationOverlay() {
        if (!overlayVisible) {
            mapView.getRenderer().setOverlayEnabled(true);
            mapView.requestRender();
            overlayVisible = true;
        }
    }

    /**
     * Updates draw toggle button and location overlay according to the passed state.
     *
     * @param state State to change to
     */
    void setState(LocationFixState state) {
        // Activated and selected per state: DISABLED false/false, NOT_FIXED false/true,
        // LOCATION_SELECTED true/false, GPS_AND_CENTERED true/true, GPS_AND_HIDDEN true/false; the
        // last two with the same flags differ only in overlay visibility.
        switch (state) {
            case DISABLED:
                button.setActivated(false);
                button.setSelected(false);
                // An overlay already showing a known location stays visible; it is hidden only
                // when there is no location.
                if (location == null) {
                    hideLocationOverlay();
                }
                break;

            case NOT_FIXED:
                button.setActivated(false);
                button.setSelected(true);
                hideLocationOverlay();
                break;

            case LOCATION_SELECTED:
                button.setActivated(true);
                button.setSelected(false);
                showLocationOverlay();
                break;

            case GPS_AND_CENTERED:
                button.setActivated(true);
                button.setSelected(true);
                showLocationOverlay();
                break;

            case GPS_AND_HIDDEN:
                button.setActivated(true);
                button.setSelected(false);
                hideLocationOverlay();
                break;

            default:
                break;
        }
        this.state = state;
    }

    /**
     * Checks setting and sets the initial state of
     * the location button and location search.
     */
    private void initState() {
        // Stays true only for a dynamic tracker location or when no location is known; a stored or
        // static location sets it false, so no search or refresh follows.
        boolean centered = true;
        final boolean dynamicEnabled = RadarPreferences.isDynamicLocationEnabled(host);
        final boolean accessible = PermissionHelper.hasLocationPermission(host) &&
                GpsLocator.hasLocationSupport(host);
        // Starts as NOT_FIXED so the overlay stays hidden until a location has been applied.
        setState(LocationFixState.NOT_FIXED);

        location = WetterApplication.getLocationTracker().getCurrent();

        if (location != null) {
            moveToLocation(true);
            centered = location.isDynamic();
        } else if (!dynamicEnabled || !accessible) {
            WeatherDatabase db = WeatherDatabase.getInstance(host);
            Cursor favs = db.getFirstLocation();
            if (favs != null) {
                favs.moveToFirst();

                double latitude = favs.getDouble(11);
                double longitude = favs.getDouble(12);
                String preferredRadarType = favs.getString(5);
                GIDLocation location = new GIDLocation(latitude, longitude, preferredRadarType, false);
                // applyLocation returns false when the point lies outside the bounds, in which
                // case the state stays NOT_FIXED.
                boolean inRange = applyLocation(location, true);
                if (inRange) {
                    setState(LocationFixState.LOCATION_SELECTED);
                }
                favs.close();
            } else if (!accessible) {
                setState(LocationFixState.DISABLED);
            }
            centered = false;
        }

        // lastFixTime is still null here, so shouldSearch is true only when no location was found;
        // a dynamic tracker location instead gets a refresh scheduled after a full
        // refreshIntervalMs.
        if (accessible) {
            // dynamic location enabled, location is from GPS and is missing or outdated
            if (dynamicEnabled && centered && shouldSearch()) {
                startLocationSearch();
            } else if (centered) {
                // centered on last known location or old fix, refresh it for later
                scheduleTimer();
            }
        }
    }

    /**
     * Starts a location search.
     */
    public void startLocationSearch() {
        // A call made while a search is running only shows a toast, so requests to the tracker
        // never overlap.
        if (!searching) {
            searching = true;
            setState(LocationFixState.NOT_FIXED);
            // NOT_FIXED plus the blink posted after 100 ms mark the search on the button until
            // onFix clears searching.
            button.postDelayed(blinkRunnable, 100);
            // The options are built with this controller as the FixCallback, so results come back
            // through onFix.
            WetterApplication.getLocationTracker().find(new LocationOptionsBuilder(this)
                    .withLastKnown()
                    .build()
            );
        } else {
            Toast.makeText(host,
                    R.string.search_message_location_service_running, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean shouldSearch() {
        final boolean unknownLocation = location == null;
        // Example: if refreshIntervalMs were 10 minutes, a fix taken 11 minutes ago is old and a
        // search is due; a running search always suppresses a new one.
        final boolean oldFix = lastFixTime != null
                && lastFixTime.getTime() + RadarIntervals.refreshIntervalMs
                < DateTimeUtils.currentTimeMillis();
        return (unknownLocation || oldFix) && !searching;
    }

    private void cancelTimer() {
        // cancel discards scheduled tasks and nulling the field matters, because
        // LocationClickListener treats a non-null timer as a pending refresh.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Schedules a next background location search.
     */
    private void scheduleTimer() {
        // The earlier timer is cancelled first, so at most one refresh is pending.
        cancelTimer();
        timer = new Timer();
        timer.schedule(new HandlerTimerTask(this), computeDelay());
    }

    /**
     * @return Time to next location lookup in milliseconds
     */
    private long computeDelay() {
        // Time left until the fix reaches refreshIntervalMs in age, clamped at 0; with a 10-minute
        // interval, a 4-minute-old fix gives 6 minutes and a 12-minute-old fix gives 0.
        return lastFixTime == null ?
                RadarIntervals.refreshIntervalMs :
                Math.max(RadarIntervals.refreshIntervalMs - (DateTimeUtils.currentTimeMillis()
                        - lastFixTime.getTime()), 0);
    }

    @Override
    public void onFix(GIDLocation location, FixType type) {
        switch (type) {
            // On the first FIX since the last LAST_KNOWN, the map pans to the fix when
            // centeredOnUser is false, switches to GPS_AND_CENTERED if in range, and reschedules.
            // Later fixes call moveToLocation(false), which centres without a pan and selects
            // LOCATION_SELECTED.
            case FIX:
                searching = false;
                if (!gpsFixed) {
                    lastFixTime = DateTimeUtils.now();
                    boolean moved = applyLocation(location, !centeredOnUser);
                    if (moved) {
                        setState(LocationFixState.GPS_AND_CENTERED);
                    }

                    gpsFixed = true;
                    messageShown = false;
                    scheduleTimer();

                } else {
                    lastFixTime = DateTimeUtils.now();
                    applyLocation(location, false);
                }
                break;

            // Applied at once, but gpsFixed is cleared so the next FIX counts as the first;
            // lastKnownLocation is kept for the ABORT path below.
            case LAST_KNOWN:
                applyLocation(location, !centeredOnUser);
                lastKnownLocation = location;
                gpsFixed = false;
                messageShown = false;
                break;

            case DISABLED:
                searching = false;
                // Shown only when no location exists and no message is pending; messageShown
                // blocks repeats until a fix or a new search resets it.
                if (this.location == null && !messageShown) {
                    Toast.makeText(host,
                            R.string.search_message_location_services_disabled,
                            Toast.LENGTH_LONG).show();
                    messageShown = true;
                    setState(LocationFixState.DISABLED);
                }
                break;

            case LAST_KNOWN_FIX:
            // Both outcomes end the search. If only a last-known location was received, the map
            // moves to it and the saved copy is cleared. A refresh is scheduled in every case,
            // even without a location.
            case ABORT:
                searching = false;
                if (this.location == null && !messageShown) {
                    Toast.makeText(host,
                            R.string.search_message_localization_error, Toast.LENGTH_LONG).show();
                    messageShown = true;
                    setState(LocationFixState.NOT_FIXED);
                }

                if (lastKnownLocation != null && !gpsFixed) {
                    moveToLocation(!centeredOnUser);
                    gpsFixed = false;
                    lastKnownLocation = null;
                }

                scheduleTimer();
                break;

            default:
                break;
        }
    }

    /**
     * Replaces the location from outside: the refresh timer is kept only for a dynamic location
     * with permission granted, and is cancelled otherwise; a null location just hides the overlay.
     */
    public void setLocation(GIDLocation location) {
        this.location = location;
        moveToLocation(true);
        if (this.location != null && this.location.isDynamic() && PermissionHelper.hasLocationPermission(host)) {
            scheduleTimer();
        } else {
            cancelTimer();
        }
    }

    /**
     * Returns whether moveToLocation found the point in range; a static location also cancels any
     * pending refresh, so only dynamic locations get refreshed.
     */
    private boolean applyLocation(GIDLocation loc, boolean centerOnMap) {
        location = loc;
        boolean valid = moveToLocation(centerOnMap);
        if (location != null && !location.isDynamic()) {
            cancelTimer();
        }
        return valid;
    }

    @Override
    public void pause() {
        // Clearing centeredOnUser makes the next first fix pan again; a null location falls to
        // LOCATION_SELECTED.
        centeredOnUser = false;
        if (location != null && location.isDynamic()) {
            setState(LocationFixState.GPS_AND_CENTERED);
        } else {
            setState(LocationFixState.LOCATION_SELECTED);
        }
    }

    @Override
    public void resume() {
        // For a dynamic location, centeredOnUser makes the next first fix move without applyPan.
        if (location != null && location.isDynamic()) {
            centeredOnUser = true;
        }

        // Every state except GPS_AND_HIDDEN and DISABLED switches to LOCATION_SELECTED.
        if (state != LocationFixState.GPS_AND_HIDDEN && state != LocationFixState.DISABLED) {
            setState(LocationFixState.LOCATION_SELECTED);
        }
    }

    public LocationMessageHandler getHandler() {
        return handler;
    }

}
