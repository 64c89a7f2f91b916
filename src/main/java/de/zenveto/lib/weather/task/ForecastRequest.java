/*
 * Plain holder of forecast request settings: location, day and interval counts, a variant and
 * three include flags.
 */
package de.zenveto.lib.weather.task;

public class ForecastRequest {

    public int locationId;
    public int days;
    public int intervals;
    public int variant;
    public boolean includeAlerts;
    public boolean includeDays;
    public boolean includeHours;

    public ForecastRequest(int locationId, int days, int intervals, int variant, boolean includeHours, boolean includeDays, boolean includeAlerts) {
        this.locationId = locationId;
        this.days = days;
        this.intervals = intervals;
        // Keeps only the remainder, so 5 becomes 1 and 4 becomes 0, while a negative value such as
        // -3 gives -1.
        this.variant = variant % 2;
        this.includeHours = includeHours;
        this.includeDays = includeDays;
        this.includeAlerts = includeAlerts;

    }
}
