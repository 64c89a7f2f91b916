/*
 * A TextView the user can drag, with all drag handling delegated to a DragTouchListener that every
 * constructor installs. The callback, the bounds provider and the dragged view are passed straight
 * to that listener. The listener's bounds are reset on each configuration change.
 */
package de.zenveto.lib.wetterradar.customviews;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MoveableTimeTextView extends TextView {

    private DragTouchListener touchListener;

    public MoveableTimeTextView(Context context) {
        super(context);
        initTouchListener();
    }

    public MoveableTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    public MoveableTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchListener();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Limits computed for the old configuration, such as before a rotation, would be wrong
        // afterwards, so the listener has to work them out again.
        touchListener.resetBounds();
    }

    private void initTouchListener() {
        touchListener = new DragTouchListener();
        setOnTouchListener(touchListener);
    }

    public void setActionHandler(DragCallback callback) {
        touchListener.setCallback(callback);
    }

    public void setDragLimiter(RectProvider provider) {
        touchListener.setBoundsProvider(provider);
    }

    public void setHandledView(View view) {
        touchListener.setDraggedView(view);
    }

    public void setVisible(boolean visible) {
        // INVISIBLE hides the view but keeps its space in the layout, whereas setGone(true) also
        // removes the space.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        setVisibility(visibility);
    }

    public void setGone(boolean gone) {
        int visibility = gone ? View.GONE : View.VISIBLE;
        setVisibility(visibility);
    }

    public void setTextColor(ViewMode viewMode) {
        int colorRes = viewMode.getColorRes();
        // The resource id is resolved to a colour value here, which is then passed to TextView's
        // own int overload.
        int colorVal = getResources().getColor(colorRes);
        setTextColor(colorVal);
    }
}
