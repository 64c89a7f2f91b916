/*
 * Handles the still image the camera delivers after a capture: it picks a rotation angle from the
 * root view's shape, the display rotation and which camera is facing, then has the owning fragment
 * decode and rotate the bytes. It scales the result so it fills the root view and shows it as the
 * preview image, then switches the fragment's controls into the "picture taken" state and stops
 * the live preview. If decoding yields null, the fragment shows an error message instead and
 * nothing else changes.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.view.Display;
import android.view.Surface;
import android.view.View;

import de.zenveto.lib.wetterapp.R;

class CameraPictureCallback implements Camera.PictureCallback {

    final SelfieFragment owner;

    CameraPictureCallback(SelfieFragment selfieFragment) {
        owner = selfieFragment;
    }

    @Override
    public void onPictureTaken(final byte[] data, Camera camera) {
        // This starting value never survives, because both switches below have a default branch
        // that always assigns an angle.
        int rotationAngle = 270;

        // Portrait is judged from the root view's current size, not from the sensor, so a square
        // view counts as landscape.
        boolean isPortrait = owner.rootView.getHeight() > owner.rootView.getWidth();
        Display display = owner.getActivity()
                .getWindowManager().getDefaultDisplay();
        if (isPortrait) {
            switch (display.getRotation()) {
                case Surface.ROTATION_0:
                    // With the display unrotated in portrait, the front camera needs 270 degrees
                    // and the back camera 90 to come out upright.
                    rotationAngle = owner.cameraId == CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
                    break;
                case Surface.ROTATION_90:
                    rotationAngle = 270;
                    break;
                case Surface.ROTATION_180:
                    rotationAngle = 270;
                    break;
                case Surface.ROTATION_270:
                    rotationAngle = 90;
                    break;
                default:
                    rotationAngle = 0;
                    break;
            }
        } else {
            switch (display.getRotation()) {
                case Surface.ROTATION_0:
                    rotationAngle = 0;
                    break;
                case Surface.ROTATION_90:
                    rotationAngle = 0;
                    break;
                case Surface.ROTATION_180:
                    rotationAngle = 180;
                    break;
                case Surface.ROTATION_270:
                    rotationAngle = 180;
                    break;
                default:
                    rotationAngle = 0;
                    break;
            }
        }
        // The decoded bitmap may be null; that case skips all UI changes and only reports the
        // capture error.
        Bitmap bitmap = owner.decodeBitmap(data);

        if (bitmap != null) {
            Bitmap rotatedBitmap = owner.rotateBitmap(bitmap, rotationAngle);

            double zoomHorizontally = 1;
            double zoomVertically = 1;
            // If the view or the bitmap has a zero size, both factors stay 1, so the bitmap keeps
            // its size and no division by zero happens.
            if (owner.rootView.getWidth() > 0 && owner.rootView.getHeight() > 0
                    && rotatedBitmap.getWidth() > 0 && rotatedBitmap.getHeight() > 0) {
                zoomHorizontally = (double) owner.rootView.getWidth() / (double) rotatedBitmap.getWidth();
                zoomVertically = (double) owner.rootView.getHeight() / (double) rotatedBitmap.getHeight();
            }
            // The larger factor is used so the image covers the whole view and overflows on one
            // axis. Example: view 1080x1920 and bitmap 960x1280 give factors 1.125 and 1.5, so
            // zoom is 1.5 and the scaled size is 1440x1920.
            double zoom = Math.max(zoomHorizontally, zoomVertically);
            int width = (int) (zoom * rotatedBitmap.getWidth());
            int height = (int) (zoom * rotatedBitmap.getHeight());
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, width, height, false);

            owner.previewImage.setImageBitmap(scaledBitmap);
            owner.previewImage.setVisibility(View.VISIBLE);

            owner.shutterButton.setVisibility(View.INVISIBLE);
            owner.shutterButton.setPressed(false);
            owner.turnLayout.setVisibility(View.GONE);
            owner.logoImage.setVisibility(View.VISIBLE);
            owner.previewLayout.setVisibility(View.GONE);

            // show picture action
            owner.getHostActivity().setConnectionState(true);
            owner.cameraPreview.stopPreview();
            // Capturing is cleared only after the preview has stopped, and the options menu is
            // rebuilt right after so it can reflect the new state.
            owner.capturing = false;
            owner.getHostActivity().invalidateOptionsMenu();
            owner.fab.startAnimation(owner.animation);
        } else {
            owner.showError(R.string.weatherphoto_camera_takePicture_error);
        }
    }

}
