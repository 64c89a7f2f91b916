/*
 * Makes the radar controls VISIBLE as soon as a show animation starts, so the animation can be
 * seen while it runs.
 */
package de.zenveto.lib.wetterradar;

import android.view.View;
import android.view.animation.Animation;

import de.zenveto.lib.wetterradar.util.AnimationAdapter;

class ShowAnimationListener extends AnimationAdapter {
    final WeatherRadarFragment radar;

    ShowAnimationListener(WeatherRadarFragment radar) {
        this.radar = radar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.radar.setControlsVisibility(View.VISIBLE);
    }
}
