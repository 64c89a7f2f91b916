package de.zenveto.lib.wetterradar.util;

import android.view.View;

/**
 * A callback used by a {@link TouchDispatcher}. The dispatcher checks with canStartGesture
 * whether it should start handling the touch events.
 */
public interface GestureCallback {

	/**
	 * Asked on each ACTION_DOWN. False makes the dispatcher ignore the whole gesture.
	 */
	public boolean canStartGesture(Object target);

	public void onGestureTarget(View view, Object target);

}
