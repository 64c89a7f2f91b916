/*
 * Interface over a scale gesture detector, passed to ScaleListener with focus point and scale
 * factor.
 */
package de.zenveto.lib.wetterradar.util;

import android.view.MotionEvent;

public interface ScaleDetector {

  boolean onTouchEvent(MotionEvent event);
  boolean isInProgress();
  float getFocusX();
  float getFocusY();
  float getScaleFactor();
  int getPointerIndex(MotionEvent ev);

}
