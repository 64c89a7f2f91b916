/*
 * Touch listener that acts on a finger-down only. It hit-tests the raw screen point against the
 * main overlay, the ski overlay and the ski layout, and toggles the overlay where needed. Its
 * return value says whether the touch was consumed, so views beneath can still get touches it lets
 * pass.
 */
package de.zenveto.lib.weather;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener{

    final WeatherFragment fragment;

    OverlayTouchListener(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e){
        // Defaults to consumed; each branch that should let the touch pass on clears it.
        boolean handled = true;
        int[] location = new int[2];
        fragment.overlayLayout.getLocationOnScreen(location);
        if(e.getAction() == MotionEvent.ACTION_DOWN){
            // A down inside the visible main overlay toggles it and is consumed; the bounds
            // include their edges, e.g. left 100 and width 50 accept raw x from 100 to 150.
            if(fragment.overlayLayout.getVisibility() == View.VISIBLE && e.getRawX() >= location[0] && e.getRawX() <= location[0] + fragment.overlayLayout.getWidth() && e.getRawY() <= location[1] + fragment.overlayLayout.getHeight() && e.getRawY() >= location[1]){
                fragment.toggleOverlay();

            }else if(fragment.skiOverlay != null){
                int[] skiLocation = new int[2];
                fragment.skiOverlay.getLocationOnScreen(skiLocation);

                int[] skiLayoutLocation = new int[2];
                fragment.skiLayout.getLocationOnScreen(skiLayoutLocation);

                if(fragment.skiOverlay.getVisibility() == View.VISIBLE && e.getRawX() >= skiLocation[0] && e.getRawX() <= skiLocation[0] + fragment.skiOverlay.getWidth() && e.getRawY() <= skiLocation[1] + fragment.skiOverlay.getHeight() && e.getRawY() >= skiLocation[1]){
                    fragment.toggleOverlay();
                }else if(fragment.skiOverlay.getVisibility() == View.VISIBLE && e.getRawX() >= skiLayoutLocation[0] && e.getRawX() <= skiLayoutLocation[0] + fragment.skiLayout.getWidth() && e.getRawY() <= skiLayoutLocation[1] + fragment.skiLayout.getHeight() && e.getRawY() >= skiLayoutLocation[1]){
                    handled = false;
                }else{
                    // Any other down toggles the overlay but still passes the touch on.
                    fragment.toggleOverlay();
                    handled = false;
                }
            }else{
                fragment.toggleOverlay();
                handled = false;
            }
        }else{
            // Moves, ups and all other actions are never consumed.
            handled = false;
        }
        return handled;
    }
}
