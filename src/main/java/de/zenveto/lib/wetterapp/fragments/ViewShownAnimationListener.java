/*
 * Animation listener that makes the fragment's floating action button visible as soon as its
 * animation starts.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;
import android.view.animation.Animation;

import de.zenveto.lib.wetterradar.util.AnimationAdapter;

class ViewShownAnimationListener extends AnimationAdapter {

    final SelfieFragment owner;

    ViewShownAnimationListener(SelfieFragment selfieFragment) {
        owner = selfieFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.fab.setVisibility(View.VISIBLE);
    }

}
