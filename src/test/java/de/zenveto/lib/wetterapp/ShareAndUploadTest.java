package de.zenveto.lib.wetterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import de.zenveto.lib.wetterapp.fragments.UploaderDialogFragment;
import de.zenveto.testing.TestApp;
import de.zenveto.utils.helper.AppSettings;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 10: the share and upload actions of the toolbar menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndUploadTest extends WetterAppTestBase {

    @Test
    public void sharePageAndUpload() throws Exception {
        storeLocation(BERLIN);
        launch(null);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.menu_action_share));
        // Upload is absent on the start page and is only expected after the switch to news below.
        assertNull(menu.findItem(R.id.menu_action_upload));

        // share: a picture of the window through the chooser
        TestApp.addShareTarget(context, "image/*");
        // With the save setting off, the chooser must be the next started activity.
        AppSettings.setSaveScreenshotWhenSharing(context, false);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // the news and ticker pages offer the upload, which opens the upload page in the browser
        activity.showScreen(R.string.tag_news);
        idle();
        // The menu is read again because the page switch changes its items.
        menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.menu_action_upload));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_upload));
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, upload.getAction());
        assertEquals(context.getString(R.string.uploader_url), upload.getDataString());
    }

    @Test
    public void uploadDialogPicksAFile() throws Exception {
        storeLocation(BERLIN);
        launch(null);
        UploaderDialogFragment dialog = UploaderDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        idle();
        WebView web = (WebView) dialog.getView().findViewById(R.id.webview_uploader);
        // The expected address is the wettermaps.server system property followed by /upload.
        assertEquals(System.getProperty("wettermaps.server") + "/upload", shadowOf(web).getLastLoadedUrl());

        // the page's file input opens the picker; the picked file goes back to the page
        AtomicReference<Uri> picked = new AtomicReference<>();
        ValueCallback<Uri> callback = picked::set;
        Object chrome = shadowOf(web).getWebChromeClient();
        // The method is found by its three-argument signature and made accessible, because the
        // test holds the client only as an Object.
        java.lang.reflect.Method open = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);
        open.setAccessible(true);
        open.invoke(chrome, callback, "image/*", "");
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must be started for a result with request code 1005 and a GET_CONTENT intent.
        assertEquals(1005, request.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        dialog.handleFileResult(Activity.RESULT_OK, new Intent().setData(photo));
        // The reference now holds the URI, which shows the dialog passed the picked file to the
        // callback the page supplied.
        assertEquals(photo, picked.get());
    }
}
