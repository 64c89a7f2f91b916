/*
 * Mutable parameters for CursorLoadTask; days and forceUpdate are read only for INTERVALS queries,
 * while DAYS uses just the location id.
 */
package de.zenveto.lib.weather.task;

public class ForecastQuery {

    public String locationId;
    public int days;
    public QueryType type;
    public boolean forceUpdate;

    public ForecastQuery(String locationId, int days, boolean forceUpdate, QueryType type) {

        this.locationId = locationId;
        this.type = type;
        this.days = days;
        this.forceUpdate = forceUpdate;
    }
}
