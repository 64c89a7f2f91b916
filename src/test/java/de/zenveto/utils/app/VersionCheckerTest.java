/*
 * Tests VersionChecker in two halves: checkForUpdate, whose request shows up as a path on the
 * local server, and onVersionResponse, which the tests call directly with JSON, so no network is
 * needed. AppSettings holds the last check in epoch seconds, and a time in the future postpones
 * the next check. respond() resets ShadowDialog first, so a null return means the answer produced
 * no dialog.
 */
package de.zenveto.utils.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import de.zenveto.localserver.LocalServer;
import de.zenveto.testing.TestApp;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.TestHost;
import de.zenveto.utils.helper.AppSettings;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The version check's decisions: when to ask the server, when to offer the update, and what its
 * three buttons do.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {

    /**
     * An answer naming version_code 99, with min_sdk given as a string, that the tests expect to
     * be offered.
     */
    private static final String NEWER = "{\"version_code\":99,\"min_sdk\":\"16\",\"version_name\":\"9.9\",\"feature_list\":\"Faster maps\"}";
    private TestHost host;

    @Before
    public void setUp() throws Exception {
        host = TestHost.start();
    }

    private AlertDialog respond(String json) {
        ShadowDialog.reset();
        // Each call uses a new checker; the state that carries over lives in AppSettings.
        new VersionChecker(host).onVersionResponse(json);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theServerIsAskedOnlyWhenACheckIsDue() throws Exception {
        LocalServer server = TestApp.startServer(new File("stubs/server-data"));
        try {
            // With the version ignored, no request may go out.
            AppSettings.setVersionIgnored(host, true);
            new VersionChecker(host).checkForUpdate();
            AppSettings.setVersionIgnored(host, false);
            // A check one hour ago is too recent to ask again.
            AppSettings.setLastVersionCheck(host, DateTimeUtils.currentTimeMillis() / 1000 - 3600);
            new VersionChecker(host).checkForUpdate();
            // The sleep gives any background request time to reach the server before the empty
            // assert.
            Thread.sleep(200);
            assertTrue(server.getRequests().isEmpty());

            // 25 hours ago is treated as due, so exactly this call should reach the server.
            long due = DateTimeUtils.currentTimeMillis() / 1000 - 25 * 3600;
            AppSettings.setLastVersionCheck(host, due);
            new VersionChecker(host).checkForUpdate();
            // Polls for up to 200 × 50 ms = 10 s until the stored time changes, idling the main
            // looper each time so the posted result is handled.
            for (int i = 0; i < 200 && AppSettings.getLastVersionCheck(host) == due; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(server.getRequests().get(0).startsWith("/appversion/wettermaps?lang="));
        } finally {
            TestApp.stopServer(server);
        }
    }

    @Test
    public void theUpdateDialogOpensTheStoreIgnoresOrSnoozes() {
        // The positive button opens the store page with a referrer.
        click(respond(NEWER), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=de.zenveto.wettermaps&referrer=utm_source%3Dapp",
                shadowOf(host).getNextStartedActivity().getDataString());

        click(respond(NEWER), DialogInterface.BUTTON_NEUTRAL);
        long now = DateTimeUtils.currentTimeMillis() / 1000;
        // The neutral button postpones by stamping the last check 3 days ahead; 5 s of tolerance
        // covers the time the click takes.
        assertTrue(Math.abs(AppSettings.getLastVersionCheck(host) - (now + 3 * 24 * 3600)) < 5);
        assertFalse(AppSettings.isVersionIgnored(host));

        // The negative button marks the version as ignored, which blocks later checks.
        click(respond(NEWER), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(AppSettings.isVersionIgnored(host));
    }

    @Test
    public void noUpdateIsOfferedThatTheDeviceCannotRun() {
        // min_sdk 99 is above the device, so no dialog appears, but the check is still stamped as
        // done.
        assertNull(respond("{\"version_code\":99,\"min_sdk\":\"99\",\"version_name\":\"9.9\",\"feature_list\":\"-\"}"));
        assertTrue(AppSettings.getLastVersionCheck(host) > 0);
        // an unreadable answer leaves the check due
        AppSettings.setLastVersionCheck(host, 0);
        // An answer that is not JSON leaves the stamp at 0, so the next start checks again.
        assertNull(respond("<html>"));
        assertEquals(0, AppSettings.getLastVersionCheck(host));
    }
}
