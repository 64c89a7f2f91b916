/*
 * Runs once after the root view's orientation changes: it compares the portrait flag captured at
 * creation with the view's current shape, and on a mismatch it calls the fragment and then
 * unregisters itself.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SelfieFragment owner;
    final boolean portrait;

    LayoutChangeListener(SelfieFragment selfieFragment, boolean isPortrait) {
        owner = selfieFragment;
        portrait = isPortrait;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // True means the view is currently portrait (taller than wide); it is compared with the
        // orientation that was recorded when the listener was made.
        boolean layoutChanged = (owner.rootView.getHeight() > owner.rootView.getWidth());
        if (portrait != layoutChanged) {
            owner.onToolbarCreated();
            // Before Jelly Bean only the older removal method exists, so the call is chosen by the
            // SDK level.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                owner.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                owner.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }

}
