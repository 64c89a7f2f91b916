/*
 * Holds the header's background image, pin and two text views, looked up once inside the header
 * container. The fragment stores the holder as the container's tag so updateHeader can reach these
 * views directly.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.zenveto.lib.wetterapp.R;

class NavHeaderHolder {
    final NavigationDrawerFragment2 navigationFragment;
    public ImageView backgroundImage;
    /**
     * Shown by updateHeader only for dynamic locations, otherwise GONE.
     */
    public View pinView;
    public TextView locationText;
    public TextView temperatureText;

    public NavHeaderHolder(NavigationDrawerFragment2 fragment, View v) {
        navigationFragment = fragment;

        this.backgroundImage = (ImageView) v.findViewById(R.id.nav_header_img_bg);
        this.pinView = v.findViewById(R.id.nav_header_img_pin);
        this.locationText = (TextView) v.findViewById(R.id.nav_header_txt_location);
        this.temperatureText = (TextView) v.findViewById(R.id.nav_header_txt_temperature);
    }
}
