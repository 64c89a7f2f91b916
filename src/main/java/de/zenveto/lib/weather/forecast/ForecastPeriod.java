/*
 * Three forecast periods whose toString returns a fixed label instead of the constant name, e.g.
 * HOURLY prints as "8 days".
 */
package de.zenveto.lib.weather.forecast;

public enum ForecastPeriod {
    HOURLY("8 days"), QUATERLY("2 days"), WIDGET4X2("3 days");

    private String label;

    private ForecastPeriod(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
