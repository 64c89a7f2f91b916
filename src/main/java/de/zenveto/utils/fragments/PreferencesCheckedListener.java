/*
 * Checked-change listener shared by both preference checkboxes. It dispatches by view id to the
 * owning fragment's locale-override or screenshot setter and ignores any other id.
 */
package de.zenveto.utils.fragments;

import android.widget.CompoundButton;

import de.zenveto.utils.R;

class PreferencesCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PreferencesUtilFragment owner;

    PreferencesCheckedListener(PreferencesUtilFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.preferences_utils_checkbox_locale_override) {
            owner.setLocaleOverride(isChecked);
        } else if (id == R.id.preferences_utils_checkbox_save_screenshot) {
            owner.setSaveScreenshot(isChecked);
        }
    }
}
