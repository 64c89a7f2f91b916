/*
 * Parameters for SkiUpdateTask: a location id or the allLocations switch, plus the metric flag
 * sent with the ski request.
 */
package de.zenveto.lib.weather.task;

public class SkiQuery {

    public int locationId;
    public boolean allLocations;
    public boolean metric;

    public SkiQuery(int locationId, boolean allLocations, boolean metric) {
        this.locationId = locationId;
        this.allLocations = allLocations;
        this.metric = metric;
    }

}
