/*
 * Send button handler: asks the activity for the needed permission, then requests a new code.
 */
package de.zenveto.lib.wetterradar.premium;

import android.view.View;

import de.zenveto.utils.app.CrashlyticsActivity;

class EnableCodeSendListener implements View.OnClickListener {
    final EnableCodeFragment fragment;

    EnableCodeSendListener(EnableCodeFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View view) {
        CrashlyticsActivity activity = (CrashlyticsActivity) fragment.getActivity();
        // The cast fails unless the host activity is of that activity type.
        activity.onPermissionRequired();
        fragment.requestCode();
	}
}
