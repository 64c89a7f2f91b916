/*
 * Drives the about, contact, privacy, licence and utility settings fragments inside a TestHost
 * activity that Robolectric takes through setup(). The tests click views and then check what
 * reached the host, AppSettings and the started intents. show() adds each page to the host's
 * content view before the test reads the page's views. Navigation is checked through host.screens,
 * whose entries are compared, in order, with the tag string ids of the pages that were asked for.
 */
package de.zenveto.utils.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import de.zenveto.testing.TestApp;
import de.zenveto.utils.R;
import de.zenveto.utils.TestHost;
import de.zenveto.utils.helper.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The about, contact, privacy and licence pages and the utility settings, each embedded in its
 * host as the shells show them on phones.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private ActivityController<TestHost> controller;
    private TestHost host;

    @Before
    public void setUp() throws Exception {
        TestApp.resetSingletons();
        controller = Robolectric.buildActivity(TestHost.class).setup();
        host = controller.get();
    }

    /**
     * commitNow runs the transaction synchronously, so getView already returns the inflated view;
     * a plain commit would still be pending at this point.
     */
    private View show(Fragment page) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    @Test
    public void aboutLeadsToTheContactForm() {
        // newInstance(null) builds the page with no argument. Clicking the email view must put the
        // contact form tag first in host.screens.
        show(AboutDialog.newInstance(null)).findViewById(R.id.contact_email).performClick();
        assertEquals(R.string.tag_contact_form, (int) host.screens.get(0));
    }

    @Test
    public void theContactFormRefusesAMessageUnder15Characters() {
        ContactFragment contact = ContactFragment.newInstance(null);
        android.os.Bundle args = new android.os.Bundle();
        // The appendix argument is extra text for the mail; the check below looks for it in
        // EXTRA_TEXT.
        args.putString("appendix", "Place: Berlin\n");
        contact.setArguments(args);
        View page = show(contact);
        EditText message = page.findViewById(R.id.contact_et_message);

        message.setText("Too short");
        // "Too short" has 9 characters, under the limit of 15 that the toast names. Submitting
        // therefore shows that toast and starts no activity.
        page.findViewById(R.id.contact_btn_submit).performClick();
        assertEquals(host.getString(R.string.contact_form_message_to_short, 15), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        message.setText("The radar is great!");
        // The 19-character message passes the limit, and the counter view shows its length as
        // plain text.
        assertEquals("19", ((TextView) page.findViewById(R.id.contact_txt_charcount)).getText().toString());
        page.findViewById(R.id.contact_btn_submit).performClick();
        // The submit starts a chooser for result with request code 101. The mail intent inside its
        // EXTRA_INTENT carries the address from resources, the message and the appendix.
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(101, chooser.requestCode);
        Intent mail = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(host.getString(R.string.contact_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("The radar is great!") && text.contains("Place: Berlin"));

        // Pausing and stopping the host after the chooser has started leaves the fragment
        // reporting a pending submit.
        controller.pause().stop();
        assertTrue(contact.isPendingSubmit());
    }

    @Test
    public void privacySwitchesStoreTheOptInsAndLinksLeaveThePage() {
        // The first opt-in is turned off before the page is built, so the switches show stored
        // values: fb off, and ga on with its default.
        AppSettings.setFacebookTrackingEnabled(host, false);
        View page = show(new PrivacyFragment(null));
        CompoundButton facebook = page.findViewById(R.id.privacy_switch_fb);
        CompoundButton analytics = page.findViewById(R.id.privacy_switch_ga);
        assertFalse(facebook.isChecked());
        assertTrue(analytics.isChecked());

        // Each toggle is written straight to AppSettings with no separate save step, and
        // afterwards the host's connected flag is set.
        facebook.setChecked(true);
        analytics.setChecked(false);
        ((CompoundButton) page.findViewById(R.id.privacy_switch_ivw)).setChecked(false);
        assertTrue(AppSettings.isFacebookTrackingEnabled(host));
        assertFalse(AppSettings.isGoogleAnalyticsEnabled(host));
        assertFalse(AppSettings.isIvwTrackingEnabled(host));
        assertTrue(host.connected);

        WebView web = page.findViewById(R.id.privacy_webview);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
        // The web view client keeps the bundled privacy page inside the web view by returning
        // false. For any other URL it returns true and starts an activity whose data string is
        // that URL.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/privacy.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.infonline.example/"));
        assertEquals("https://www.infonline.example/", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void theLicencesPageShowsTheBundledList() {
        WebView web = show(new LicensesFragment(null)).findViewById(R.id.license_details_webview);
        assertEquals("file:///android_asset/licenses.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void utilitySettingsOpenTheLegalPagesAndAskBeforeSavingScreenshots() {
        View page = show(new PreferencesUtilFragment());
        // The locale override row is hidden in this setup.
        assertEquals(View.GONE, page.findViewById(R.id.preferences_utils_ll_locale_override).getVisibility());
        page.findViewById(R.id.preferences_utils_ll_legal_notices).performClick();
        page.findViewById(R.id.preferences_utils_ll_data_privacy).performClick();
        // The two clicks above ask the host for the licence page and then the privacy page, in
        // that order.
        assertEquals(R.string.tag_license_details, (int) host.screens.get(0));
        assertEquals(R.string.tag_privacy, (int) host.screens.get(1));

        // Tapping the screenshot row requests a permission with code 103 instead of ticking the
        // box. While that request is unanswered, the checkbox and the setting both stay off.
        page.findViewById(R.id.preferences_utils_click_save_screenshot).performClick();
        assertEquals(103, shadowOf(host).getLastRequestedPermission().requestCode);
        assertFalse(((CompoundButton) page.findViewById(R.id.preferences_utils_checkbox_save_screenshot)).isChecked());
        assertFalse(AppSettings.isSaveScreenshotWhenSharing(host));
    }
}
