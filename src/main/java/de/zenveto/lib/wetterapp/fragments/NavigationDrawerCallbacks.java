package de.zenveto.lib.wetterapp.fragments;

/**
 * Callbacks interface that all activities using this fragment must implement.
 */
public interface NavigationDrawerCallbacks {
    /**
     * Called when an item in the navigation drawer is selected.
     */
    void onNavigationItemSelected(int resItemId);
}
