/*
 * Handles clicks on drawer items. It closes the drawer, moves the highlight to the clicked view
 * when its id is one of the ten listed ids, and then reports the view id to the activity's
 * NavigationCallbacks. Other items, such as the header or the development-only item, are reported
 * without changing the highlight.
 */
package de.zenveto.wettermaps.fragments;

import android.view.View;

import de.zenveto.wettermaps.R;

class NavigationItemClickListener implements View.OnClickListener {
	final NavigationDrawerFragment fragment;

	NavigationItemClickListener(NavigationDrawerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.drawerLayout.closeDrawers();
		
		if (v != null){
			int id = v.getId();
			
			// only these items keep the selection highlight
			if (id == R.id.cp_nav_drawer_location_item || id == R.id.cp_nav_drawer_home_item
					|| id == R.id.cp_nav_drawer_weather_overview_item || id == R.id.cp_nav_drawer_maps_item
					|| id == R.id.cp_nav_drawer_weather_item || id == R.id.cp_nav_drawer_satellite_item
					|| id == R.id.cp_nav_drawer_nowcast_item || id == R.id.cp_nav_drawer_settings_item
					|| id == R.id.cp_nav_drawer_warnings_item || id == R.id.cp_nav_drawer_radar_item){
				fragment.closeDrawer();
				
				// The previously selected view must be non-null at this point.
				fragment.selectedView.setSelected(false);
				fragment.selectedView = v;
				fragment.selectedView.setSelected(true);
			}
		}
		
		// callbacks are notified on every click
		fragment.callbacks.onItemSelected(v.getId());
	}
}
