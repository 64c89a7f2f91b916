/*
 * Forwards every click to UploaderDialogFragment.onViewClicked, so click handling stays in the
 * fragment; the fragment creates one instance for itself.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

class UploaderClickListener implements View.OnClickListener {

    final UploaderDialogFragment fragment;

    UploaderClickListener(UploaderDialogFragment frag){
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.onViewClicked(v);
    }
}
