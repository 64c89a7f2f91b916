/*
 * Forwards checked-state changes of the two ticker checkboxes to the fragment, which reads the new
 * state from the checkbox itself and stores it.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.widget.CompoundButton;

import de.zenveto.lib.wetterapp.R;

class TickerCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final TickerPreferenceFragment fragment;

    TickerCheckedListener(final TickerPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int id = buttonView.getId();

        // Ids other than the two checkboxes fall through both tests and are ignored.
        if (id == R.id.preferences_ticker_checkbox_enable_notifications)
            fragment.setNotificationsEnabled();

        if (id == R.id.preferences_ticker_checkbox_hw_acceleration)
            fragment.setHwAccelerationEnabled();


    }
}
