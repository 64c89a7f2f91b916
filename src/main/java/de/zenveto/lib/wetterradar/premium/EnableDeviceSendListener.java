/*
 * Send button handler that starts device activation with the code currently in the field.
 */
package de.zenveto.lib.wetterradar.premium;

import android.view.View;

class EnableDeviceSendListener implements View.OnClickListener {
    final EnableDeviceFragment fragment;

    EnableDeviceSendListener(EnableDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requestActivation();
    }
}
