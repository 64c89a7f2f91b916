/*
 * WebView subclass whose touch handling defers entirely to WebView and which keeps a ready flag
 * and a pin-visibility flag that can be set from outside.
 */
package de.zenveto.lib.wetterapp.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * Silences the lint warning about overriding onTouchEvent without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class WeatherRadarWebView extends WebView
{

    public WeatherRadarWebView(Context context)
    {
        super(context);
    }

    public WeatherRadarWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WeatherRadarWebView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private boolean ready=false;

    private boolean pinVisible;

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return super.onTouchEvent(ev);
    }

    public void setPinIsVisible(boolean hasPin)
    {
        this.pinVisible=hasPin;
    }
}
