/*
 * A SeekBar that accepts a touch-down only when it lands inside the thumb's bounds. The rest of
 * the gesture then goes through the normal SeekBar handling.
 */
package de.zenveto.lib.regenradar.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Slider, der ein Antippen nur auf dem Daumen annimmt.
 */
public class MySlider extends SeekBar 
{

	/**
	 * Stored by setThumb, because onTouchEvent tests each touch-down point against this drawable's
	 * bounds.
	 */
	private Drawable thumb;

	public MySlider(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public MySlider(Context context) 
	{
		super(context);
	}

	@Override
	public void setThumb(Drawable thumb) 
	{
		super.setThumb(thumb);
		this.thumb = thumb;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) 
	{
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			Rect bounds = thumb.getBounds();
			if (ev.getX() >= bounds.left && ev.getX() <= bounds.right &&
			            ev.getY() <= bounds.bottom && ev.getY() >= bounds.top) {
			        return super.onTouchEvent(ev);
			}
			else
			{
				// Returning false declines the gesture, so a tap beside the thumb does not move
				// the bar.
				return false;
			}
		}
		return super.onTouchEvent(ev);
	}

}
