/*
 * Turns taps on location rows into either a delete request or an open request on the owning
 * fragment. onTouch remembers the touched view in pressedView, shows its pressed state, and feeds
 * every event to a GestureDetector. Of the detector callbacks, only onSingleTapUp acts. In edit
 * mode, a tap on the bin icon stores the icon's parent row in the shared locationSearchRoot and
 * removes that row, and other taps do nothing. Outside edit mode, a tap opens the location whose
 * id equals the tapped view's id.
 */
package de.zenveto.utils.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import de.zenveto.utils.R;

class GestureTouchListener implements GestureDetector.OnGestureListener, View.OnTouchListener {

    private GestureDetector gestureDetector;
    private View pressedView;
    final LocationSearchFragment owner;

    public GestureTouchListener(LocationSearchFragment fragment) {
        this.owner = fragment;
        gestureDetector = new GestureDetector(owner.getActivity().getApplicationContext(), this);
        gestureDetector.setIsLongpressEnabled(true);
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedView = view;
                // In edit mode only the bin icon shows a pressed state, which hints that only it
                // reacts to taps.
                if (pressedView != null && (!owner.isEditing || pressedView.getId() == R.id.location_img_bin)) {
                    pressedView.setPressed(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedView != null) {
                    pressedView.setPressed(false);
                }
                break;
        }

        // Returning true keeps the rest of the touch sequence coming to this listener, whatever
        // the detector does with the event.
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent ev) {
    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {

        if (owner.isEditing && pressedView != null) {
            if (pressedView.getId() == R.id.location_img_bin) {
                // we have a deleted item
                // remove the location from GUI
                LocationSearchFragment.locationSearchRoot = (View) pressedView.getParent();
                owner.removeLocation(LocationSearchFragment.locationSearchRoot);
            }
        } else {
            if (pressedView != null) {
                // we have a location tapped
                owner.showLocationById(pressedView.getId());
            }
        }

        return true;
    }


}
