package de.zenveto.utils.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import de.zenveto.utils.callbacks.FiveValueCallback;

/**
 * A relative layout that passes its layout values to a callback.
 *
 */
public class RelativeLayoutCallbackView extends RelativeLayout {

	private FiveValueCallback layoutListener;

	/**
	 * Instantiates a new relative layout callback view.
	 *
	 * @param context the context
	 * @param attrs the attributes
	 */
	public RelativeLayoutCallbackView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Instantiates a new relative layout callback view.
	 *
	 * @param context the context
	 */
	public RelativeLayoutCallbackView(Context context) {
		super(context);
	}

	/**
	 * Sets the layout listener which will be called on every layout pass
	 *
	 * @param l the new layout listener
	 */
	public void setLayoutNotice(FiveValueCallback l) {
		layoutListener = l;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// The super layout runs first, so children are already positioned when the listener
		// receives the values.
		super.onLayout(changed, left, top, right, bottom);
		// Without a listener, layout behaves like a plain RelativeLayout; the listener is called
		// on every pass, changed or not.
		if (layoutListener != null) {
			layoutListener.onValues(changed, left, top, right, bottom);
		}
	}

}
