/*
 * Touch listener that lets a view inside a RelativeLayout be dragged by changing its left and top
 * margins. A touch lifted within the click timeout counts as a click. After that timeout, moves
 * drag the view, keeping the finger's offset from the view's corner and ignoring positions whose
 * top-left corner lies outside the cached bounds. Callbacks report each stage, and the listener
 * consumes every event.
 */
package de.zenveto.lib.wetterradar.customviews;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DragTouchListener implements View.OnTouchListener
{
  private View mDraggedView;
  private DragCallback mCallback;
  private Rect mBounds;
  private boolean mDragging;
  private RectProvider mBoundsProvider;
  /**
   * Touches shorter than this count as clicks: lifting at 120 ms clicks, while lifting at 200 ms
   * drops.
   */
  private long mClickTimeoutMs = 150L;
  private int mDragOffsetX;
  private int mDragOffsetY;

  public DragTouchListener()
  {
    mDragging = false;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    // Measured from the gesture's down time, so moves within the first 150 ms are ignored and a
    // drag can only start after that.
    boolean isClick = event.getEventTime() - event.getDownTime() < mClickTimeoutMs;
    int x = (int) event.getRawX();
    int y = (int) event.getRawY();

    switch (MotionEventCompat.getActionMasked(event))
    {
      case MotionEvent.ACTION_DOWN:
        mDragging = false;
        if (mDraggedView == null)
        {
          mDraggedView = v;
        }

        // Bounds are computed once and kept across gestures until resetBounds, so a size or layout
        // change only takes effect after resetBounds is called.
        if (mBounds == null)
        {
          computeBounds(mDraggedView);
        }

        if (mCallback != null)
        {
          mCallback.onDown(mDraggedView, mBounds, event);
        }
        break;

      case MotionEvent.ACTION_UP:
        if (mCallback != null)
        {
          mCallback.onRelease(mDraggedView, mBounds, event);
        }

        if (isClick)
        {
          if (mCallback != null)
          {
            mCallback.onClick(mDraggedView);
          }
          v.performClick();
        }
        else
        {
          if (mCallback != null)
          {
            mCallback.onDrop(mDraggedView, mBounds, event);
          }
        }

        mDragging = false;
        break;

      case MotionEvent.ACTION_MOVE:
        if (!isClick)
        {
          if (!mDragging)
          {
            if (mCallback != null)
            {
              mCallback.onDragStart(mDraggedView, mBounds, event);
            }
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) mDraggedView.getLayoutParams();
            // The offset keeps the finger's grip point: with a left margin of 100 and the finger
            // at x 130 the offset is 30, so moving the finger to x 180 sets the left margin to
            // 150.
            mDragOffsetX = x - lParams.leftMargin;
            mDragOffsetY = y - lParams.topMargin;
            mDragging = true;
          }

          int newLeft = x - mDragOffsetX;
          int newTop = y - mDragOffsetY;

          // Rect.contains excludes the right and bottom edges, and a rejected move leaves the view
          // where it was instead of clamping it.
          if (mBounds.contains(newLeft, newTop))
          {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDraggedView.getLayoutParams();
            layoutParams.leftMargin = newLeft;
            layoutParams.topMargin = newTop;
            mDraggedView.setLayoutParams(layoutParams);
          }

          if (mCallback != null)
          {
            mCallback.onDrag(mDraggedView, mBounds, event);
          }
        }
        break;
    }
    return true;
  }

  private void computeBounds(View v)
  {
    if (mBoundsProvider != null)
    {
      mBounds = mBoundsProvider.getBounds(v);
    }
    else
    {
      // The default bounds keep the whole view on screen: a 1080-pixel-wide display and a
      // 200-pixel-wide view allow left margins below 880.
      int maxRight = v.getContext().getResources().getDisplayMetrics().widthPixels - v.getWidth();
      int maxBottom = v.getContext().getResources().getDisplayMetrics().heightPixels - v.getHeight();
      mBounds = new Rect(0, 0, maxRight, maxBottom);
    }
  }

  public void setCallback(DragCallback callback)
  {
    mCallback = callback;
  }

  public void setBoundsProvider(RectProvider provider)
  {
    mBoundsProvider = provider;
  }

  public void setDraggedView(View view)
  {
    mDraggedView = view;
  }

  public void resetBounds()
  {
    mBounds = null;
  }
}
