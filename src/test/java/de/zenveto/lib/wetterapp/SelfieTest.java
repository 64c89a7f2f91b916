/*
 * Robolectric tests of the selfie camera page, with private fields such as camera and
 * pictureCallback read through TestApp.get. The main run grants the camera permission only after
 * the page asks for it, then pauses and resumes so the camera opens. It checks the place and
 * weather overlay, feeds a generated JPEG to the picture callback after the camera key, and shares
 * the result through the chooser. The second run lists a front camera at index 0 and a back camera
 * at index 1, and expects index 1 to be opened.
 */
package de.zenveto.lib.wetterapp;

import static de.zenveto.testing.TestApp.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import de.zenveto.lib.wetterapp.fragments.SelfieFragment;
import de.zenveto.testing.TestApp;
import de.zenveto.utils.helper.AppSettings;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * Job 7: the selfie page asks for the camera, shows the preview, takes a photo with the place,
 * time and current weather over it, and shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfieTest extends WetterAppTestBase {

    @Test
    public void cameraPreviewPhotoWithWeatherAndShare() throws Exception {
        storeLocation(BERLIN);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A single back camera at index 0 gives the page a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        launch(null);
        // Waiting for the forecast request gives the weather line below data to show.
        idleUntil(() -> server.getRequests().toString().contains("/app/weather/forecast"));

        // without the permission the page asks for it
        activity.showScreen(R.string.tag_selfie);
        idle();
        SelfieFragment selfie = (SelfieFragment) page();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result uses the request code the activity asked with, and 0 is the granted value, so
        // the page takes it as a grant.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CAMERA}, new int[] {0});
        // Pausing and resuming runs the page through its lifecycle again, now with the permission
        // granted, which is when the preview is expected.
        controller.pause().resume();
        idleUntil(() -> get(selfie, "cameraPreview") != null);
        assertNotNull(get(selfie, "camera"));

        assertEquals("Berlin", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_weather)).getText().toString().equals("3° Overcast"));

        // the camera key takes the photo; the device hands back a JPEG
        activity.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 64 by 48 bitmap compressed to JPEG at quality 90 gives the callback valid JPEG bytes.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ((Camera.PictureCallback) get(selfie, "pictureCallback")).onPictureTaken(jpeg.toByteArray(), (Camera) get(selfie, "camera"));
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_preview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_logo_top).getVisibility());
        // The shutter is hidden while the taken photo and the top logo are shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.image_shutter).getVisibility());

        // share the picture with the overlay
        TestApp.addShareTarget(context, "image/*");
        AppSettings.setSaveScreenshotWhenSharing(context, false); // answered "don't save" before
        // Draining the queue leaves the share intent as the only started activity to read after
        // the click.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the permission request seen above
        }
        activity.findViewById(R.id.selfie_fab).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void theBackCameraOpensOnADeviceThatListsTheFrontOneFirst() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(1, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SelfieFragment selfie = (SelfieFragment) openPage(R.string.tag_selfie);
        // No request is made here because the permission is granted before the page is shown.
        idleUntil(() -> get(selfie, "camera") != null);
        assertNotNull(get(selfie, "camera"));
        // the preview would show the user's face instead of the sky behind the phone
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }
}
