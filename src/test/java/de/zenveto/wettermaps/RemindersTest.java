/*
 * Tests the two prompts that send users toward the Wetter App, both driven by timestamps kept in
 * AppPreferences. The update reminder should show only once its stored time is more than 30 days
 * old, and showing it resets that time to now. MapLocationUpdater first offers the Wetter App's
 * store page, then opens the web map directly until its own stored offer time is more than 40 days
 * old. Each test moves these timestamps back by hand instead of waiting, then presses dialog
 * buttons and reads the intents that were started.
 */
package de.zenveto.wettermaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.support.v7.app.AlertDialog;

import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.wettermaps.reminder.MapLocationUpdater;
import de.zenveto.wettermaps.reminder.UpdateReminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Wetter App reminder every 30 days and the place opened in the Wetter App or the web map. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest extends WettermapsTestBase {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    /**
     * Clicks a button on whichever dialog opened last, so it must be called right after the dialog
     * under test appears.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets the work posted by the click run, so the started intent can be read afterwards.
        idle();
    }

    @Test
    public void updateReminderAppearsEvery30DaysAfterTheFirstRun() throws Exception {
        start(null);
        AppPreferences prefs = new AppPreferences(context);
        long now = System.currentTimeMillis();
        // first run: nothing shown, the first reminder is due in 5 days
        assertNull(ShadowDialog.getLatestDialog());
        // A 30-day period backdated by 25 days leaves 30 − 25 = 5 days until the first reminder;
        // the one-minute tolerance allows for the time the start takes.
        assertEquals(now - 25 * DAY, prefs.getLastChangeAppReminderTime(), 60000.0);

        // 29 days is still inside the 30-day period, so no dialog is expected.
        prefs.setLastChangeAppReminderTime(now - 29 * DAY);
        new UpdateReminder(activity).showReminderIfDue();
        assertNull(ShadowDialog.getLatestDialog());

        // 31 days passes the 30-day limit, so the reminder shows and its time is reset to now.
        prefs.setLastChangeAppReminderTime(now - 31 * DAY);
        new UpdateReminder(activity).showReminderIfDue();
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertEquals(now, prefs.getLastChangeAppReminderTime(), 60000.0);
        // Clears earlier launches so that the next started intent is the one from the button.
        drainStarted();
        // OK without the Wetter App: its store page
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void withoutTheWetterAppThePlaceOpensInTheWebMapAfterOneOfferPer40Days() throws Exception {
        start(null);
        // Drops the start's own launches so that each later nextStarted() call returns the intent
        // this test caused.
        drainStarted();
        Location place = new Location("test");
        place.setLatitude(52.5);
        place.setLongitude(13.4);
        AppPreferences prefs = new AppPreferences(context);

        // first time: the offer; OK opens the Wetter App's store page
        new MapLocationUpdater(activity).updateLocation(place, false);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // With no Wetter App installed, OK leads to the market link rather than to the app.
        assertEquals(context.getString(R.string.link_wetterapp_market), store.getDataString());

        // within 40 days: straight to the web map, the other map when asked
        new MapLocationUpdater(activity).updateLocation(place, false);
        // Coordinates go into the URL as "&lat=52.5&lon=13.4", appended to the map URL from
        // resources.
        assertEquals(context.getString(R.string.activity_play_wettermap_map_url) + "&lat=52.5&lon=13.4",
                nextStarted().getDataString());
        // Passing true picks the other web map URL for the same coordinates.
        new MapLocationUpdater(activity).updateLocation(place, true);
        assertEquals(context.getString(R.string.activity_play_wettermap_weather_remover_url) + "&lat=52.5&lon=13.4",
                nextStarted().getDataString());

        // 40 days on: the offer again; No opens the web map
        prefs.setLastChangeAppForecastReminderTime(System.currentTimeMillis() - 41 * DAY);
        new MapLocationUpdater(activity).updateLocation(place, false);
        // A new dialog instance proves that the offer was shown again and is not the first one
        // still being reported.
        assertNotSame(offer, ShadowDialog.getLatestDialog());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(context.getString(R.string.activity_play_wettermap_map_url) + "&lat=52.5&lon=13.4",
                nextStarted().getDataString());
    }
}
