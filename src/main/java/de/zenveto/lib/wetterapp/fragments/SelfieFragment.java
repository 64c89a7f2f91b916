/*
 * Drives a camera screen that shows a live preview, captures a photo and overlays the current
 * location, time and cached weather for sharing. Setup runs in order: onCreateView binds the
 * views, onActivityCreated checks the camera permission and sets ready, and onResume applies the
 * stored camera facing and starts a loader thread for the preview. The camera is freed by
 * releaseCamera on pause, on a camera switch and on reset. The visibility of previewImage splits
 * the two modes: hidden during live preview, visible once an image is showing.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.zenveto.lib.wetterapp.MainActivityBase;
import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.lib.wetterapp.customviews.CameraPreview;
import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.lib.wetterradar.util.SlideAnimationUtils;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.callbacks.ReadyCheck;
import de.zenveto.utils.social.ShareHelper;
import de.zenveto.utils.location.GIDLocation;

import java.util.List;

/**
 * Creates the corresponding UI and provides access to android camera and android weather data banks
 * in order to create a weather selfie :)
 */
public class SelfieFragment extends BaseDialogFragment implements ReadyCheck {

    /**
     * cameraId holds a CAMERA_FACING_* constant, and openCamera opens the camera with that
     * facing.
     */
    static String TAG = "CameraFragment";
    int cameraId = 0;
    /**
     * Set once camera permission is present; it gates starting the preview in onResume,
     * switchCamera and resetPreview, and the permission retry in takePicture.
     */
    boolean ready = false;
    /**
     * Blocks a second takePicture while one is in progress.
     */
    boolean capturing;
    Camera camera;
    CameraPreview cameraPreview;
    Animation animation;
    TextView cityText;
    TextView timeText;
    TextView weatherText;
    LinearLayout turnLayout;
    RelativeLayout rootLayout;
    RelativeLayout previewLayout;
    ImageView previewImage;
    ImageView shutterButton;
    ImageView logoImage;
    ImageView cameraSwitchIcon;
    FloatingActionButton fab;
    View rootView;


    public SelfieFragment(FragmentHost item) {
        super(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.selfie, container, false);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(this));
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.layout_root);
        previewLayout = (RelativeLayout) rootView.findViewById(R.id.layout_preview);

        cityText = (TextView) rootView.findViewById(R.id.tv_city);
        weatherText = (TextView) rootView.findViewById(R.id.tv_weather);
        timeText = (TextView) rootView.findViewById(R.id.selfie_txt_time);

        previewImage = (ImageView) rootView.findViewById(R.id.image_preview);

        turnLayout = (LinearLayout) rootView.findViewById(R.id.image_ll_turn);
        // The switch icon is looked up inside turnLayout, so it must be a child of that layout.
        cameraSwitchIcon = (ImageView) turnLayout.findViewById(R.id.image_turn);

        logoImage = (ImageView) rootView.findViewById(R.id.image_logo_top);
        previewImage = (ImageView) rootView.findViewById(R.id.image_preview);

        shutterButton = (ImageView) rootView.findViewById(R.id.image_shutter);
        shutterButton.setOnClickListener(new ShowOptionsClickListener(this));

        fab = (FloatingActionButton) rootView.findViewById(R.id.selfie_fab);
        fab.setOnClickListener(new HideOptionsClickListener(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        animation = SlideAnimationUtils.resizeIn(getActivity());
        animation.setAnimationListener(new ViewShownAnimationListener(this));

        initCamera();
    }

    /**
     * With permission granted, this only sets ready and opens no camera. Otherwise it requests
     * permission with a CameraStateListener, and ready stays false here.
     */
    private void initCamera() {
        if (requireHostActivity().getPermissionHelper().hasCameraPermission()) {
            ready = true;
        } else {
            requireHostActivity().getPermissionHelper().requestCameraPermission(new CameraStateListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WetterApplication.getGoogleAnalytics().trackScreen("Selfie");
    }

    @Override
    public void onResume() {
        super.onResume();
        // hideControls hides the fab before sharing; this brings the fab back when the fragment
        // resumes with the image still showing.
        if (previewImage.getVisibility() == View.VISIBLE) {
            fab.setVisibility(View.VISIBLE);
        }
        // Reloads the facing from preferences before each preview start, so a choice saved by
        // switchCamera survives pause and resume.
        if (ready) {
            updateCameraFacing();
            startPreviewThread();
        }
        // Refreshes the weather overlay on every resume, whether or not the camera is ready.
        updateWeatherInfo();
    }

    @Override
    protected String getTrackingName() {
        return getString(R.string.ivw_selfie);
    }

    final void updateCameraFacing() {
        // A stored CAMERA_FACING_FRONT selects the front camera and icon. Any value other than the
        // two facing constants falls back to the back camera.
        int preferenceCameraID = AppPreferences.getSelfieCamera(getActivity());
        switch (preferenceCameraID) {
            case Camera.CameraInfo.CAMERA_FACING_FRONT:
                cameraId = preferenceCameraID;
                cameraSwitchIcon.setImageResource(R.drawable.wo_ic_camera_front);
                break;
            case Camera.CameraInfo.CAMERA_FACING_BACK:
                cameraId = preferenceCameraID;
                cameraSwitchIcon.setImageResource(R.drawable.wo_ic_camera_rear);
                break;
            default:
                cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                cameraSwitchIcon.setImageResource(R.drawable.wo_ic_camera_rear);
                break;
        }
        // With a single camera the switch control is hidden, and INVISIBLE keeps its space.
        // Otherwise a new click listener is attached on each call, replacing the previous one.
        if (Camera.getNumberOfCameras() == 1) {
            turnLayout.setVisibility(View.INVISIBLE);
        } else {
            turnLayout.setOnClickListener(new SwitchCameraClickListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera on every pause; onResume restarts the preview when ready.
        releaseCamera();
    }

    /**
     * Registers with the host before super.onAttach, and onDestroy removes it again. The cast
     * requires the host to be a MainActivityBase.
     */
    @Override
    public void onAttach(Activity activity) {
        ((MainActivityBase) activity).addListener(this);
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainActivityBase) getActivity()).removeListener(this);
    }

    /**
     * Answering true has a side effect: when the image is visible, resetPreview hides it and
     * restarts the live preview. With the preview already live, it returns false and changes
     * nothing.
     */
    @Override
    public boolean isReady() {
        boolean ready = false;
        if (previewImage.getVisibility() == View.VISIBLE) {
            resetPreview();
            ready = true;
        }
        return ready;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only while a preview runs. It hands a portrait flag, taken from the root's current
        // height versus width, to a LayoutChangeListener for a later layout pass.
        if (cameraPreview != null && cameraPreview.isPreviewRunning()) {
            boolean isPortrait = rootView.getHeight() > rootView.getWidth();
            if (rootView != null) {
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new LayoutChangeListener(this, isPortrait));
            }
        }
    }

    /**
     * Does nothing before createPreview has made a preview. It calls surfaceChanged directly with
     * a null holder and format 0, using the root's size.
     */
    public void onToolbarCreated() {
        if (cameraPreview != null) {
            cameraPreview.setContainerHeight(rootView.getHeight());
            cameraPreview.setContainerWidth(rootView.getWidth());
            cameraPreview.surfaceChanged(null, 0, rootView.getWidth(), rootView.getHeight());
        }
    }

    public void updateWeatherInfo() {
        // Without a current location, all three labels are left untouched.
        GIDLocation loc = WetterApplication.getLocationTracker().getCurrent();
        if (loc != null) {
            Context context = getActivity();
            ForecastDatabase db = ForecastDatabase.getInstance(getActivity());
            Cursor c = db.getCurrent(loc.getGeoId());
            cityText.setText(loc.getName());
            timeText.setText(DateTimeUtils.systemTimeFormatNoZone(getActivity()).format(
                    DateTimeUtils.now()));
            if (c != null) {
                try {
                    // Reads the first row: column 1 is compared as a millisecond time, column 2
                    // names a string resource, and column 3 is an integer temperature.
                    c.moveToFirst();
                    Long currTime = DateTimeUtils.currentTimeMillis();
                    // Shows weather only when the row is under 3 hours old (10,800,000 ms) and the
                    // location under 24 hours old (86,400,000 ms). For example, a row 4 hours old
                    // leaves weatherText unchanged while city and time still update.
                    if (((currTime - c.getLong(1)) < 3 * 60 * 60 * 1000) &&
                            ((currTime - loc.getTimestamp()) < 24 * 60 * 60 * 1000)) {
                        // Capacity 3 is only the initial size. Example: temperature 12 gives "12°
                        // " followed by the resolved string.
                        StringBuilder curweather = new StringBuilder(3);
                        int temp = c.getInt(3);
                        curweather.append(temp);
                        curweather.append("° ");
                        // Resolves the resource name at runtime in the app package. getIdentifier
                        // returns 0 for an unknown name, and getString then throws.
                        curweather.append(context.getResources().getString(context.getResources()
                                .getIdentifier(c.getString(2), "string", context.getPackageName())));
                        weatherText.setText(curweather);
                    }
                } finally {
                    // Sits in finally so the cursor is closed even if a column read throws.
                    c.close();
                }
            }
        }
    }

    final MainActivityBase getHostActivity() {
        return (MainActivityBase) getActivity();
    }

    /**
     * Releases the old camera before the facing changes, and any facing other than back switches
     * to back. Persists the new facing so updateCameraFacing restores it on resume.
     */
    public void switchCamera() {
        releaseCamera();
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            AppPreferences.setSelfieCamera(getActivity(), cameraId);
            cameraSwitchIcon.setImageResource(R.drawable.wo_ic_camera_front);
        } else {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            AppPreferences.setSelfieCamera(getActivity(), cameraId);
            cameraSwitchIcon.setImageResource(R.drawable.wo_ic_camera_rear);
        }

        // Without permission yet, this asks for it again instead of starting a preview.
        if (ready) {
            startPreviewThread();
        } else {
            initCamera();
        }
    }

    /**
     * Hides the fab before rootLayout is handed to ShareHelper.
     */
    public void hideControls() {
        fab.setVisibility(View.INVISIBLE);
        ShareHelper.shareView(requireHostActivity(), rootLayout);
    }

    public void takePicture() {
        // Sets capturing before the asynchronous takePicture call; it is cleared on failure here
        // or by releaseCamera. A tap while it is set, or with no camera open, takes no picture.
        if (camera != null && !capturing) {
            capturing = true;
            try {
                camera.takePicture(null, null, pictureCallback);
            } catch (RuntimeException exc) {
                capturing = false;
                showError(R.string.weatherphoto_camera_takePicture_error);
            }
        } else if (!ready) {
            initCamera();
        }
    }

    public void resetPreview() {
        releaseCamera();
        previewImage.setVisibility(View.INVISIBLE);
        shutterButton.setPressed(false);
        shutterButton.setVisibility(View.VISIBLE);
        // Shows the switch control again only on multi-camera devices, matching
        // updateCameraFacing.
        if (Camera.getNumberOfCameras() > 1) {
            turnLayout.setVisibility(View.VISIBLE);
        }
        logoImage.setVisibility(View.INVISIBLE);
        fab.setVisibility(View.INVISIBLE);
        previewLayout.setVisibility(View.VISIBLE);
        getHostActivity().setConnectionState(false);
        getHostActivity().invalidateOptionsMenu();

        if (ready) {
            startPreviewThread();
        }
    }

    /**
     * With no camera open, this only detaches the preview. Afterwards camera is null and capturing
     * is false, so a later capture can proceed once a camera is opened.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            capturing = false;
        }
        if (cameraPreview != null) {
            cameraPreview.setCamera(null);
        }
    }

    /**
     * Starts a new LoaderThread for this fragment on each call.
     */
    public void startPreviewThread() {
        new LoaderThread(this).start();
    }

    public void createPreview() {
        // Removes any existing preview view first, so the layout holds at most one. The new view
        // wraps the current camera field and takes the root's current size.
        if (cameraPreview != null) {
            previewLayout.removeView(cameraPreview);
            cameraPreview = null;
        }
        if (cameraPreview == null) {
            cameraPreview = new CameraPreview(getActivity(), camera);
            cameraPreview.setContainerHeight(rootView.getHeight());
            cameraPreview.setContainerWidth(rootView.getWidth());
            previewLayout.addView(cameraPreview);
        }
    }

    /**
     * Sends an error message to the user. Can be used safely from outside of the UI thread.
     *
     * @param textId Text ID out of R.string
     */
    public void showError(int textId) {
        if (getActivity() != null) {
            // Posts the toast through runOnUiThread so it can come from any thread; with no
            // activity attached, the message is dropped.
            getActivity().runOnUiThread(new ToastRunnable(this, textId));
        }
    }

    /**
     * Opens the camera and adjusts its value before returning it.
     *
     * @return {@link android.hardware.Camera}
     */
    public Camera openCamera() {
        Camera cam = null;
        try {
            // findCameraIndex turns the stored facing into a device camera index.
            cam = Camera.open(findCameraIndex(cameraId));

            // camera settings
            Camera.Parameters campar = cam.getParameters();

            List<String> focusModes = campar.getSupportedFocusModes();
            if (focusModes != null) {
                // Prefers continuous-picture focus, then auto; if neither is supported, the
                // camera's default mode stays.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    campar.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    campar.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }
            List<String> flashModes = campar.getSupportedFlashModes();
            if (flashModes != null) {
                if (flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    campar.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                }
            }
            cam.setParameters(campar);
            // Rotates the display by a fixed 90 degrees, whatever the device orientation.
            cam.setDisplayOrientation(90);
        } catch (Exception exc) {
            // Returns null when open fails. If open succeeded but a later settings call threw,
            // that opened camera is still returned.
            exc.printStackTrace();
            showError(R.string.weatherphoto_camera_notavailable);
        }
        return cam;
    }

    private static int findCameraIndex(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first camera whose facing matches. Example: facing front with camera 0 back
        // and camera 1 front gives 1. With no match, the facing constant itself is returned as the
        // index.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return facing;
    }

    public Bitmap decodeBitmap(byte[] data) {
        // BitmapFactory returns null for data it cannot decode.
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
        return b;
    }

    public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        // createBitmap builds a new, filtered bitmap sized to fit the rotated image; for example,
        // 640×480 turned 90 degrees becomes 480×640.
        matrix.postRotate(degrees);
        Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
        return b;
    }

    /**
     * Created during instance initialization with this fragment, and reused by takePicture for
     * every capture.
     */
    private Camera.PictureCallback pictureCallback = new CameraPictureCallback(this);

    /**
     * Handles pressing of the shutter button
     */
    public void handleShutter() {
        // The null check covers calls made before onCreateView has bound the views.
        if ((previewImage != null) && (previewImage.getVisibility() != View.VISIBLE)) {
            shutterButton.setPressed(true);
            takePicture();
        }
    }

}
