/*
 * Checks that a build flagged as side-loaded shows no Play-services error dialog on resume when
 * services are missing, and that it leaves the Play-services setting off. It swaps the activity's
 * resources so the sideload_app boolean reads true, reports Play services as missing, then pauses
 * and resumes the activity.
 */
package de.zenveto.wettermaps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.zenveto.testing.TestApp;
import de.zenveto.wettermaps.preferences.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: a side-loaded build (bool sideload_app) skips the Play-services check on resume. */
@RunWith(RobolectricTestRunner.class)
public class SideloadTest extends WettermapsTestBase {

    @Test
    public void sideLoadedBuildShowsNoPlayServicesDialog() throws Exception {
        start(null);
        // the activity reads the resources of a side-loaded build, whose Play services are missing
        Resources real = activity.getResources();
        // The replacement Resources reuses the real assets, metrics and configuration, so only the
        // boolean lookup changes.
        TestApp.set(activity, "mResources", new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public boolean getBoolean(int id) {
                // sideload_app is forced to true; every other id falls through to the real value.
                return id == R.bool.sideload_app || super.getBoolean(id);
            }
        });
        GooglePlayServicesUtil.setTestResult(ConnectionResult.SERVICE_MISSING);
        // The Play-services check runs on resume, so pausing and resuming makes it run again with
        // the swapped resources.
        controller.pause().resume();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(SettingsHelper.isGooglePlayServicesEnabled(context));
    }
}
