/*
 * Click listener that asks the fragment's weather host to show the screen tagged by the pollen
 * string resource.
 */
package de.zenveto.lib.weather;

import android.view.View;

class PollenClickListener implements View.OnClickListener{

    final WeatherFragment fragment;

    PollenClickListener(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        fragment.getWeatherHost().showScreen(R.string.tag_pollen);
    }
}
