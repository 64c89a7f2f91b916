/*
 * Click listener shared by the preference rows. The legal-notices and privacy rows open those
 * screens through the fragment. The two toggle rows flip their checkbox, which fires
 * PreferencesCheckedListener and so reaches the matching setter.
 */
package de.zenveto.utils.fragments;

import android.view.View;

import de.zenveto.utils.R;

class PreferencesClickListener implements View.OnClickListener {
    final PreferencesUtilFragment owner;

    PreferencesClickListener(PreferencesUtilFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.preferences_utils_ll_legal_notices) {
            owner.openLicenseDetails();
        } else if (id == R.id.preferences_utils_click_locale_override) {
            owner.localeOverrideCheckbox.setChecked(!owner.localeOverrideCheckbox.isChecked());
        } else if (id == R.id.preferences_utils_click_save_screenshot) {
            owner.screenshotCheckbox.setChecked(!owner.screenshotCheckbox.isChecked());
        } else if (id == R.id.preferences_utils_ll_data_privacy) {
            owner.openPrivacy();
        }
    }
}
