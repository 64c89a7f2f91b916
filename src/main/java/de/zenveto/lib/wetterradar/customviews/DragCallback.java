/*
 * Hooks that DragTouchListener calls during a touch on the dragged view: down first, then drag
 * start and drags, and on lift a release followed by either a click or a drop.
 */
package de.zenveto.lib.wetterradar.customviews;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public interface DragCallback
{
  void onDragStart(View v, Rect bounds, MotionEvent event);

  void onDrag(View v, Rect bounds, MotionEvent event);

  void onDrop(View v, Rect bounds, MotionEvent event);

  void onDown(View v, Rect bounds, MotionEvent event);

  void onRelease(View v, Rect bounds, MotionEvent event);

  void onClick(View v);
}
