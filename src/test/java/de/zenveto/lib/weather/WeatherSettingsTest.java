/*
 * Opens the weather page, then lays the weather settings fragment over it in the same host
 * activity and clicks the wind unit radio buttons and the nautical wind arrows row. After each
 * click the test checks the value stored in WeatherPrefs and which unit legend is shown. The page
 * and the settings read the same preferences through the shared context. The page picks up the
 * change only after the main looper has run two seconds of pending work.
 */
package de.zenveto.lib.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import de.zenveto.lib.weather.display.WeatherPrefs;
import de.zenveto.lib.weather.ui.WeatherPreferencesFragment;

import java.time.Duration;

import org.junit.Test;

/** The weather settings: wind unit km/h, kn, Bft and nautical wind arrows, with the page redrawn. */
public class WeatherSettingsTest extends WeatherPageBase {

    @Test
    public void windUnitAndArrowsAreSavedAndTheWeatherPageRedraws() throws Exception {
        launch(null);
        // The first row of the today strip starts with its arrow hidden, so a visible arrow at the
        // end can only come from the settings change.
        View arrow = ((ViewGroup) host.findViewById(R.id.today)).getChildAt(0).findViewById(R.id.interval_img_windarrow);
        assertEquals(View.GONE, arrow.getVisibility());

        WeatherPreferencesFragment settings = new WeatherPreferencesFragment();
        // commitNow attaches the fragment at once, so getView on the next line already returns its
        // layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        View view = settings.getView();
        // Beaufort until the user picks another unit
        assertEquals(3, WeatherPrefs.getWindArrowsUnit(context));
        assertTrue(((android.widget.RadioButton) view.findViewById(R.id.preferences_weather_rb_windunit_bft)).isChecked());

        view.findViewById(R.id.preferences_weather_rb_windunit_knot).performClick();
        // The click writes the unit straight away, without idling the looper; knots are stored as
        // 2.
        assertEquals(2, WeatherPrefs.getWindArrowsUnit(context));

        // the arrows row switches the arrows on and shows the legend of the chosen unit
        view.findViewById(R.id.preferences_weather_ll_settings_nautic_windarrows).performClick();
        assertTrue(WeatherPrefs.isNauticWindArrows(context));
        assertEquals(View.VISIBLE, view.findViewById(R.id.preferences_weather_ll_settings_windarrow_legend_knot).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.preferences_weather_ll_settings_windarrow_legend_bft).getVisibility());

        view.findViewById(R.id.preferences_weather_rb_windunit_kmh).performClick();
        // Together with the earlier checks this gives the stored codes 1 for km/h, 2 for kn and 3
        // for Bft.
        assertEquals(1, WeatherPrefs.getWindArrowsUnit(context));
        assertEquals(View.VISIBLE, view.findViewById(R.id.preferences_weather_ll_settings_windarrow_legend_kmh).getVisibility());
        // Only the chosen unit's legend is shown, so switching units hides the previous one.
        assertEquals(View.GONE, view.findViewById(R.id.preferences_weather_ll_settings_windarrow_legend_knot).getVisibility());

        // the weather page redraws its strips with the arrows shortly after
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The row is looked up again rather than reusing the earlier reference, so the check still
        // holds if the strip rebuilt its children.
        arrow = ((ViewGroup) host.findViewById(R.id.today)).getChildAt(0).findViewById(R.id.interval_img_windarrow);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        // The days strip has to redraw as well, not only the today strip.
        View dayArrow = ((ViewGroup) host.findViewById(R.id.days)).getChildAt(0).findViewById(R.id.day_img_windarrow);
        assertEquals(View.VISIBLE, dayArrow.getVisibility());
    }
}
