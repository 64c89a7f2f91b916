package de.zenveto.lib.wetterapp;

import static de.zenveto.testing.TestApp.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import de.zenveto.lib.wetterapp.background.AlarmReceiver;
import de.zenveto.lib.wetterapp.background.UpdateManager;
import de.zenveto.lib.wetterapp.background.UpdateService;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.utils.helper.AppSettings;
import de.zenveto.widget.SmallWeatherWidgetProvider;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Job 11 (the background cycle and its alarms) and job 12 (warning notifications).
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends WetterAppTestBase {

    /** A small widget for the place on the home screen. */
    private int widgetFor(int location) {
        bindWidget(SmallWeatherWidgetProvider.class, 7);
        WidgetDatabase.getInstance(context).saveWidget(7, location, 2, false, 0);
        context.getSharedPreferences("Widget7", Context.MODE_PRIVATE).edit().putInt("id", location).commit();
        return 7;
    }

    private void warningsFor(int location, int begin, int end) {
        AppPreferences.setWarningsLocationId(context, location);
        AppPreferences.setWarningsRange(context, new int[] {begin, end});
        AppPreferences.setWarningsEnabled(context, true);
    }

    /** The alarm's tick as the system delivers it, then the service it starts. */
    private Intent tick() {
        Intent tick = new Intent(context, AlarmReceiver.class).setAction(context.getString(R.string.background_service_tick));
        dropStartedServices();
        new AlarmReceiver().onReceive(context, tick);
        Intent service = shadowOf((Application) context).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        idleUntil(() -> get(UpdateManager.getInstance(context), "state") == null);
        return service;
    }

    /** Drops the services started so far (by the set-up), so that the next one seen is the test's. */
    private void dropStartedServices() {
        while (shadowOf((Application) context).getNextStartedService() != null) {
            // services started by the set-up
        }
    }

    @Test
    public void tickRunsTheWholeCycleAndReleasesTheWakeLock() throws Exception {
        int berlin = storeLocation(BERLIN);
        int widget = widgetFor(berlin);
        warningsFor(berlin, 0, 24);

        tick();

        String asked = server.getRequests().toString();
        assertTrue(asked.contains("/app/weather/forecast?"));
        assertFalse(asked.contains("/app/weather/current?")); // the forecast brought the current weather
        assertTrue(asked.contains("/app/warnings?"));
        // tracking redrew the widget with the new weather
        assertEquals("3°", ((TextView) shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widget)
                .findViewById(R.id.widget_txt_temp_current)).getText().toString());
        // idle: the wake lock is released and the next tick starts a new cycle
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(lock);
        assertFalse(lock.isHeld());
        assertNull(get(UpdateManager.getInstance(context), "state"));

        // 20 minutes later: the forecast (under 59 min) stays, the current weather (over 14 min) is asked
        WidgetDatabase.getInstance(context).saveCurrent("10001", "bd____", 3, 0, "sw", 6, -1, "",
                System.currentTimeMillis() - 20 * 60 * 1000L);
        int before = server.getRequests().size();
        tick();
        String again = server.getRequests().subList(before, server.getRequests().size()).toString();
        assertTrue(again, again.contains("/app/weather/current?") && again.contains("gid_list=10001"));
        assertFalse(again.contains("/app/weather/forecast?"));
    }

    @Test
    public void warningsForTheDevicePositionAskNoNewFixWhileTheLastIsFresh() throws Exception {
        warningsFor(storeLocation(BERLIN), 0, 24);
        context.getSharedPreferences(context.getString(R.string.prefkey_utils_settings), Context.MODE_PRIVATE).edit()
                .putBoolean(context.getString(R.string.prefkey_warnings_dynamic_location), true).commit();
        AppSettings.setDynamicLocationUpdateInterval(System.currentTimeMillis(), context); // fixed just now
        deviceAt(52.52, 13.405);
        // looked at while the cycle runs, since a request is dropped again when it times out
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        AtomicInteger listening = new AtomicInteger(-1);
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> listening.set(shadowOf(locations).getLocationUpdateListeners().size()), 200);

        tick();
        // the phone would look for its position on every 15-minute cycle, draining the battery
        assertEquals(0, listening.get());
    }

    @Test
    public void alarmsInsideAndOutsideTheWarningHours() throws Exception {
        int berlin = storeLocation(BERLIN);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        // inside the hours: the repeating update wakes the device, plus the two boundary alarms
        warningsFor(berlin, hour, hour + 1);
        ShadowAlarmManager.ScheduledAlarm repeating = repeating(alarms);
        assertEquals(AlarmManager.RTC_WAKEUP, repeating.type);
        assertEquals(3, alarms.getScheduledAlarms().size());

        // outside: it only runs while the device is awake
        AppPreferences.setWarningsRange(context, new int[] {(hour + 1) % 24, (hour + 1) % 24 + 1});
        assertEquals(AlarmManager.RTC, repeating(alarms).type);

        // no warnings and no widgets: no update alarm at all
        AppPreferences.setWarningsEnabled(context, false);
        assertNull(repeating(alarms));
    }

    private static ShadowAlarmManager.ScheduledAlarm repeating(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.interval == 900000L) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void warningsBecomeNotificationsThatOpenThePlace() throws Exception {
        int hamburg = storeLocation(BERLIN.replace("10001", "10004").replace("52.52", "53.551")
                .replace("13.405", "9.994").replace("Berlin", "Hamburg"));
        warningsFor(hamburg, 0, 24);
        tick();

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification storm = shadowOf(notifications).getNotification(43);
        assertNotNull(storm);
        assertNull(shadowOf(notifications).getNotification(42));
        Intent open = shadowOf(storm.contentIntent).getSavedIntent();
        // the package's launch intent: the Wetter App, which reads the place and the warning
        assertEquals(WetterAppActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(hamburg, open.getIntExtra("City", -1));
        assertTrue(open.hasExtra("warning"));

        // shown once: the next cycle within the warning's timeout asks nothing
        int asked = server.getRequests().size();
        tick();
        assertFalse(server.getRequests().subList(asked, server.getRequests().size()).toString().contains("/app/warnings?"));

        // a thunderstorm elsewhere
        int munich = storeLocation(BERLIN.replace("10001", "10005").replace("52.52", "48.137")
                .replace("13.405", "11.575").replace("Berlin", "München"));
        warningsFor(munich, 0, 24);
        tick();
        assertNotNull(shadowOf(notifications).getNotification(42));
    }

    @Test
    public void systemBroadcastsRescheduleAndRun() throws Exception {
        warningsFor(storeLocation(BERLIN), 0, 24);
        Application app = (Application) context;
        dropStartedServices();
        AlarmReceiver receiver = new AlarmReceiver();

        receiver.onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(shadowOf(app).getNextStartedService());
        // another app replaced: nothing; this app replaced: run
        receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_REPLACED, android.net.Uri.parse("package:org.example.other")));
        assertNull(shadowOf(app).getNextStartedService());
        receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_REPLACED, android.net.Uri.parse("package:" + context.getPackageName())));
        assertNotNull(shadowOf(app).getNextStartedService());
        // back online: a cycle that waited for the internet runs now, once
        receiver.onReceive(context, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        assertNull(shadowOf(app).getNextStartedService());
        AppPreferences.setWaitingForInternet(context, true);
        receiver.onReceive(context, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        assertNotNull(shadowOf(app).getNextStartedService());
        assertFalse(AppPreferences.isWaitingForInternet(context));
    }
}
