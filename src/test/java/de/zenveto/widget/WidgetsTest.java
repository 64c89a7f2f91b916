package de.zenveto.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.WetterAppTestBase;
import de.zenveto.lib.wetterapp.net.WarningsApi;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.lib.weather.forecast.ForecastPeriod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Job 13: the three widgets draw from the widget database (fresh data, stale data, no place →
 * repair prompt); deleting one drops its row; the clock and options broadcasts redraw.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends WetterAppTestBase {

    private ShadowAppWidgetManager widgets;

    private int nextId = 100;

    /** A widget of the provider on the home screen, as the launcher binds it. */
    private int bind(Class<? extends AbstractWidgetProvider> provider) {
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        return bindWidget(provider, nextId++);
    }

    private int place(Class<? extends AbstractWidgetProvider> provider, int type, int location) {
        int id = bind(provider);
        WidgetDatabase.getInstance(context).saveWidget(id, location, type, false, 0);
        context.getSharedPreferences("Widget" + id, Context.MODE_PRIVATE).edit().putInt("id", location).putString("ort", "Berlin").commit();
        return id;
    }

    private String text(int widget, int view) {
        return ((TextView) widgets.getViewFor(widget).findViewById(view)).getText().toString();
    }

    @Test
    public void widgetsDrawFreshAndStaleWeatherAndRepairPrompt() throws Exception {
        int berlin = storeLocation(BERLIN);
        int small = place(SmallWeatherWidgetProvider.class, 2, berlin);
        int large = place(LargeWeatherWidgetProvider.class, 3, berlin);
        int classic = place(WidgetProvider.class, 1, berlin);
        // what the background update does: fetch the forecast, stamp the place's widgets
        assertTrue(WarningsApi.fetchForecast(context, "10001", true, ForecastPeriod.HOURLY));
        WidgetDatabase.getInstance(context).removeOrphanData("10001");
        AbstractWidgetProvider.updateAllWidgets(context, true);

        for (int id : new int[] {small, large, classic}) {
            assertEquals("Berlin", text(id, R.id.widget_txt_location));
            assertEquals("3°", text(id, R.id.widget_txt_temp_current));
        }
        // three days on the small widget, two on the large one
        assertTrue(text(small, R.id.widget_txt_temp_max_forecast3).endsWith("°"));
        assertTrue(text(large, R.id.widget_txt_temp_forecast2).matches("-?\\d+° / -?\\d+°"));

        // weather older than 3 h: the no-connection sign instead of the temperature
        WidgetDatabase.getInstance(context).saveCurrent("10001", "bd____", 3, 0, "sw", 6, -1, "",
                System.currentTimeMillis() - 4 * 3600 * 1000L);
        // the clock broadcast redraws small and large widgets
        new SmallWeatherWidgetProvider().onReceive(context, new Intent(context.getString(R.string.widget_broadcast_clock)));
        assertEquals(View.VISIBLE, widgets.getViewFor(small).findViewById(R.id.widget_img_noconnection_current).getVisibility());
        // the options broadcast redraws all three
        new WidgetProvider().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED));
        assertEquals(View.VISIBLE, widgets.getViewFor(classic).findViewById(R.id.widget_img_noconnection_current).getVisibility());

        // a widget without a place asks to be set up
        int lost = bind(LargeWeatherWidgetProvider.class);
        new LargeWeatherWidgetProvider().onUpdate(context, AppWidgetManager.getInstance(context), new int[] {lost});
        assertEquals("Bitte klicken!", text(lost, R.id.widget_txt_location));

        // deleting drops the row and the widget's settings
        new SmallWeatherWidgetProvider().onDeleted(context, new int[] {small});
        assertNull(WidgetDatabase.getInstance(context).queryWidget(small));
        assertEquals(-1, context.getSharedPreferences("Widget" + small, Context.MODE_PRIVATE).getInt("id", -1));
    }

    @Test
    public void aWidgetWhosePlaceIsGoneAsksToBeRepaired() throws Exception {
        // the repair prompt was drawn and at once covered by an empty weather view
        int orphan = place(LargeWeatherWidgetProvider.class, 3, 9999); // no stored place 9999
        widgets.setAlwaysRecreateViewsDuringUpdate(true); // each update replaces the view, as a launcher does
        AbstractWidgetProvider.updateAllWidgets(context, true);
        assertEquals("Bitte klicken!", text(orphan, R.id.widget_txt_location));
    }
}
