package de.zenveto.utils.database;

/**
 * Root of the lib's forecast store types (ForecastBase, WidgetStoreBase). They add nothing and
 * call nothing of it; the stores themselves extend WeatherDatabase.
 */
public class DatabaseBase {
}
