/*
 * Gesture listener that turns a confirmed single tap on the snippet pager into navigation. The
 * current radar frame picks the rain radar screen when complete or the weather radar screen
 * otherwise, and each choice is logged as an analytics event.
 */
package de.zenveto.lib.weather;

import android.view.GestureDetector;
import android.view.MotionEvent;

import de.zenveto.lib.weather.customviews.SnippetPagerAdapter;
import de.zenveto.lib.weather.display.RadarFrame;
import de.zenveto.utils.app.WetterApplication;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WeatherFragment fragment;

    TapGestureListener(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e){
        // Returns false when detached, so the tap is not reported as handled.
        if(fragment.getActivity() == null){
            return false;
        }

        // Needs a pager with a non-empty adapter; placeholder frames and any exception from the
        // lookup are ignored, but the tap still counts as handled.
        if(fragment.snippetPager != null && fragment.snippetPager.getAdapter() != null && fragment.snippetPager.getAdapter().getCount() > 0){
            try{
                RadarFrame item = ((SnippetPagerAdapter) fragment.snippetPager.getAdapter()).getItem(fragment.snippetPager.getCurrentItem());
                if(item != null && !item.isPlaceholder()){
                    if(item.isComplete()){
                        WetterApplication.getGoogleAnalytics().trackEvent("Weather", "click", "radar", 1L);
                        fragment.getWeatherHost().showScreen(R.string.tag_regenradar);
                    }else{
                        WetterApplication.getGoogleAnalytics().trackEvent("Weather", "click", "weatherradar", 1L);
                        fragment.getWeatherHost().showScreen(R.string.tag_wetterradar);
                    }
                }
            }catch(Exception ignored){

            }
        }
        return true;
    }
}
