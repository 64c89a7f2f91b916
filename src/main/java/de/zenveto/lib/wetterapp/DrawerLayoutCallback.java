/*
 * DrawerLayout that reports each layout pass to an optional five-value callback and can watch for
 * the soft keyboard through a KeyboardVisibilityListener registered on the activity's content
 * view. The listener reads stateListener and may reset listenerAttached, which is why both fields
 * are package-private.
 */
package de.zenveto.lib.wetterapp;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import de.zenveto.utils.callbacks.FiveValueCallback;
import de.zenveto.utils.callbacks.StateListener;

public class DrawerLayoutCallback extends DrawerLayout {

    public DrawerLayoutCallback(Context context) {
        super(context);
    }

    public DrawerLayoutCallback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayoutCallback(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private FiveValueCallback layoutNotice;

    public void setLayoutNotice(FiveValueCallback layoutNotice) {
        this.layoutNotice = layoutNotice;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The callback runs after super, so the child positions for this pass are already set.
        super.onLayout(changed, l, t, r, b);
        if (layoutNotice != null)
            layoutNotice.onValues(changed, l, t, r, b);
    }

    public void clearLayoutNotice() {
        layoutNotice = null;
    }

    StateListener stateListener;
    boolean listenerAttached;

    public final void attach(Activity host, StateListener listener) {
        stateListener = listener;
        // A later attach replaces only the listener and keeps the one registered layout listener,
        // which then reads the new stateListener.
        attachLayoutListener(host);
    }

    private void attachLayoutListener(Activity activity) {
        if (!listenerAttached) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // Requires setContentView to have run, since the first child of the content frame is
            // the view observed.
            View mainView = content.getChildAt(0);
            ViewTreeObserver observer = mainView.getViewTreeObserver();
            KeyboardVisibilityListener visibilityListener = new KeyboardVisibilityListener(this, mainView);
            observer.addOnGlobalLayoutListener(visibilityListener);
            listenerAttached = true;
        }
    }

}
