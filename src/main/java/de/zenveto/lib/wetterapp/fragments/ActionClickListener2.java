package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {

    final SelfieFragment owner;

    ActionClickListener2(SelfieFragment selfieFragment) {
        owner = selfieFragment;
    }

    @Override
    public void onClick(View v) {
        owner.switchCamera();
    }

}
