/*
 * Supplies the rectangle a dragged time label may move within. It is recomputed on every call from
 * the map view's width and the control bar's current top. The background inset and drag margin are
 * read from resources once, at construction.
 */
package de.zenveto.lib.wetterapp.radar;

import android.graphics.Rect;
import android.view.View;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterradar.customviews.RectProvider;

/**
 * @see RectProvider
 */
class MoveableTimeDragLimiter implements RectProvider {

    /**
     * Top and bottom inset of the moveable time background.
     */
    int insetTopBottom;

    /**
     * Margin kept to the edges while dragging.
     */
    int dragMargin;

    /**
     * Parent fragment.
     */
    final RadarFragment radarFragment;

    MoveableTimeDragLimiter(RadarFragment radarFragment) {
        super();
        this.radarFragment = radarFragment;
        insetTopBottom = radarFragment.getResources().getDimensionPixelSize(R.dimen.time_moveable_bg_inset_topbottom);
        dragMargin = radarFragment.getResources().getDimensionPixelSize(R.dimen.time_moveable_drag_margin);
    }

    @Override
    public Rect getBounds(View v) {
        int controlBarTop = radarFragment.controlBar.getTop();
        int width = radarFragment.mapView.getWidth();
        int left = dragMargin;
        // The top limit may be negative, letting the label's inset rise past the view's top. For
        // example, inset 8 and margin 4 give -4.
        int top = -insetTopBottom + dragMargin;
        // This limits the label's left edge: map width 1080, label width 300 and margin 16 give
        // 764.
        int right = width - v.getWidth() - dragMargin;
        // This stops the label's top so that its bottom, less the background inset, reaches the
        // control bar's top.
        int bottom =
                controlBarTop - v.getHeight() + insetTopBottom;
        return new Rect(left, top, right, bottom);
    }
}
