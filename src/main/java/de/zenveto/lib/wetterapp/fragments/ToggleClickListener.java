/*
 * Flips the notifications checkbox when the enable-notifications row is clicked. Attaching it to
 * any other view makes a click throw IllegalArgumentException.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

import de.zenveto.lib.wetterapp.R;

class ToggleClickListener implements View.OnClickListener {
    final WarningsPreferenceFragment owner;

    ToggleClickListener(WarningsPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.preferences_warnings_ll_enable_notifications) {
            // Inverts the current state, so repeated taps alternate between checked and unchecked.
            owner.notificationsCheckbox.setChecked(!owner.notificationsCheckbox.isChecked());
        } else {
            throw new IllegalArgumentException("I don't know what I am doing here!");
        }
    }
}
