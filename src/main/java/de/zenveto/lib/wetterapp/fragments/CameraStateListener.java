/*
 * Reacts to the camera permission result: when it is granted, it sets the camera facing, starts
 * the preview thread and only then marks the fragment ready; when it is denied, the fragment is
 * marked not ready.
 */
package de.zenveto.lib.wetterapp.fragments;

import de.zenveto.utils.app.PermissionCallback;

class CameraStateListener implements PermissionCallback {

    final SelfieFragment owner;

    CameraStateListener(SelfieFragment selfieFragment) {
        owner = selfieFragment;
    }

    @Override
    public void onPermissionGranted() {
        owner.updateCameraFacing();
        owner.startPreviewThread();
        owner.ready = true;
    }

    @Override
    public void onPermissionDenied() {
        owner.ready = false;
    }

}
