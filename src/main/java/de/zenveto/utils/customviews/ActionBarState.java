package de.zenveto.utils.customviews;

/**
 * Represents the actionbar states for headline/applicationName switching.
 * 
 * 
 */
enum ActionBarState {
	/**
	 * Initial state of ActionBarView, so its first showAppName records a transition.
	 */
	NONE, 
	STATE_HEADLINE, 
	STATE_LOGO, 
	STATE_APPNAME
}
