/*
 * Lets a tap anywhere on a ticker settings row invert the checkbox in that row; setChecked then
 * notifies the checkbox's change listener, which stores the value.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

import de.zenveto.lib.wetterapp.R;

class TickerClickListener implements View.OnClickListener {

    final TickerPreferenceFragment fragment;

    TickerClickListener(final TickerPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Each row id maps to exactly one checkbox; a view with any other id throws.
        if (id == R.id.preferences_ticker_ll_settings_enable_notifications) {
            fragment.notificationsCheckbox.setChecked(!fragment.notificationsCheckbox.isChecked());
        } else if (id == R.id.preferences_ticker_ll_hw_acceleration) {
            fragment.hwAccelerationCheckbox.setChecked(!fragment.hwAccelerationCheckbox.isChecked());
        } else throw new IllegalArgumentException("I don't know what I am doing here!");


    }
}
