/*
 * Click listener that passes each tap straight to the owning SelfieFragment's switchCamera and
 * keeps no state of its own.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

class SwitchCameraClickListener implements View.OnClickListener {

    final SelfieFragment owner;

    SwitchCameraClickListener(SelfieFragment selfieFragment) {
        owner = selfieFragment;
    }

    @Override
    public void onClick(View v) {
        owner.switchCamera();
    }

}
