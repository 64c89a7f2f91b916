/*
 * Detects a quick two-finger tap. Tracking starts when a second finger goes down and the midpoint
 * is stored. The final ACTION_UP fires onTap if the whole gesture, measured from the first touch,
 * lasted less than the tap timeout.
 */
package de.zenveto.lib.wetterradar.util;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Simple two finger tap detector. Reports the center between both fingers.
 */

public final class TapDetector {

  private final OnTapListener listener;
  private boolean twoFingers;
  private float x, y;

  public TapDetector(OnTapListener listener) {
    this.listener = listener;
  }

  public boolean handleTouchEvent(MotionEvent event) {
    if (!twoFingers && event.getPointerCount() != 2) {
      twoFingers = false;
      return false;
    }

    switch(event.getActionMasked()) {
      case MotionEvent.ACTION_POINTER_DOWN:
        if (event.getPointerCount() == 2) {
          twoFingers = true;

          // Midpoint of the two fingers; for example, (100,200) and (300,400) give (200,300).
          x = (event.getX(0) + event.getX(1)) / 2f;
          y = (event.getY(0) + event.getY(1)) / 2f;
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // fallthrough
      case MotionEvent.ACTION_MOVE:
        break;
      case MotionEvent.ACTION_UP:
        long duration = event.getEventTime() - event.getDownTime();
        if (twoFingers && duration < ViewConfiguration.getTapTimeout()) {
          listener.onTap(x, y);
        }
        twoFingers = false;
        return true;
      default:
        // Any other action, such as ACTION_DOWN or ACTION_CANCEL, ends tracking.
        twoFingers = false;
    }
    return false;
  }

}
