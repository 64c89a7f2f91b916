/*
 * Page change listener that saves each selected pager position as the weather start page.
 */
package de.zenveto.lib.weather;

import android.support.v4.view.ViewPager;

import de.zenveto.lib.weather.display.WeatherPrefs;

class PagePositionListener extends ViewPager.SimpleOnPageChangeListener {

    final WeatherFragment fragment;

    PagePositionListener(WeatherFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onPageSelected(int position){
        // Skips saving when the fragment has no activity or its activity is finishing.
        if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()){
            WeatherPrefs.setWeatherStartPage(fragment.getActivity(), position);
        }
    }
}
