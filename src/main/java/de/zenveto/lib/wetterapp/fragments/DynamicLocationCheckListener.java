/*
 * Handles toggles of the dynamic-location checkbox. When the host activity's permission helper
 * reports location permission, the new state goes straight to the fragment's preference. Otherwise
 * the box is reset to unchecked and a permission request is started, with the requested state
 * passed along in a CheckedCallback.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.widget.CompoundButton;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.utils.app.CrashlyticsActivity;

class DynamicLocationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LaunchPreferencesFragment fragment;

    DynamicLocationCheckListener(LaunchPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.preferences_launch_checkbox_dynamic_location) {
            if (((CrashlyticsActivity) fragment.getActivity()).getPermissionHelper().checkLocationPermission()) {
                fragment.setDynamicLocation(isChecked);
            } else {
                buttonView.setChecked(false);
                ((CrashlyticsActivity)fragment.getActivity()).getPermissionHelper().requestLocationPermission(new CheckedCallback(this, buttonView, isChecked));
            }
        }
    }
}
