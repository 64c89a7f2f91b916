/*
 * Click listener that opens the search screen through the weather host and then records a Weather,
 * click, search analytics event with value 1.
 */
package de.zenveto.lib.weather;

import android.view.View;

import de.zenveto.utils.app.WetterApplication;

class SearchClickListener implements View.OnClickListener {

    final WeatherFragment fragment;

    SearchClickListener(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        fragment.getWeatherHost().showScreen(R.string.tag_search);
        WetterApplication.getGoogleAnalytics().trackEvent("Weather", "click", "search", 1L);
    }
}
