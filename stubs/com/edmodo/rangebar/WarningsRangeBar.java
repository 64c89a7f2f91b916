// Stand-in for the range bar fork (com.edmodo.rangebar.WarningsRangeBar): the served RangeBar plus a listener told when a touch ends.
package com.edmodo.rangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WarningsRangeBar extends RangeBar implements RangeBar.OnRangeBarChangeListener {
    private e listener;

    public WarningsRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeBarChangeListener(e listener) {
        this.listener = listener;
        super.setOnRangeBarChangeListener(this);
    }

    /** Sets both thumbs (setThumbIndices). */
    public void a(int leftThumbIndex, int rightThumbIndex) {
        setThumbIndices(leftThumbIndex, rightThumbIndex);
    }

    @Override
    public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
        if (listener != null) {
            listener.a(this, leftThumbIndex, rightThumbIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        if (listener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            listener.a(getLeftIndex(), getRightIndex());
        }
        return handled;
    }
}
