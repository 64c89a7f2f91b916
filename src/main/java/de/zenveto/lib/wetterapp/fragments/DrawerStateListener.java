/*
 * Reacts to the navigation drawer opening and closing for the drawer fragment, and is installed by
 * that fragment's setDrawerLayout. On open it redraws the header from the fragment's stored
 * location, refreshes the options menu and asks the activity for permissions. On close it only
 * refreshes the options menu.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import de.zenveto.lib.wetterapp.MainActivityBase;

class DrawerStateListener implements DrawerLayout.DrawerListener {
    final NavigationDrawerFragment2 navigationFragment;

    DrawerStateListener(NavigationDrawerFragment2 navigationFragment) {
        this.navigationFragment = navigationFragment;
    }


    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The activity is only touched while the fragment is added, so drawer events that arrive
        // after detachment do nothing.
        if (navigationFragment.isAdded()) {
            if (navigationFragment.location != null) {
                navigationFragment.updateHeader(navigationFragment.location);
            }
            navigationFragment.getActivity().invalidateOptionsMenu();
            ((MainActivityBase) navigationFragment.getActivity()).onPermissionRequired();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (navigationFragment.isAdded()) {
            navigationFragment.getActivity().invalidateOptionsMenu();
        }
    }
}
