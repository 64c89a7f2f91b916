/*
 * Reacts to the drawer opening or closing by invalidating the options menu, which makes
 * NavigationDrawerFragment.onCreateOptionsMenu run again. Opening also asks the host to request
 * permissions and update its location overlay. The isAdded checks keep getActivity from being used
 * while detached, and the casts require a WettermapsActivity host.
 */
package de.zenveto.wettermaps.fragments;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import de.zenveto.wettermaps.WettermapsActivity;

class NavigationDrawerListener implements DrawerLayout.DrawerListener {
	final NavigationDrawerFragment fragment;

	NavigationDrawerListener(NavigationDrawerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		if (fragment.isAdded()) {
			fragment.getActivity().invalidateOptionsMenu();
			((WettermapsActivity)fragment.getActivity()).onPermissionRequired();
			((WettermapsActivity)fragment.getActivity()).updateLocationOverlay();
		}
	}


	@Override
	public void onDrawerClosed(View view) {
		if (fragment.isAdded()) {

			fragment.getActivity().invalidateOptionsMenu();
		}
	}


	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		
	}


	@Override
	public void onDrawerStateChanged(int newState) {
		
	}
}
