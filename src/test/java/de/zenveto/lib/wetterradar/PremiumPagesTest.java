/*
 * Robolectric checks of the premium screens, radar settings and dialogs for a user without a
 * ticket. The tests start the launcher activity and switch screens through showScreen. They then
 * poll with waitFor until background work has posted its result back. Each check asserts on views,
 * on stored settings, on the service state and on the requests recorded by the requested helper.
 * The find helper looks up a fragment of a given class in the activity. Much of the work is
 * asynchronous, so a check only runs after the matching wait.
 */
package de.zenveto.lib.wetterradar;

import static de.zenveto.lib.wetterradar.RadarTestSupport.app;
import static de.zenveto.lib.wetterradar.RadarTestSupport.find;
import static de.zenveto.lib.wetterradar.RadarTestSupport.idle;
import static de.zenveto.lib.wetterradar.RadarTestSupport.requested;
import static de.zenveto.lib.wetterradar.RadarTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.zenveto.lib.wetterradar.premium.BuyPremiumFragment;
import de.zenveto.lib.wetterradar.premium.ContactFragment;
import de.zenveto.lib.wetterradar.premium.EnableCodeFragment;
import de.zenveto.lib.wetterradar.premium.EnableDeviceFragment;
import de.zenveto.lib.wetterradar.premium.IdFragment;
import de.zenveto.lib.wetterradar.premium.MemberLoginFragment;
import de.zenveto.lib.wetterradar.premium.PaywallTeaserFragment;
import de.zenveto.lib.wetterradar.premium.PremiumFragment;
import de.zenveto.lib.wetterradar.premium.ServerPromoFragment;
import de.zenveto.lib.wetterradar.premium.TicketInfoFragment;
import de.zenveto.lib.wetterradar.premium.WappLinkFragment;
import de.zenveto.lib.wetterradar.premium.WetterradarPreferencesFragment;
import de.zenveto.lib.wetterradar.promo.PromoController;
import de.zenveto.utils.database.WeatherDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Premium screens, settings and dialogs for a free user: jobs 7 to 12. */
@RunWith(RobolectricTestRunner.class)
public class PremiumPagesTest extends RadarTestSupport {

    /**
     * Waits for TicketInfoFragment as the sign that the premium page has been built, then returns
     * whatever PremiumFragment find yields.
     */
    private PremiumFragment openPremium() throws Exception {
        startLauncher();
        showScreen(R.string.tag_premium_and_login);
        waitFor(() -> find(activity, TicketInfoFragment.class) != null);
        return find(activity, PremiumFragment.class);
    }

    /**
     * performClick only runs the listener. idle then lets the work it posted to the main looper
     * run before the caller asserts anything.
     */
    private static View click(View v) {
        v.performClick();
        idle();
        return v;
    }

    /** Job 7: a free user past the trial period gets the teaser on zooming past the free limit. */
    @Test public void paywallTeaserShowsOpensPremiumAndHides() throws Exception {
        assertTrue(app().refreshConfig());
        // Sets the teaser time 3 × 24 × 3600 × 1000 = 259,200,000 ms in the past. The last factor
        // is long, so the product is computed as a long.
        app().getSettings().setPaywallTeaserTime(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        // Zoom controls are switched on here so the zoom buttons exist on the radar page.
        app().getSettings().setZoomControlEnabled(true);
        startLauncher();
        WeatherRadarFragment page = radarPage();
        RadarTestSupport.showSurface(page);
        PaywallTeaserFragment teaser = (PaywallTeaserFragment) page.paywallTeaser;
        View zoomIn = ((ViewGroup) page.zoomControls).getChildAt(1);
        View teaserView = page.getView().findViewById(R.id.container_paywall_teaser_fragment);
        // One click may not reach the limit, so this clicks child 1 again and again, 30 ms apart,
        // until the teaser container shows.
        waitFor(() -> {
            zoomIn.performClick();
            Thread.sleep(30);
            return teaserView.getVisibility() == View.VISIBLE;
        });
        click(teaser.getView().findViewById(R.id.paywall_teaser_text));
        waitFor(() -> find(activity, PremiumFragment.class) != null);
        // Advances the main looper 21 s, after which the teaser container must be GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(View.GONE, teaserView.getVisibility());
    }

    /** Job 8: the free layout and its parts, all refused by the licence server. */
    @Test public void premiumPageForFreeUserRefusesEveryGrant() throws Exception {
        PremiumFragment premium = openPremium();
        assertNotNull(premium.getView().findViewById(R.id.premium_container_IAB));
        assertNull(find(activity, EnableCodeFragment.class));
        // The start-up check has to reach the server and store ticket date 0 before the level is
        // read as FREE.
        waitFor(() -> requested("action=check"));
        waitFor(() -> app().getSettings().getTicketDate() == 0L);
        assertEquals(PremiumLevel.FREE, app().getUserState().getPremiumState());
        TicketInfoFragment info = find(activity, TicketInfoFragment.class);
        waitFor(() -> info.getView().getVisibility() == View.GONE);

        // A free user has no transfer code, so the getter gives the empty string.
        assertEquals("", app().getTransferCode());

        EnableDeviceFragment device = find(activity, EnableDeviceFragment.class);
        ((EditText) device.getView().findViewById(R.id.enable_device_transfer_code)).setText("ABC123");
        click(device.getView().findViewById(R.id.enable_device_send_button));
        // The button being enabled again is the sign that the activateShare request has finished.
        // Only after that is the unchanged FREE level meaningful.
        waitFor(() -> requested("action=activateShare"));
        waitFor(() -> device.getView().findViewById(R.id.enable_device_send_button).isEnabled());
        assertEquals(PremiumLevel.FREE, app().getUserState().getPremiumState());

        // The server answers "0" for the promo here. Compare the empty string fetchPromo returns
        // when no server can be reached.
        assertEquals("0", app().fetchPromo("pro_incl"));

        MemberLoginFragment login = find(activity, MemberLoginFragment.class);
        ((EditText) login.getView().findViewById(R.id.premium_login_username)).setText("user@example.org");
        ((EditText) login.getView().findViewById(R.id.premium_login_password)).setText("secret");
        click(login.getView().findViewById(R.id.premium_login_button));
        // Both conditions are needed: the button may be enabled again before the token request has
        // been recorded.
        waitFor(() -> login.getView().findViewById(R.id.premium_login_button).isEnabled()
                && requested("action=getLogintoken"));
        assertEquals(ProState.NOT_PRO, app().getProState());

        // With ticket date 0 the id block stays hidden. deviceIdShownAfterTicket covers a date
        // above 0.
        assertNull(find(activity, IdFragment.class));
        assertNotNull(find(activity, WappLinkFragment.class));
        click(find(activity, WappLinkFragment.class).getView().findViewById(R.id.wapp_link_button));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        click(find(activity, ContactFragment.class).getView().findViewById(R.id.contact_email_link));
        // The contact link opens a different ContactFragment class, from the utils package.
        assertNotNull(find(activity, de.zenveto.utils.fragments.ContactFragment.class));
    }

    /** Job 8: the device id shows once a ticket was ever known (date > 0, now expired). */
    @Test public void deviceIdShownAfterTicket() throws Exception {
        startLauncher();
        // The start-up ticket check (no ticket: date 0) has to be over before an old date is set.
        waitFor(() -> app().getSettings().getTicketDate() == 0L);
        // 1000 ms is above 0 but long past, so a ticket counts as once known and now expired.
        app().getSettings().setTicketDate(1000L);
        showScreen(R.string.tag_premium_and_login);
        waitFor(() -> find(activity, IdFragment.class) != null);
        IdFragment id = find(activity, IdFragment.class);
        assertTrue(((TextView) id.getView()).getText().toString().contains(app().getSettings().getDeviceId()));
    }

    /** Job 8: the server's ticket promotion shows inside its date window; redeeming is refused. */
    @Test public void serverPromotionRowsByDateWindow() throws Exception {
        startLauncher();
        WeatherDatabase db = WeatherDatabase.getInstance(app());
        // Polls until the start-up fetch has stored the promotion "ticket7". The cursor is closed
        // on every poll.
        waitFor(() -> {
            android.database.Cursor c = db.getTicketPromotion();
            boolean saved = c != null && c.moveToFirst() && "ticket7".equals(c.getString(0));
            if (c != null) c.close();
            return saved;
        });
        showScreen(R.string.tag_premium_and_login);
        waitFor(() -> find(activity, ServerPromoFragment.class) != null);
        ServerPromoFragment promo = find(activity, ServerPromoFragment.class);
        assertEquals(View.VISIBLE, promo.getView().getVisibility());
        click(promo.getView().findViewById(R.id.promo_button));
        waitFor(() -> requested("action=promo"));
        // The button being enabled again marks the end of the promo request. The refused grant
        // must leave the level FREE.
        waitFor(() -> promo.getView().findViewById(R.id.promo_button).isEnabled());
        assertEquals(PremiumLevel.FREE, app().getUserState().getPremiumState());

        // Stores a promotion whose date window has already ended.
        db.saveTicketPromotion("old", true, "2016-01-01T00:00:00", "2017-01-01T00:00:00", "premium_7", 7, "Old", null, null, "pro|pre");
        showScreen(R.string.tag_wetterradar);
        // Going away and back builds a new ServerPromoFragment. The wait below checks that it is a
        // new instance before reading its visibility.
        showScreen(R.string.tag_premium_and_login);
        waitFor(() -> find(activity, ServerPromoFragment.class) != null
                && find(activity, ServerPromoFragment.class) != promo);
        assertEquals(View.GONE, find(activity, ServerPromoFragment.class).getView().getVisibility());
    }

    /** Job 9: one button per SKU, the region warning without a location, the flow ends unpaid. */
    @Test public void buyPremiumListsSkusWarnsAndEndsUnpaid() throws Exception {
        openPremium();
        BuyPremiumFragment buy = find(activity, BuyPremiumFragment.class);
        ViewGroup list = (ViewGroup) buy.getView().findViewById(R.id.ticket_list_container);
        // The list fills asynchronously. Two children means one button per SKU.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(((Button) list.getChildAt(0)).getText().toString().startsWith("premium_1_month"));

        click(list.getChildAt(0));
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // Accepting the warning goes on to the purchase flow.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The store stand-in ends the flow unpaid; the billing message shows, nothing is granted.
        waitFor(() -> {
            TextView snack = (TextView) activity.findViewById(R.id.snackbar_text);
            return snack != null && snack.getText().toString().contains("not available");
        });
        // The flow ends without payment, so premium must still be off.
        assertFalse(app().getUserState().isPremium());
    }

    /** Job 10: forecast and zoom controls are stored; keep zoom and loop speed are hidden for free users. */
    @Test public void radarSettingsForFreeUser() throws Exception {
        startLauncher();
        showScreen(R.string.tag_preferences);
        waitFor(() -> find(activity, WetterradarPreferencesFragment.class) != null);
        View root = find(activity, WetterradarPreferencesFragment.class).getView();
        boolean forecast = app().getSettings().isForecastEnabled();
        click(root.findViewById(R.id.preferences_wradar_ll_settings_forecast));
        // A click on the forecast row flips the stored flag. Comparing with the value read before
        // the click works whatever the start value was.
        assertEquals(!forecast, app().getSettings().isForecastEnabled());
        boolean zoom = app().getSettings().isZoomControlEnabled();
        click(root.findViewById(R.id.preferences_wradar_checkbox_zoomcontrol));
        assertEquals(!zoom, app().getSettings().isZoomControlEnabled());
        assertEquals(View.GONE, root.findViewById(R.id.preferences_wradar_ll_settings_zoom_keep).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.preferences_wradar_ll_settings_loop).getVisibility());
    }

    /** Job 11: an expired ticket brings the renew dialog; its three buttons. */
    @Test public void renewReminderDialogButtons() throws Exception {
        startLauncher();
        waitFor(() -> app().getSettings().getTicketDate() == 0L);
        // The ticket expired 10 × 24 × 3600 × 1000 = 864,000,000 ms ago.
        app().getSettings().setTicketDate(System.currentTimeMillis() - 10 * 24 * 3600 * 1000L);
        int[] buttons = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL};
        // flags[i] is the reminder flag expected after pressing buttons[i]. Negative clears it;
        // positive and neutral leave it set.
        boolean[] flags = {false, true, true};
        for (int i = 0; i < buttons.length; i++) {
            // Resetting the remind time and flag on each round makes checkPremiumRenewal show the
            // dialog again.
            app().getSettings().setPremiumRenewRemindTime(0L);
            app().getSettings().setPremiumRenewRemindFlag(true);
            app().checkPremiumRenewal(activity);
            idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(buttons[i]).performClick();
            idle();
            assertEquals(flags[i], app().getSettings().isPremiumRenewRemindFlag());
        }
        // One of the buttons opened the premium page.
        assertNotNull(find(activity, PremiumFragment.class));
        // A reminder was just shown: no second dialog within five days.
        ShadowDialog.reset();
        // The last round stored a fresh remind time. Checking again right away must not show a
        // dialog.
        app().checkPremiumRenewal(activity);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Job 12: promotions fetched into the DB show as a dialog once; it is recorded as shown. */
    @Test public void promoDialogFromDatabase() throws Exception {
        File page = new File(RadarTestSupport.data, "promo/winter_en.html");
        // Writes the English promo page into the server's data folder so the promotion has content
        // to fetch.
        Files.write(page.toPath(), "<html><body>Winter</body></html>".getBytes(StandardCharsets.UTF_8));
        startLauncher();
        waitFor(() -> requested("/app/promo"));
        WeatherDatabase db = WeatherDatabase.getInstance(app());
        waitFor(() -> {
            android.database.Cursor c = db.getPromotions();
            // Column 8 of the first promotion row stays null until the fetch has filled it.
            boolean ready = c != null && c.moveToFirst() && !c.isNull(8);
            if (c != null) c.close();
            return ready;
        });
        ShadowDialog.reset();
        // A new controller reads the promotions from the database and shows the dialog for the
        // first one due.
        new PromoController(activity).refreshPromos();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        android.database.Cursor c = db.getPromotions();
        assertTrue(c.moveToFirst());
        // Column 11 records the time the promotion was shown. Above 0 means it is marked as shown
        // and will not come up again.
        assertTrue(c.getLong(11) > 0);
        c.close();
        // The English promotion has no positive target: its button just closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
