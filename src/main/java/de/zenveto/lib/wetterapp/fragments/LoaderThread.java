/*
 * Background thread that opens the camera through the fragment and then posts preview creation to
 * the UI thread.
 */
package de.zenveto.lib.wetterapp.fragments;

class LoaderThread extends Thread {

    final SelfieFragment owner;

    LoaderThread(SelfieFragment selfieFragment) {
        owner = selfieFragment;
    }

    @Override
    public void run() {
        // open camera and create preview
        owner.camera = owner.openCamera();
        // The preview is posted only if the camera opened and the fragment still has an activity,
        // since the activity is needed to reach the UI thread.
        if (owner.camera != null && owner.getActivity() != null) {
            owner.getActivity().runOnUiThread(new UiRunnable(this));
        }
    }

}
