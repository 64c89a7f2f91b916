/*
 * Handles clicks on drawer rows, and on the header through WeatherClickForwarder. It closes the
 * drawer, moves the selection highlight for the main entries, then reports the clicked view's id
 * to the host's NavigationDrawerCallbacks. Once onDetach has cleared the callbacks, clicks are
 * ignored.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

import de.zenveto.lib.wetterapp.R;

class MenuItemClickListener implements View.OnClickListener {
    final NavigationDrawerFragment2 navigationFragment;

    MenuItemClickListener(NavigationDrawerFragment2 navigationFragment) {
        this.navigationFragment = navigationFragment;
    }

    @Override
    public void onClick(View v) {
        if (navigationFragment.callbacks != null) {
            navigationFragment.drawerLayout.closeDrawers();
            if (null != v) {
                int id = v.getId();
                // Only these entries take the highlight. Other rows, such as the www, membership,
                // pro or debug entries, are still reported but leave the selected row unchanged.
                if (id == R.id.menu_ll_search ||
                        id == R.id.menu_ll_weather ||
                        id == R.id.menu_ll_radar ||
                        id == R.id.menu_ll_weatherradar ||
                        id == R.id.menu_ll_selfie ||
                        id == R.id.menu_ll_ticker ||
                        id == R.id.menu_ll_news ||
                        id == R.id.menu_ll_preferences ||
                        id == R.id.menu_ll_about ||
                        id == R.id.menu_ll_login
                        ) {
                    navigationFragment.closeDrawer();
                    navigationFragment.selectedItem.setSelected(false);
                    navigationFragment.selectedItem = v;
                    navigationFragment.selectedItem.setSelected(true);
                }
            }
            navigationFragment.callbacks.onNavigationItemSelected(v.getId());
        }
    }
}
