/*
 * Forwards home-page spinner selections to the fragment by position, but drops the first selection
 * callback, which the spinner sends while its adapter and initial selection are being set up
 * rather than on a user choice.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;
import android.widget.AdapterView;

class HomePageSelectionListener implements AdapterView.OnItemSelectedListener {
    final LaunchPreferencesFragment fragment;
    boolean ignoreInitialSelection;

    HomePageSelectionListener(LaunchPreferencesFragment fragment) {
        this.fragment = fragment;

        // Starts true so that only the setup callback is dropped; every later selection is
        // forwarded.
        ignoreInitialSelection = true;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        if (ignoreInitialSelection) {
            ignoreInitialSelection = false;
        } else {
            fragment.onHomePageSelected(position);
        }
    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
