/*
 * Empty subclass of ForecastBase that adds no members or behaviour of its own.
 */
package de.zenveto.lib.wetterapp.widget;

import de.zenveto.lib.weather.forecast.ForecastBase;

public class WidgetStoreBase extends ForecastBase {
}
