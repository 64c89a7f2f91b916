/*
 * Detects soft keyboard changes by comparing the root view height with the window's visible frame,
 * and tells the drawer's StateListener only when the state flips.
 */
package de.zenveto.lib.wetterapp;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DrawerLayoutCallback drawer;
    final View contentView;
    private final Rect visibleFrame;
    private float density;

    KeyboardVisibilityListener(DrawerLayoutCallback drawer, View contentView) {
        this.drawer = drawer;
        this.contentView = contentView;
        this.density = drawer.getResources().getDisplayMetrics().density;
        this.visibleFrame = new Rect();
    }

    private boolean keyboardVisible;

    @Override
    public void onGlobalLayout() {
        float heightDiff;
        contentView.getWindowVisibleDisplayFrame(visibleFrame);
        // For example, a root of 1920 px and a visible frame from 0 to 1000 give 920; with density
        // 3 the 300 px threshold is passed, so the keyboard counts as visible.
        heightDiff = contentView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
        // keyboard counts as visible when more than 100dp of the root view are covered
        boolean keyboardVisible = heightDiff > 100 * density;
        if (keyboardVisible != this.keyboardVisible) {
            this.keyboardVisible = keyboardVisible;
            if (drawer.stateListener != null) {
                drawer.stateListener.onStateChanged(keyboardVisible);
            } else {
                // With no listener set, it detaches itself and clears the flag so that a later
                // attach registers again.
                drawer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                drawer.listenerAttached = false;
            }
        }
    }
}
