/*
 * Tests PermissionHelper as reached through TestHost.getPermissionHelper. Requests are observed
 * through the shadow activity's last requested permission and its request code: 101 for location,
 * 102 camera and 103 storage in these asserts. Answers are fed back by calling
 * onRequestPermissionsResult directly, and the shared callback counts grants and denials. The
 * rationale test makes the package manager ask for an explanation, then clicks the snackbar action
 * to reach the real request.
 */
package de.zenveto.utils.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import de.zenveto.testing.TestApp;
import de.zenveto.utils.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runtime permissions: the request codes, the grant and deny answers and the rationale first.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private TestHost host;
    /**
     * JUnit builds a new instance for each test method, so both counters start at 0 in every test.
     */
    private int granted, denied;
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            granted++;
        }

        @Override
        public void onPermissionDenied() {
            denied++;
        }
    };

    @Before
    public void setUp() throws Exception {
        host = TestHost.start();
    }

    @Test
    public void locationIsGrantedOnlyWithBothPermissions() {
        PermissionHelper helper = host.getPermissionHelper();
        // The shadow application holds no permissions yet.
        assertFalse(helper.checkLocationPermission());
        helper.requestLocationPermission(callback);
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(101, request.requestCode);

        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        // One of the two permissions is denied, which must count as exactly one denial and no
        // grant.
        helper.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{g, d});
        assertEquals(0, granted);
        assertEquals(1, denied);

        // Granted in the shadow too, so the later checkLocationPermission sees the permissions as
        // held; the result array alone is only an answer.
        shadowOf(host.getApplication()).grantPermissions(request.requestedPermissions);
        helper.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{g, g});
        assertEquals(1, granted);
        assertTrue(helper.checkLocationPermission());
    }

    @Test
    public void cameraAndStorageAnswerTheLatestRequestOnly() {
        PermissionHelper helper = host.getPermissionHelper();
        helper.requestCameraPermission(callback);
        assertEquals(102, shadowOf(host).getLastRequestedPermission().requestCode);
        helper.requestStoragePermission(callback);
        // The storage request replaces the camera request as the latest one.
        assertEquals(103, shadowOf(host).getLastRequestedPermission().requestCode);
        // an empty answer counts as denied; an unknown code is ignored
        helper.onRequestPermissionsResult(103, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        // Code 7 matches none of 101, 102 or 103, so this grant leaves granted at 0.
        helper.onRequestPermissionsResult(7, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, denied);
        assertEquals(0, granted);
    }

    @Test
    public void anInterruptedRequestCountsAsDeniedInDevelopmentMode() {
        // a dialog closed without an answer crashed a development build instead of reporting denied
        TestApp.setStatic(WetterApplication.class, "isDevelopment", true);
        // The flag is static, and resetSingletons does not touch it, so finally restores it for
        // later tests.
        try {
            PermissionHelper helper = host.getPermissionHelper();
            helper.requestLocationPermission(callback);
            // Empty arrays stand for a dialog closed without an answer.
            helper.onRequestPermissionsResult(101, new String[0], new int[0]);
            assertEquals(1, denied);
        } finally {
            TestApp.setStatic(WetterApplication.class, "isDevelopment", false);
        }
    }

    @Test
    public void aRefusedPermissionIsExplainedBeforeAskingAgain() {
        // With a rationale wanted, the helper calls onPermissionRequired, which TestHost counts,
        // instead of requesting.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        host.getPermissionHelper().requestLocationPermission(callback);
        assertEquals(1, host.rationales);
        assertNull(shadowOf(host).getLastRequestedPermission());

        // Runs pending main-looper work, so the snackbar is in the window before its action is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        host.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(101, shadowOf(host).getLastRequestedPermission().requestCode);
    }
}
