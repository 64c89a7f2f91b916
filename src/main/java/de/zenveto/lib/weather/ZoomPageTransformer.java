package de.zenveto.lib.weather;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer{

    final WeatherFragment fragment;

    public ZoomPageTransformer(WeatherFragment fragment){
        this.fragment = fragment;
    }

    private final static float MIN_SCALE = 0.85f;
    private final static float MIN_ALPHA = 0.5f;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformPage(View view, float position){
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Position is the page offset in page widths: 0 is centred, and -1 or 1 is fully beside
        // the centre.
        if(position < -1){ // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        }else if(position <= 1){ // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Example: a 400x600 page at position -0.1 has scale 0.9. That gives vertMargin 30 and
            // horzMargin 20, so translationX is 20 - 15 = 5.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if(position < 0){
                view.setTranslationX(horzMargin - vertMargin / 2);
            }else{
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            // Scale never drops below MIN_SCALE (0.85), which is reached from |position| 0.15
            // outwards.
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA + ((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA));

        }else{ // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
