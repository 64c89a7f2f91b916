/*
 * Checked-change listener shared by the three privacy switches. It maps the ivw, Google Analytics
 * and Facebook switch ids to the owning fragment's setters and ignores any other id.
 */
package de.zenveto.utils.fragments;

import android.widget.CompoundButton;

import de.zenveto.utils.R;

class PrivacyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PrivacyFragment owner;

    PrivacyCheckedListener(PrivacyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.privacy_switch_ivw) {
            owner.setIvwEnabled(isChecked);
        } else if (id == R.id.privacy_switch_ga) {
            owner.setGoogleAnalyticsEnabled(isChecked);
        } else if (id == R.id.privacy_switch_fb) {
            owner.setFacebookEnabled(isChecked);
        }
    }
}
