package de.zenveto.lib.wetterapp.fragments;

import android.view.ViewTreeObserver;

/**
 * Sizes the camera preview once the root view has its first layout, then removes itself.
 */
class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SelfieFragment owner;

    RootLayoutListener(SelfieFragment selfieFragment) {
        owner = selfieFragment;
    }

    @Override
    public void onGlobalLayout() {
        owner.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.onToolbarCreated();
    }
}
