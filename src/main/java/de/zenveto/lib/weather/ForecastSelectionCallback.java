/*
 * Item listener for the forecast list that ignores selection and, when an item is bound, fills the
 * overlay for that position and forwards the bound view to the fragment.
 */
package de.zenveto.lib.weather;

import android.content.Context;
import android.view.View;

import de.zenveto.lib.weather.scroll.ItemListener;

class ForecastSelectionCallback implements ItemListener{

    final WeatherFragment fragment;

    ForecastSelectionCallback(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int aPosition){
        //Do nothing
    }

    @Override
    public void onItemBound(int aPosition, View item){
        // The overlay is bound first, then the fragment is notified with the same position and
        // view.
        fragment.dayAdapter.bindOverlay((Context) fragment.getActivity(), (View) fragment.overlayLayout, aPosition);
        fragment.onItemSelected(aPosition, item);
    }
}
