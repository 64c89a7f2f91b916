/*
 * Tests RatingPrompt's schedule through the "PREFERENCES" shared preferences: session count, time
 * of the last prompt in seconds, how often it was postponed, and whether the user rated. prompt()
 * runs one showIfDue and returns the dialog only if it is showing, so null means the prompt was
 * not due. Time is moved by writing ratingLast further into the past, never by changing the clock.
 */
package de.zenveto.utils.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rating prompt: five sessions first, then a growing wait, and never again once rated.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    /**
     * Seconds per day, since ratingLast holds epoch seconds; 16 days is 1,382,400.
     */
    private static final long DAY = 24 * 60 * 60;
    private TestHost host;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        host = TestHost.start();
        preferences = host.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
    }

    private AlertDialog prompt() {
        new RatingPrompt(host).showIfDue();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog keeps returning a dismissed dialog, so only a showing one counts; the
        // tests also reset ShadowDialog before checking again.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private void daysSinceLastPrompt(long days) {
        // commit writes at once, so the next showIfDue reads the new value.
        preferences.edit().putLong("ratingLast", DateTimeUtils.currentTimeMillis() / 1000 - days * DAY).commit();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratingOpensTheStoreAndEndsThePrompts() {
        for (int session = 0; session < 5; session++) {
            assertNull(prompt());
        }
        // The sixth call still shows nothing: five sessions are counted, but not enough time has
        // passed.
        assertNull(prompt()); // five sessions, but the first wait has not run out
        daysSinceLastPrompt(16);
        AlertDialog dialog = prompt();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=de.zenveto.wettermaps", shadowOf(host).getNextStartedActivity().getDataString());
        assertTrue(preferences.getBoolean("ratingConfirm", false));

        // Sessions and time are both made due again, so only ratingConfirm can hold the prompt
        // back.
        preferences.edit().putLong("sessionCount", 5).commit();
        daysSinceLastPrompt(400);
        ShadowDialog.reset();
        assertNull(prompt());
    }

    @Test
    public void remindMeLaterWaitsLonger() {
        preferences.edit().putLong("sessionCount", 5).commit();
        daysSinceLastPrompt(16);
        click(prompt(), DialogInterface.BUTTON_NEGATIVE);
        // "Later" raises the postpone count to 1 and starts the session count over at 0.
        assertEquals(1, preferences.getInt("ratingCount", 0));
        assertEquals(0, preferences.getLong("sessionCount", -1));

        preferences.edit().putLong("sessionCount", 5).commit();
        daysSinceLastPrompt(20);
        ShadowDialog.reset();
        // 20 days falls short of the second wait, while 16 was enough for the first.
        assertNull(prompt()); // the second wait is 30 days
        daysSinceLastPrompt(31);
        assertTrue(prompt().isShowing());
    }
}
