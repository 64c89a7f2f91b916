/*
 * Empty subclass of DatabaseBase that adds no fields or behaviour of its own.
 */
package de.zenveto.lib.weather.forecast;

import de.zenveto.utils.database.DatabaseBase;

public class ForecastBase extends DatabaseBase {}
