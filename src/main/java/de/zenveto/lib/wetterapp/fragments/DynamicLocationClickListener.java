/*
 * Click handler for the dynamic-location row of the launch preferences: a click flips the owner's
 * checkbox, so the checkbox's own listeners handle the change.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

import de.zenveto.lib.wetterapp.R;

class DynamicLocationClickListener implements View.OnClickListener {

    final LaunchPreferencesFragment owner;

    DynamicLocationClickListener(final LaunchPreferencesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (id == R.id.preferences_launch_ll_dynamic_location) {
            final boolean checked = !owner.dynamicLocationCheckBox.isChecked();
            owner.dynamicLocationCheckBox.setChecked(checked);
        } else {
            // Only the row is expected to carry this listener; a view with any other id throws.
            throw new IllegalArgumentException("I don't know what I am doing here!");
        }
    }
}
