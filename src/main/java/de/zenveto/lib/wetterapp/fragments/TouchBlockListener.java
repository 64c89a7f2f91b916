/*
 * Touch listener for the video container that consumes every touch, so touches do not reach the
 * views beneath it.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {

    final TickerFragment owner;

    TouchBlockListener(TickerFragment tickerFragment) {
        owner = tickerFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motion) {
        // consume all touches
        return true;
    }

}
