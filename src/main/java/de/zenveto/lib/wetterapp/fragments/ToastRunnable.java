/*
 * Runnable that shows a long toast with the given string resource, using the fragment's activity
 * as the context.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final SelfieFragment owner;
    final int messageId;

    ToastRunnable(SelfieFragment selfieFragment, int messageId) {
        owner = selfieFragment;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        Toast.makeText(owner.getActivity(), messageId, Toast.LENGTH_LONG).show();
    }

}
