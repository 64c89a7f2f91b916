/*
 * Removes the radar controls from the layout with GONE only once a hide animation has ended, so
 * they stay visible while it plays.
 */
package de.zenveto.lib.wetterradar;

import android.view.View;
import android.view.animation.Animation;

import de.zenveto.lib.wetterradar.util.AnimationAdapter;

class HideAnimationListener extends AnimationAdapter {
    final WeatherRadarFragment radar;

    HideAnimationListener(WeatherRadarFragment radar) {
        this.radar = radar;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.radar.setControlsVisibility(View.GONE);
    }
}
