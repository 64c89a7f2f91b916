/*
 * Checks the text and colours WeatherFormatter produces for temperature, wind, rain, snow and
 * dates under each unit choice. formatter() writes the temperature unit and measurement system
 * into the shared preferences and sets the wind unit through AppSettings. Only after that does it
 * build a new WeatherFormatter, so every unit combination gets its own instance. The date helpers
 * are static and are called without any settings.
 */
package de.zenveto.utils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import de.zenveto.testing.TestApp;
import de.zenveto.utils.R;
import de.zenveto.utils.database.TimeUnit;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The formatter behind every weather value on screen, in each unit the settings offer.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherFormatterTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        TestApp.resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    private WeatherFormatter formatter(int temperatureUnit, int windUnit, int measurementSystem) {
        // commit rather than apply writes synchronously, so the values are stored before the
        // constructor below runs.
        AppSettings.getPrefs(context).edit()
                .putInt(context.getString(R.string.prefkey_temperature_unit), temperatureUnit)
                .putInt(context.getString(R.string.prefkey_measurement_system), measurementSystem).commit();
        AppSettings.setWindArrowsUnit(windUnit, context);
        return new WeatherFormatter(context);
    }

    @Test
    public void temperaturesInCelsiusFahrenheitAndKelvin() {
        WeatherFormatter celsius = formatter(0, 1, 0);
        // Celsius values are cut toward zero, not rounded: 21.9 shows as 21, and -0.9 shows as 0
        // with no minus sign.
        assertEquals("21°", celsius.formatTemperature(21.9f));
        assertEquals("0°", celsius.formatTemperature(-0.9f));
        // Unit 1 is Fahrenheit: 21.5 × 9/5 + 32 = 70.7, shown as 71, so this conversion rounds.
        assertEquals("71°", formatter(1, 1, 0).formatTemperature(21.5f));
        // below 0 °F the shown value was one degree too warm (-3° for -4 °F)
        assertEquals("-4°", formatter(1, 1, 0).formatTemperature(-20f));
        // Unit 2 is Kelvin: 20 + 273.15 shows as 293.
        assertEquals("293°", formatter(2, 1, 0).formatTemperature(20f));
    }

    @Test
    public void windInEachUnit() {
        // Wind units 1 to 4 render the same speed 10 and direction sw. Each result has the same
        // strength name and the direction in upper case; only the bracketed value and unit change.
        assertEquals("Fresh breeze SW (35 km/h)", formatter(0, 1, 0).formatWindWithDirection(10, "sw"));
        assertEquals("Fresh breeze SW (19 kn)", formatter(0, 2, 0).formatWindWithDirection(10, "sw"));
        assertEquals("Fresh breeze SW (5 Bft)", formatter(0, 3, 0).formatWindWithDirection(10, "sw"));
        assertEquals("Fresh breeze SW (20 mph)", formatter(0, 4, 0).formatWindWithDirection(10, "sw"));
        // A speed of 0.1 gives just Calm, with no direction and no value.
        assertEquals("Calm", formatter(0, 4, 0).formatWindWithDirection(0.1, "sw"));
        // gusts follow the measurement system unless km/h was chosen
        assertEquals(context.getString(R.string.weather_overlay_windgust, "20 mph (19 kn)"), formatter(0, 2, 1).formatWindGust(10));
        // With wind unit 1 the gust stays in km/h even under measurement system 1. With unit 2, as
        // above, the gust shows mph followed by knots in brackets.
        assertEquals(context.getString(R.string.weather_overlay_windgust, "35 km/h"), formatter(0, 1, 1).formatWindGust(10));
        // windArrowLevel maps a speed to an arrow step: 10 gives 4, and 0.3 gives 1, so near-calm
        // wind still gets a step above 0.
        assertEquals(4, formatter(0, 1, 0).windArrowLevel(10));
        assertEquals(1, formatter(0, 1, 0).windArrowLevel(0.3));
    }

    @Test
    public void rainAndSnowRangesInMetricAndImperial() {
        WeatherFormatter metric = formatter(0, 1, 0);
        // Rain amounts fall into bands: 3 lies in 2-5 mm, and 80 exceeds the top band, shown as ">
        // 50mm" with no space before the unit.
        assertEquals("2-5 mm", metric.formatPrecipitationRange(3));
        assertEquals("> 50mm", metric.formatPrecipitationRange(80));
        assertEquals("2-5 cm", metric.formatSnowRange(3));
        // formatRain takes the duration and the amount as strings plus a TimeUnit; 0.2 lands in
        // the 0-0.5 mm band.
        assertEquals("0-0.5 mm in 3 h", metric.formatRain("3", "0.2", TimeUnit.HOURS));
        // unreadable values count as no rain
        assertEquals("0-0.5 mm in 15 min", metric.formatRain("15", "n/a", TimeUnit.MINUTES));

        WeatherFormatter imperial = formatter(0, 1, 1);
        // Measurement system 1 switches to inches whatever the wind unit: the same 3 gives 0.1-0.2
        // in for rain and 1-2 in for snow.
        assertEquals("0.1-0.2 in", imperial.formatPrecipitationRange(3));
        assertEquals("1-2 in", imperial.formatSnowRange(3));
    }

    @Test
    public void datesAndTemperatureColours() {
        Calendar day = WeatherFormatter.parseCalendar("2024-02-28 06:00:00");
        // The hour is read after the calendar's zone is set to UTC and must still be 6.
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(6, day.get(Calendar.HOUR_OF_DAY));
        // formatDayOffset adds whole days and formats the result in the same space-separated
        // pattern; here the offset of 2 counts the leap day.
        assertEquals("2024-03-01 06:00:00", WeatherFormatter.formatDayOffset(day, 2));
        assertEquals(2024, WeatherFormatter.parseIsoCalendar("2024-02-28T06:00:00").get(Calendar.YEAR));
        // A dotted date does not match the expected pattern, so the OrNull variant returns null
        // instead of throwing.
        assertNull(WeatherFormatter.parseCalendarOrNull("28.02.2024"));

        WeatherFormatter formatter = formatter(0, 1, 0);
        // The colour bands meet between 25 and 26: 26 is hot while 25 is still warm, 0 is cold and
        // -10 is freezing.
        assertEquals(context.getResources().getColor(R.color.hot), formatter.temperatureColor(26));
        assertEquals(context.getResources().getColor(R.color.warm), formatter.temperatureColor(25));
        assertEquals(context.getResources().getColor(R.color.cold), formatter.temperatureColor(0));
        assertEquals(context.getResources().getColor(R.color.freezing), formatter.temperatureColor(-10));
    }
}
