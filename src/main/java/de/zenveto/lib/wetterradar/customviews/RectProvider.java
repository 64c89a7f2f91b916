/*
 * Supplies the area within which DragTouchListener may place a dragged view's top-left corner.
 */
package de.zenveto.lib.wetterradar.customviews;

import android.graphics.Rect;
import android.view.View;

public interface RectProvider
{
  Rect getBounds(View view);
}
