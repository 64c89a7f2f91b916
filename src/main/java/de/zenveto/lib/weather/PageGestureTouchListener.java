/*
 * Touch listener that feeds every event to a gesture detector whose tap listener opens a radar
 * screen; the view learns from the return value whether the detector handled the event.
 */
package de.zenveto.lib.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
class PageGestureTouchListener implements View.OnTouchListener{

    final WeatherFragment fragment;

    GestureDetector detector;

    public PageGestureTouchListener(WeatherFragment fragment, Context activity){
        this.fragment = fragment;
        detector = new GestureDetector(fragment.getActivity(), new TapGestureListener(fragment));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        return detector.onTouchEvent(event);
    }
}
