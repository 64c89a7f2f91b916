/*
 * Tests the widget set-up screen for widget id 21: choosing a stored place, searching with
 * suggestions from the local server, the current place with an update interval, locating the
 * device, and the colour controls. Each choice should write the widget's row to WidgetDatabase and
 * its id into the "Widget21" preferences, end with RESULT_OK, finish the screen and start
 * UpdateService, which assertSaved checks in one place. open() binds the widget and builds the
 * activity with the configure intent, and stores the activity for the later asserts.
 */
package de.zenveto.widget;

import static de.zenveto.testing.TestApp.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.WetterAppTestBase;
import de.zenveto.lib.wetterapp.background.UpdateService;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 14: the widget set-up screen: stored places, search with suggestions, locate, current place
 * with an update interval, colours and font colour, and saving.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigTest extends WetterAppTestBase {

    /**
     * Set by open(); assertSaved reads its result code, finishing state and started services.
     */
    private WidgetConfigActivity config;

    private WidgetConfigActivity open() {
        // Id 21 has to match the extra below, the row queried by assertSaved and the "Widget21"
        // preference name.
        bindWidget(SmallWeatherWidgetProvider.class, 21);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 21);
        config = Robolectric.buildActivity(WidgetConfigActivity.class, intent).setup().get();
        return config;
    }

    private void assertSaved(int location, boolean dynamic) {
        Cursor row = WidgetDatabase.getInstance(context).queryWidget(21);
        row.moveToFirst();
        // Column 1 holds the chosen place's id; the current place is saved as -1.
        assertEquals(location, row.getInt(1));
        assertEquals(2, row.getInt(3));
        // Column 4 is 1 for the current place and 0 for a fixed one.
        assertEquals(dynamic ? 1 : 0, row.getInt(4));
        row.close();
        // The default of -2 differs from the -1 used for the current place, so a missing key can
        // never pass as the current place.
        assertEquals(location, context.getSharedPreferences("Widget21", Context.MODE_PRIVATE).getInt("id", -2));
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertTrue(config.isFinishing());
        boolean started = false;
        // Drains every started service; |= records a match if any one of them is UpdateService.
        for (Intent service; (service = shadowOf(config).getNextStartedService()) != null; ) {
            started |= UpdateService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(started);
    }

    @Test
    public void storedPlaceColoursAndSave() throws Exception {
        int berlin = storeLocation(BERLIN);
        open();
        LinearLayout places = (LinearLayout) config.findViewById(R.id.widget_config_ll_locationList);
        // the current place first, then the stored places
        assertEquals(2, places.getChildCount());

        // font colour toggles white/black, the picker sets the background, reset restores both
        config.findViewById(R.id.widget_config_img_btn_font_color).performClick();
        SharedPreferences prefs = context.getSharedPreferences("Widget21", Context.MODE_PRIVATE);
        // A single tap switches the font colour to black.
        assertEquals(Color.BLACK, prefs.getInt("fontColor", 0));
        config.findViewById(R.id.widget_config_img_btn_color).performClick();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        ((net.margaritov.preference.colorpicker.d) get(picker, "listener")).a(0x80ff0000);
        assertEquals(0x80, prefs.getInt("transparency", 0));
        assertEquals(0xffff0000, prefs.getInt("color", 0));
        config.findViewById(R.id.widget_config_button_color_reset).performClick();
        assertEquals(Color.WHITE, prefs.getInt("fontColor", 0));
        // Reset restores white text and a transparency of 192.
        assertEquals(192, prefs.getInt("transparency", 0));

        // Child 0 is the current place, so child 1 is the stored Berlin.
        places.getChildAt(1).performClick();
        assertSaved(berlin, false);
    }

    @Test
    public void searchWithSuggestions() throws Exception {
        storeLocation(BERLIN);
        open();
        AutoCompleteTextView field = (AutoCompleteTextView) config.findViewById(R.id.widget_config_header_edittext);
        ListAdapter suggestions = field.getAdapter();
        ((android.widget.Filterable) suggestions).getFilter().filter("Ham");
        // Filtering runs in the background and fills the adapter from the server, so the test
        // waits for the first suggestion.
        idleUntil(() -> suggestions.getCount() > 0);
        assertTrue(server.getRequests().toString().contains("/autosuggest?"));
        assertEquals("Hamburg", suggestions.getItem(0).toString());

        field.setText("Hamburg");
        config.search(null);
        idleUntil(config::isFinishing);
        Cursor hamburg = WidgetDatabase.getInstance(context).getLocationsOrdered();
        // The searched place was stored last, so the last row of the ordered list is Hamburg.
        hamburg.moveToLast();
        // Column 5 holds the place name.
        assertEquals("Hamburg", hamburg.getString(5));
        assertSaved(hamburg.getInt(0), false);
    }

    @Test
    public void currentPlaceWithIntervalAndLocate() throws Exception {
        deviceAt(53.551, 9.994);
        open();
        // the current place asks for the update interval
        LinearLayout places = (LinearLayout) config.findViewById(R.id.widget_config_ll_locationList);
        places.getChildAt(0).performClick();
        AlertDialog intervals = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second interval in the list, which is saved below as 3,600,000 ms, one hour.
        intervals.getListView().performItemClick(null, 1, 1);
        assertSaved(-1, true);
        Cursor row = WidgetDatabase.getInstance(context).queryWidget(21);
        row.moveToFirst();
        // Column 5 of the widget row holds the update interval in milliseconds.
        assertEquals(3600000L, row.getLong(5));
        row.close();

        // locate: the fix is searched by coordinates and the found place bound
        WidgetDatabase.getInstance(context).deleteWidget(21);
        open();
        config.localize(config.findViewById(R.id.widget_config_rl_locate));
        // The locate control is disabled while it waits for a fix, so it cannot be started twice.
        assertFalse(config.findViewById(R.id.widget_config_rl_locate).isEnabled());
        // Delivers the fix set by deviceAt, which is then looked up by its coordinates.
        reportFix();
        idleUntil(config::isFinishing);
        Cursor located = WidgetDatabase.getInstance(context).getLocationsOrdered();
        located.moveToFirst();
        assertEquals("Hamburg", located.getString(5));
        assertSaved(located.getInt(0), false);
    }
}
