/*
 * Four location modes built from two independent choices: own or searched location, and centered
 * or not. Each query method matches the two constants that share one choice.
 */
package de.zenveto.lib.wetterradar;

enum LocationMode
{
    MY_LOCATION, MY_LOCATION_CENTERED, SEARCH_LOCATION, SEARCH_LOCATION_CENTERED;

    public boolean isCentered()
    {
        return MY_LOCATION_CENTERED.equals(this) || SEARCH_LOCATION_CENTERED.equals(this);
    }

    public boolean isMyLocation()
    {
        return MY_LOCATION_CENTERED.equals(this) || MY_LOCATION.equals(this);
    }

    public boolean isSearchLocation()
    {
        return SEARCH_LOCATION_CENTERED.equals(this) || SEARCH_LOCATION.equals(this);
    }
}
