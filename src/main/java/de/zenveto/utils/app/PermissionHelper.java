package de.zenveto.utils.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.TextView;

import de.zenveto.utils.R;

/**
 * Asks for location, camera or storage permission for one activity and routes the result to the
 * callback of the latest request. Request codes 101 (location), 102 (camera) and 103 (storage)
 * must match the retry listeners and onRequestPermissionsResult.
 */
public class PermissionHelper {

    static String tag = PermissionHelper.class.getSimpleName();

    static String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    static String[] cameraPermissions = {Manifest.permission.CAMERA};

    static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionCallback callback;

    BaseActivity activity;


    /**
     * The cast only checks that the activity implements PermissionResultListener. If it does not,
     * construction fails with ClassCastException.
     */
    public PermissionHelper(BaseActivity context) {
        activity = context;
        try {
            PermissionResultListener resultListener = (PermissionResultListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement OnRequestPermissionsResult");
        }
    }

    public boolean checkLocationPermission() {
        return hasLocationPermission(activity);
    }

    /**
     * Below API 23 permissions are granted at install, so this is true. From 23 on, both coarse
     * and fine must be granted.
     */
    public static boolean hasLocationPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 ||
                (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);

    }

    public boolean hasCameraPermission() {
        return Build.VERSION.SDK_INT < 23 ||
                activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Read and write storage must both be granted.
     */
    public boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT < 23 ||
                (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Replaces any earlier callback, so only the latest request is answered. If the user has
     * denied before, only a rationale snackbar is shown; the system request waits for its OK tap.
     */
    public void requestLocationPermission(PermissionCallback cb) {
        callback = cb;

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {

            // The activity is told before the rationale appears.
            activity.onPermissionRequired();

            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    R.string.permission_snackbar_location_rational,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.wo_string_ok, new LocationRetryListener(this));
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
        } else {

            if (WetterApplication.isDevelopmentEnabled()) {
                Log.d(tag, "Location Permission requestet");
            }

            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and ticked the 'Don't ask again' checkbox.
            ActivityCompat.requestPermissions(activity, locationPermissions, 101);
        }
    }

    /**
     * Same flow as location, with code 102 and a single permission.
     */
    public void requestCameraPermission(PermissionCallback cb) {
        callback = cb;

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {

            activity.onPermissionRequired();

            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    R.string.permission_snackbar_camera_rational,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.wo_string_ok, new CameraRetryListener(this));
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
        } else {

            if (WetterApplication.isDevelopmentEnabled()) {
                Log.d(tag, "Camera Permission requestet");
            }

            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and ticked the 'Don't ask again' checkbox.
            ActivityCompat.requestPermissions(activity, cameraPermissions, 102);
        }
    }

    /**
     * Same flow as location, with code 103; a rationale for either storage permission triggers the
     * snackbar.
     */
    public void requestStoragePermission(PermissionCallback cb) {
        callback = cb;

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            activity.onPermissionRequired();

            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    R.string.permission_snackbar_storage_rational,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.wo_string_ok, new StorageRetryListener(this));
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
        } else {

            if (WetterApplication.isDevelopmentEnabled()) {
                Log.d(tag, "Storage Permission requestet");
            }

            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and ticked the 'Don't ask again' checkbox.
            ActivityCompat.requestPermissions(activity, storagePermissions, 103);
        }
    }

    /**
     * With no callback set, and for any code other than 101 to 103, the result is ignored apart
     * from the debug log. On denial the snackbar is shown before onPermissionDenied runs.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (WetterApplication.isDevelopmentEnabled()) {
            Log.d(tag, "Permission Result: " + requestCode + " result: " + (grantResults.length > 0 ? String.valueOf(grantResults[0]) : "none"));
        }

        if (callback != null) {
            if (requestCode == 101) {
                // Received permission result for Location permission.
                if (allGranted(grantResults)) {
                    // Location permission was granted.
                    callback.onPermissionGranted();
                } else {
                    // Permission request was denied.
                    Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                            R.string.permission_snackbar_location_denied, Snackbar.LENGTH_LONG);
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                    snackbar.show();
                    callback.onPermissionDenied();
                }
            } else if (requestCode == 102) {
                // Received permission result for Camera permission.
                if (allGranted(grantResults)) {
                    // Camera permission was granted.
                    callback.onPermissionGranted();
                } else {
                    // Permission request was denied.
                    Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                            R.string.permission_snackbar_camera_denied, Snackbar.LENGTH_LONG);
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                    snackbar.show();
                    callback.onPermissionDenied();
                }
            } else if (requestCode == 103) {
                // Received permission result for Storage permission.
                if (allGranted(grantResults)) {
                    // Storage permission was granted.
                    callback.onPermissionGranted();
                } else {
                    // Permission request was denied.
                    Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                            R.string.permission_snackbar_storage_denied, Snackbar.LENGTH_LONG);
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                    snackbar.show();
                    callback.onPermissionDenied();
                }
            }
        }
    }

    /**
     * An empty array counts as denied. One entry that is not granted denies the whole request,
     * e.g. [GRANTED, DENIED] gives false.
     */
    private boolean allGranted(int[] grantResults) {
        boolean granted = false;
        if (grantResults.length >= 1) {
            granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }

        return granted;
    }
}
