/*
 * Reacts to the enable-notifications checkbox. Checking it fills the location list and, when no
 * warning ids exist, prompts to add a location. Unchecking hides the expandable layout.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;
import android.widget.CompoundButton;

import de.zenveto.lib.wetterapp.R;

class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WarningsPreferenceFragment owner;

    NotificationCheckListener(WarningsPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.preferences_warnings_checkbock_enable_notifications) {
            if (isChecked) {
                owner.populateLocations();
                if (owner.warningIds.length == 0)
                    owner.showAddLocationSnackbar();
            } else {
                owner.expandLayout.setVisibility(View.GONE);
            }
            // Saves the setting after the UI update in both states, so the saved value matches the
            // checkbox.
            owner.saveNotificationsSetting();
        }
    }
}
