package de.zenveto.lib.weather;

/**
 * Pairs the fragment with a mutable scroll offset.
 */
class ScrollOffset {

    final WeatherFragment fragment;
    float offset;

    ScrollOffset(WeatherFragment fragment, float offset){
        this.fragment = fragment;
        this.offset = offset;
    }
}
