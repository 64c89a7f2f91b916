/*
 * Parameters for LocationUpdateTask: a location id or the allLocations switch, a flag that skips
 * the staleness check, and the forecast period to fetch.
 */
package de.zenveto.lib.weather.task;

import de.zenveto.lib.weather.forecast.ForecastPeriod;

public class LocationQuery {

    public int locationId;
    public boolean forceUpdate;
    public ForecastPeriod type;
    public boolean allLocations;

    public LocationQuery(int locationId, boolean forceUpdate, ForecastPeriod type, boolean allLocations) {
        this.locationId = locationId;
        this.forceUpdate = forceUpdate;
        this.type = type;
        this.allLocations = allLocations;
    }

}
