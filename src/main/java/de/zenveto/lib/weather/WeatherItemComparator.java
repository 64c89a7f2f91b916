/*
 * Orders radar frames by kind: incomplete frames first, then complete frames, then placeholders.
 */
package de.zenveto.lib.weather;

import de.zenveto.lib.weather.display.RadarFrame;

import java.util.Comparator;

class WeatherItemComparator implements Comparator{

    final WeatherFragment fragment;

    WeatherItemComparator(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2){
        return compareItems((RadarFrame) o1, (RadarFrame) o2);
    }

    /**
     * Scores are 1 incomplete, 2 complete, 3 placeholder, and the placeholder check wins; e.g.
     * complete versus placeholder gives 2 - 3 = -1, so the complete frame sorts first.
     */
    public int compareItems(RadarFrame item1, RadarFrame item2){
        int score1, score2;
        if(item1.isPlaceholder())
            score1 = 3;
        else if(item1.isComplete()) score1 = 2;
        else score1 = 1;
        if(item2.isPlaceholder())
            score2 = 3;
        else if(item2.isComplete()) score2 = 2;
        else score2 = 1;
        return score1 - score2;
    }
}
