package de.zenveto.utils.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the current GIDLocation, notifies observers of it, and keeps one GpsLocator per
 * LocationOptions so that abortFind can reach it.
 */
public class LocationRegistry {

    /**
     * Set of observers that are registered to this Registry using
     * {@link #addObserver(LocationObserver)} or {
     * {@link #removeObserver(LocationObserver)}. <b>Note: You should make sure
     * to unregister yourself!</b>
     */
    private List<LocationObserver> observers = new ArrayList<LocationObserver>();

    /**
     * location currently set for this LocationRegistry.
     */
    private GIDLocation current;
    /**
     * reference to Context used by this LocationRegistry.
     */
    private final Context context;

    /**
     * The shown LocationOptions does not override equals, so the key is the instance itself. This
     * class never removes entries, so each locator stays referenced.
     */
    Map<LocationOptions, GpsLocator> listeners = new HashMap<LocationOptions, GpsLocator>();

    /**
     * Creates a new LocationRegistry
     * 
     * @param context
     *            Context to be used by this LocationRegistry.
     */

    public LocationRegistry(Context context) {
        this.context = context;
    }

    /**
     * Gets the Location that has been set <i>current</i> for the LocationRegistry.
     * @return The curent location of this LocationRegistry.
     */
    public GIDLocation getCurrent() {
        return this.current;
    }

    /**
     * Sets the currently valid location of this LocationRegistry to the given
     * newLocation. This method calls {@link LocationObserver#onLocationChanged(GIDLocation)} so
     * that all observers know that they have to do something about that.
     * 
     * @param newLocation
     *            new location for this Registry
     */
    public void setCurrent(GIDLocation newLocation) {
        if (newLocation == null) {
            throw new NullPointerException("new location can't be null");
        }

        // determine whether this new location is different from what we have
        boolean locationChanged = !newLocation.equals(this.current);

        // set new location
        this.current = newLocation;

        // notify all registered observers of that change
        for (LocationObserver observer : new ArrayList<LocationObserver>(this.observers)) {
            observer.onCurrentLocation(this.current);
            if (locationChanged) {
                observer.onLocationChanged(this.current);
            }
        }
    }

    /**
     * Adds an observer callback to this Locationregistry. Null observers and
     * observers that are already registered are ignored.
     * 
     * @param observer
     *            LocationObserver to register this Registry
     */
    public void addObserver(LocationObserver observer) {
        if (observer != null) {
            // contains uses equals, so an observer equal to a registered one is skipped.
            if (!this.observers.contains(observer)) {
                this.observers.add(observer);
            }
        }
    }

    /**
     * Removes the specified LocationObserver from the list of observers used by
     * this LocationRegistry.
     * 
     * @param observer
     *            LocationObserver to be removed
     */
    public void removeObserver(LocationObserver observer) {
        if (observer != null) {
            this.observers.remove(observer);
        }
    }

    @SuppressWarnings("unused")
    public void find(LocationOptions options) {
        // Calling find twice with the same options replaces the map entry, so abortFind reaches
        // only the newer locator.
        ProviderCallback callback = new ProviderCallback(this, options);

        // Location providers
        GpsLocator locator = new GpsLocator(this.context, callback);
        
        listeners.put(options, locator);

        locator.findLocation(options.getFindMode());
    }

    /**
     * Aborts the location find operation that has been started with the
     * supplied LocationOptions. <b>Note:</b> The callback of these
     * LocationOptions is notified about the abort.
     * 
     * @param options
     *            find operation that is to be aborted
     * @return whether a find operation has been aborted.
     */
    public boolean abortFind(LocationOptions options) {
        boolean found = false;
        // Returns true for any options that were ever used, even after that search ended;
        // abort(true) still sends ABORT then.
        GpsLocator locator = listeners.get(options);

        if (locator != null) {
            locator.abort(true);
            found = true;
        }

        return found;
    }
}
