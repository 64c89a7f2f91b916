/*
 * Makes a click on the drawer header behave like a click on the weather row by passing that row to
 * the fragment's menu click listener. Any exception from that call is swallowed, so the header
 * click then has no effect.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

import de.zenveto.lib.wetterapp.R;

class WeatherClickForwarder implements View.OnClickListener {

    final NavigationDrawerFragment2 navigationFragment;

    WeatherClickForwarder(NavigationDrawerFragment2 navigationFragment) {
        this.navigationFragment = navigationFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            navigationFragment.menuClickListener.onClick(navigationFragment.menuContainer.findViewById(R.id.menu_ll_weather));
        } catch (Exception ignored) {
        }
    }
}
