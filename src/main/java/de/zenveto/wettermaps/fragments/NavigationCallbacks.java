package de.zenveto.wettermaps.fragments;

/**
 * Callbacks interface that all activities using this fragment must implement.
 * This interface is used for call back of what was selected in the drawer
 */
public interface NavigationCallbacks {
	
	/**
	 * Receives the clicked row's view id, which is the drawer id set in populateItems. It is not a
	 * list index.
	 */
	void onItemSelected(int position);
}
