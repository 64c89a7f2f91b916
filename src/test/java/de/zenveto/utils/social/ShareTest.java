/*
 * Checks ShareHelper and TextShareHelper against share targets registered on Robolectric's package
 * manager. A screenshot share first asks whether to keep a copy. answer() idles the main looper so
 * the dialog exists, clicks one of its buttons, then idles again so the reaction runs. Declining
 * shares at once through the FileProvider. Accepting requests a permission and shares only after
 * the result arrives. Text sharing builds one chooser in which each target gets its own text.
 */
package de.zenveto.utils.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;

import de.zenveto.utils.R;
import de.zenveto.utils.TestHost;
import de.zenveto.utils.helper.AppSettings;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a screenshot (first-run question, storage permission, FileProvider) and ticker text.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private TestHost host;
    /**
     * An 8×8 bitmap is enough to be written to a file; its pixels are never checked.
     */
    private final Bitmap screenshot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() throws Exception {
        host = TestHost.start();
    }

    /**
     * Registers an activity named packageName.Share and makes it resolve ACTION_SEND for the given
     * MIME type, so the helpers find it when they look for targets.
     */
    private void target(String type, String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = shadowOf(host.getPackageManager()).addActivityIfNotPresent(new ComponentName(packageName, packageName + ".Share"));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type);
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(send, app);
    }

    private void answer(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScreenshotIsSharedThroughTheFileProvider() {
        target("image/*", "com.example.mail");
        ShareHelper.shareBitmap(host, screenshot);
        answer(DialogInterface.BUTTON_NEGATIVE); // don't keep a copy

        // The chooser is started for result with code 42. It wraps a share intent aimed directly
        // at the registered component, whose stream URI uses the FileProvider authority from
        // resources.
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(42, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(host.getString(R.string.social_file_provider), image.getAuthority());
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Share"), share.getComponent());
        // Declining stores the setting as off, and exactly one file is left in the cache's
        // screenshots folder.
        assertFalse(AppSettings.isSaveScreenshotWhenSharing(host));
        assertEquals(1, new File(host.getCacheDir(), "screenshots").list().length);
    }

    @Test
    public void keepingACopyWaitsForTheStoragePermission() {
        target("image/*", "com.example.mail");
        ShareHelper.shareBitmap(host, screenshot);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Accepting requests a permission with code 103. Until that is answered, either nothing
        // has been started or what was started is not a chooser.
        assertEquals(103, shadowOf(host).getLastRequestedPermission().requestCode);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertTrue(started == null || !Intent.ACTION_CHOOSER.equals(started.intent.getAction()));

        String[] storage = shadowOf(host).getLastRequestedPermission().requestedPermissions;
        // The requested permissions are granted on the shadow first, and the result is then
        // delivered by hand through the host's permission helper with two granted entries.
        shadowOf(host.getApplication()).grantPermissions(storage);
        host.getPermissionHelper().onRequestPermissionsResult(103, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Only now does the chooser with code 42 start. One copy lands in the public
        // Pictures/Screenshots folder, and the setting turns on.
        assertEquals(42, shadowOf(host).getNextStartedActivityForResult().requestCode);
        File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        assertEquals(1, new File(pictures, "Screenshots").list().length);
        assertTrue(AppSettings.isSaveScreenshotWhenSharing(host));
    }

    @Test
    public void tickerTextGetsEachAppsTemplate() {
        target("text/plain", "com.twitter.android");
        target("text/plain", "com.example.mail");
        // Both targets resolve text/plain. One ends up in EXTRA_INTENT and the other in
        // EXTRA_INITIAL_INTENTS, in an order the checks below do not rely on.
        TextShareHelper.shareText(host, "Storm warning", "Ticker");
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        // The two intents are told apart by package name. The matched target gets only the text,
        // while the other gets the text, a newline and the ticker.
        Intent twitter = first.getComponent().getPackageName().contains("twitter") ? first : (Intent) others[0];
        Intent mail = twitter == first ? (Intent) others[0] : first;
        assertEquals("Storm warning", twitter.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Storm warning\nTicker", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAnyTargetTheUserIsTold() {
        // No ACTION_SEND target is registered in this test, so shareText shows the no-options
        // toast.
        TextShareHelper.shareText(host, "Storm warning", "Ticker");
        assertEquals(host.getString(R.string.social_share_no_options), ShadowToast.getTextOfLatestToast());
    }
}
