package de.zenveto.lib.wetterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zenveto.lib.weather.WeatherFragment;
import de.zenveto.lib.wetterapp.fragments.NavigationDrawerFragment2;
import de.zenveto.lib.wetterapp.fragments.NewsFragment;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.testing.TestApp;
import de.zenveto.utils.fragments.LocationSearchFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3: the drawer (rows, header, taps) and the keys (back order, menu, search).
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerAndKeysTest extends WetterAppTestBase {

    @Test
    public void drawerRowsHeaderAndTaps() throws Exception {
        storeLocation(BERLIN);
        // current weather of the place, fresh (under 3 h): the header shows it
        WidgetDatabase.getInstance(context).saveCurrent("10001", "so____", 21, 0, "W", 10, -1, "", System.currentTimeMillis());
        AppPreferences.setInitPending(false, context); // no first-start clean-up of the stored weather
        server.stop(); // offline: the header keeps the stored weather
        launch(null);

        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.menu_ll_main);
        String[] names = context.getResources().getStringArray(R.array.menu_item_names);
        // every row of the arrays, the pro row hidden for nobody, the divider as a plain view
        assertEquals(names.length, rows.getChildCount());
        assertEquals(context.getString(R.string.menu_local_weather, "Berlin"),
                ((TextView) rows.findViewById(R.id.menu_ll_weather).findViewById(R.id.menu_txt_label)).getText().toString());
        assertEquals("Berlin", ((TextView) activity.findViewById(R.id.nav_header_txt_location)).getText().toString());
        TextView temperature = (TextView) activity.findViewById(R.id.nav_header_txt_temperature);
        assertEquals(View.VISIBLE, temperature.getVisibility());
        assertTrue(temperature.getText().toString().startsWith("21"));
        assertEquals(R.drawable.header_sonnig, NavigationDrawerFragment2.headerImageForCode("so____"));

        server = TestApp.startServer(data);
        rows.findViewById(R.id.menu_ll_news).performClick();
        idle();
        assertTrue(page() instanceof NewsFragment);
        assertTrue(rows.findViewById(R.id.menu_ll_news).isSelected());
    }

    @Test
    public void headerImageForWeatherCodes() {
        assertEquals(R.drawable.header_default, NavigationDrawerFragment2.headerImageForCode(null));
        assertEquals(R.drawable.header_schnee, NavigationDrawerFragment2.headerImageForCode("bwsn__"));
        assertEquals(R.drawable.header_regen, NavigationDrawerFragment2.headerImageForCode("bwr1__"));
        assertEquals(R.drawable.header_gefrierender_regen, NavigationDrawerFragment2.headerImageForCode("bwgr__"));
        assertEquals(R.drawable.header_gewitter, NavigationDrawerFragment2.headerImageForCode("bwsg__"));
    }

    @Test
    public void backOrderMenuAndSearchKeys() throws Exception {
        storeLocation(BERLIN);
        launch(null);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.left_drawer).getParent();

        // menu key toggles the drawer, back closes it first
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // search key opens the search page; back returns to the weather page
        activity.onSearchRequested();
        idle();
        assertTrue(page() instanceof LocationSearchFragment);
        activity.onBackPressed();
        idle();
        assertTrue(page() instanceof WeatherFragment);

        // on the first page back only asks to press again, the second press leaves
        activity.onBackPressed();
        assertEquals(context.getString(R.string.wo_string_message_push_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Draws frames until the drawer's slide has ended. */
    private static void settle(DrawerLayout drawer) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            drawer.computeScroll();
            drawer.draw(canvas);
        }
    }
}
