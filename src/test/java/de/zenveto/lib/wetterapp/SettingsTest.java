/*
 * Robolectric tests of the preferences page. The warnings run turns warnings on with two stored
 * places and expects a place spinner with Berlin and an add entry. It sets the hour thumbs, calls
 * the page's save listener, then checks the stored range and a scheduled alarm before opening an
 * area-limited search. The other run toggles hardware acceleration, picks news as the start page,
 * and enables dynamic location once location permissions are granted.
 */
package de.zenveto.lib.wetterapp;

import static de.zenveto.testing.TestApp.get;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.WarningsRangeBar;

import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.utils.fragments.LocationSearchFragment;
import de.zenveto.utils.helper.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 9: the settings page's warnings (enable, places in the allowed regions, hours, save
 * schedules updates), ticker and launch sections.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends WetterAppTestBase {

    @Test
    public void warningsSection() throws Exception {
        storeLocation(BERLIN);
        // The Paris copy gets another id and country and must stay out of the spinner, which holds
        // just Berlin and the add entry.
        storeLocation(BERLIN.replace("10001", "20001").replace("Berlin", "Paris").replace("Deutschland", "Frankreich"));
        launch(null);
        activity.showScreen(R.string.tag_preferences);
        idle();

        // enabling lists the places in the warning area, plus "add a place"
        activity.findViewById(R.id.preferences_warnings_ll_enable_notifications).performClick();
        idle();
        assertTrue(AppPreferences.isWarningsEnabled(context));
        Spinner places = (Spinner) activity.findViewById(R.id.preferences_warnings_spinner_location);
        assertEquals(2, places.getAdapter().getCount());
        assertEquals("Berlin", places.getAdapter().getItem(0));

        // moving the hour thumbs shows the times; letting go stores them and reschedules
        WarningsRangeBar hours = (WarningsRangeBar) activity.findViewById(R.id.preferences_warnings_rangebar);
        hours.setThumbIndices(8, 20);
        // The left label must show hour 8 in the system time format, built the same way by
        // formatHour.
        assertEquals(((TextView) activity.findViewById(R.id.preferences_warnings_txt_rangebar_left_index)).getText().toString(),
                formatHour(8));
        // the bar reports the end of the touch to its listener
        ((com.edmodo.rangebar.e) get(page().getChildFragmentManager().findFragmentByTag("preferences_warnings"),
                "rangeSaveListener")).a(8, 20);
        // After the save call the stored range is exactly the two thumb indices, 8 and 20.
        assertArrayEquals(new int[] {8, 20}, AppPreferences.getWarningsRange(context));
        // A scheduled alarm shows that saving also rescheduled the updates.
        assertFalse(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());

        // "add a place" opens the search for the warning regions
        places.getOnItemSelectedListener().onItemSelected(places, null, 1, 1);
        idle();
        assertTrue(page() instanceof LocationSearchFragment);
        assertEquals("RADAREXT", page().getArguments().getString("area"));
    }

    /**
     * Builds the expected label: a calendar in the UTC zone from DateTimeUtils, set to the hour
     * with minute 0, then formatted with systemTimeFormat; date and seconds stay at the current
     * time.
     */
    private String formatHour(int hour) {
        java.util.Calendar calendar = java.util.Calendar.getInstance(de.zenveto.utils.DateTimeUtils.utcTimeZone());
        calendar.set(java.util.Calendar.HOUR_OF_DAY, hour);
        calendar.set(java.util.Calendar.MINUTE, 0);
        return de.zenveto.utils.DateTimeUtils.systemTimeFormat(context).format(calendar.getTime());
    }

    @Test
    public void tickerAndLaunchSections() throws Exception {
        openPage(R.string.tag_preferences);

        boolean accelerated = AppPreferences.isHardwareAcceleration(context);
        activity.findViewById(R.id.preferences_ticker_ll_hw_acceleration).performClick();
        // A click on the row must flip the stored flag, whatever its starting value.
        assertEquals(!accelerated, AppPreferences.isHardwareAcceleration(context));

        // start page: the news
        Spinner home = (Spinner) activity.findViewById(R.id.preferences_launch_spinner_home_page);
        int news = -1;
        // The news entry is found by its label so its position does not matter; if no label
        // matches, news stays -1.
        for (int i = 0; i < home.getAdapter().getCount(); i++) {
            if (context.getString(R.string.menu_news).equals(home.getAdapter().getItem(i))) {
                news = i;
            }
        }
        home.getOnItemSelectedListener().onItemSelected(home, null, 0, 0); // the spinner's own first call
        home.getOnItemSelectedListener().onItemSelected(home, null, news, news);
        // The stored launch page is compared by its tag string with the news page id.
        assertEquals(context.getString(R.string.tag_news), AppPreferences.getLaunchFragment(context).getTag(context));

        // dynamic location needs the location permission
        CompoundButton dynamic = (CompoundButton) activity.findViewById(R.id.preferences_launch_checkbox_dynamic_location);
        // Both location permissions are granted first, so checking the box is kept in the stored
        // setting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        dynamic.setChecked(true);
        assertTrue(AppSettings.isDynamicLocationEnabled(context));
    }
}
