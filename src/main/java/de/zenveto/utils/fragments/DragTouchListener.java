/*
 * Lets the user drag a location row up and down to reorder the list, and saves the new order when
 * the finger lifts. A press on a handle, when the owner isn't already scrolling, does four things:
 * it stores the handle's parent row in the static LocationSearchFragment.locationSearchRoot,
 * records the start Y, calls beginScrolling and brings the row to the front. Each move sets the
 * row's topMargin and asks the owner to place the row at the index under it. Lifting the finger
 * persists the ids of owner.locationViews in order, while cancel drops the drag without saving.
 * Both clear the shared root and call endScrolling.
 */
package de.zenveto.utils.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import de.zenveto.utils.database.WeatherDatabase;

class DragTouchListener implements View.OnTouchListener {

    /**
     * Raw screen Y of the press. startDrag shifts it so that drag can take the top margin straight
     * from the current raw Y and scroll offset.
     */
    private float startY;
    private View draggedView; // relativelayout

    final LocationSearchFragment owner;

    DragTouchListener(LocationSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // This first switch only sets the pressed and selected look of the touched handle; the
        // second switch runs the drag itself.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setSelected(false);
                view.setPressed(false);
                break;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only while the owner isn't scrolling. The cast requires the
                // handle's direct parent to be a RelativeLayout row, or it throws a
                // ClassCastException.
                if (!owner.isScrolling) {
                    draggedView = (RelativeLayout) view.getParent();
                    // Publishing the row in the shared static field lets later move, up and cancel
                    // events check that they belong to the drag this listener started.
                    LocationSearchFragment.locationSearchRoot = draggedView;
                    draggedView.setSelected(true);

                    // calculate the start Y-position of the draggedView location
                    startY = ev.getRawY();

                    owner.beginScrolling();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only the listener whose draggedView is the current shared root reacts. A stale
                // draggedView from an earlier drag no longer matches, because the root is set to
                // null after each drop or cancel.
                if (draggedView == LocationSearchFragment.locationSearchRoot) {
                    if (owner.isScrolling) {
                        drop(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggedView == LocationSearchFragment.locationSearchRoot) {
                    if (owner.isScrolling) {
                        drag(ev);
                    }
                }
                break;
            // Cancel restores the row's look, ends scrolling and clears the shared root without
            // persisting a new order.
            case MotionEvent.ACTION_CANCEL:
                if (draggedView == LocationSearchFragment.locationSearchRoot && owner.isScrolling) {
                    resetDraggedView();
                    LocationSearchFragment.locationSearchRoot = null;
                    owner.endScrolling();
                }
                break;
        }

        return true;
    }

    private void startDrag() {
        // bring the draggedView over other views for better visibility
        LocationSearchFragment.locationSearchRoot.bringToFront();

        // start the animation thread for the other rows
        owner.startAnimationThread();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) LocationSearchFragment.locationSearchRoot.getLayoutParams();
        // A negative margin is clamped to zero before it is used to shift startY.
        if (params.topMargin < 0) {
            params.topMargin = 0;
        }
        // add the difference between startY and the current layout position to intercept
        // with the vertical offset that occurs when scrolling
        startY -= params.topMargin - owner.locationsScrollView.getScrollY();
        LocationSearchFragment.locationSearchRoot.setLayoutParams(params);

        // A 35 ms vibration signals that the drag has started.
        owner.vibrator.vibrate(35);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void drag(MotionEvent ev) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) LocationSearchFragment.locationSearchRoot.getLayoutParams();
        // The new top is the finger's travel since the press plus the current scroll offset, so
        // scrolling during the drag keeps the row under the finger.
        params.topMargin = (int) (ev.getRawY() - startY + owner.locationsScrollView.getScrollY());

        if (params.topMargin < 0) {
            params.topMargin = 0;
        }
        // Clamps the margin to the list height. With rowHeight 100 and 5 locations, a margin of
        // 530 becomes 499, while exactly 500 is left as it is.
        if (params.topMargin > owner.rowHeight * owner.locationCount) {
            params.topMargin = (owner.rowHeight * owner.locationCount) - 1;
        }
        LocationSearchFragment.locationSearchRoot.setLayoutParams(params);

        // Every move asks the owner to place the dragged row at the index that indexAtPosition
        // derives from its current top margin.
        owner.moveLocation(owner.indexAtPosition(params.topMargin), LocationSearchFragment.locationSearchRoot);
    }

    private void drop(MotionEvent ev) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) LocationSearchFragment.locationSearchRoot.getLayoutParams();
        // Places the row once more at the index under its drop position, so the order read below
        // matches where it was released.
        int position = owner.indexAtPosition(params.topMargin);

        owner.moveLocation(position, LocationSearchFragment.locationSearchRoot);

        // persist the reordered locations
        WeatherDatabase dbHelper = WeatherDatabase.getInstance(owner.getActivity().getApplicationContext());
        // The saved order is the id of each view in owner.locationViews from index 0 to
        // locationCount - 1. locationViews must therefore hold at least locationCount entries.
        int[] locationIds = new int[owner.locationCount];
        for (int i = 0; i < owner.locationCount; i++) {
            locationIds[i] = owner.locationViews[i].getId();
        }
        dbHelper.updateLocationPositions(locationIds, owner.getActivity().getApplicationContext());

        // reset draggedView + references
        resetDraggedView();
        // Clearing the shared root makes any further events of this gesture fail the draggedView
        // check.
        LocationSearchFragment.locationSearchRoot = null;

        owner.endScrolling();
    }

    @SuppressLint("NewApi")
    private void resetDraggedView() {
        // reset layout params in horizontal direction
        RelativeLayout.LayoutParams values = (RelativeLayout.LayoutParams) LocationSearchFragment.locationSearchRoot.getLayoutParams();
        // Only the horizontal margin is reset; topMargin keeps the value the drag gave it.
        values.leftMargin = 0;

        LocationSearchFragment.locationSearchRoot.setLayoutParams(values);
        LocationSearchFragment.locationSearchRoot.setSelected(false);
        LocationSearchFragment.locationSearchRoot.setPressed(false);
        LocationSearchFragment.locationSearchRoot.setVisibility(View.VISIBLE);
    }

}
