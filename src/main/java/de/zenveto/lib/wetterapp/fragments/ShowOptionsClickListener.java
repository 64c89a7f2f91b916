/*
 * Click handler that makes the selfie fragment take a picture.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

class ShowOptionsClickListener implements View.OnClickListener {

    final SelfieFragment owner;

    ShowOptionsClickListener(SelfieFragment selfieFragment) {
        owner = selfieFragment;
    }

    @Override
    public void onClick(View view) {
        owner.takePicture();
    }

}
