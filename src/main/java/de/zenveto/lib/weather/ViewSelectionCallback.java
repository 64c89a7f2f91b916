/*
 * Item listener for the interval list: selecting marks the matching day view and scrolls the day
 * strip to it, and binding refreshes the overlay for that position and moves it to the bound view.
 */
package de.zenveto.lib.weather;

import android.view.View;

import de.zenveto.lib.weather.scroll.ItemListener;

class ViewSelectionCallback implements ItemListener{

    final WeatherFragment fragment;

    ViewSelectionCallback(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int aPosition){
        fragment.setSelectedView(fragment.daysList.getChildAt(aPosition));
        fragment.dayScroll.scrollToDay(aPosition);
    }

    @Override
    public void onItemBound(int aPosition, View item){
        fragment.intervalAdapter.updateOverlay(fragment.getActivity(), fragment.overlayLayout, aPosition);
        fragment.positionOverlay(item);
    }
}
