/*
 * Click handler that tells the selfie fragment to hide its controls.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

class HideOptionsClickListener implements View.OnClickListener {

    final SelfieFragment owner;

    HideOptionsClickListener(SelfieFragment selfieFragment) {
        owner = selfieFragment;
    }

    @Override
    public void onClick(View view) {
        owner.hideControls();
    }

}
