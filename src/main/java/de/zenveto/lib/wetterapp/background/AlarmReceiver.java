/*
 * Keeps a 15-minute repeating alarm that broadcasts back to this receiver, and on each tick starts
 * UpdateService under a wake lock. scheduleUpdates cancels that alarm when warnings are off and no
 * widget is placed. Otherwise it picks a waking or non-waking alarm type from the warnings time
 * range, and sets two one-shot alarms at the range's start and end so the schedule is rebuilt when
 * the type has to change. onReceive reruns scheduleUpdates on connectivity changes, boot, package
 * replacement and those boundary alarms.
 */
package de.zenveto.lib.wetterapp.background;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.utils.receiver.InternetConnectionReceiver;
import de.zenveto.widget.SmallWeatherWidgetProvider;
import de.zenveto.widget.LargeWeatherWidgetProvider;
import de.zenveto.widget.WidgetProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AlarmReceiver extends WakefulBroadcastReceiver {
   public static int requestCode = 101;

   public static void scheduleUpdates(Context context, String tag) {
      Date ensureUpdateAlarmsTime = new Date();
      boolean warningsEnabled = AppPreferences.isWarningsEnabled(context);
      AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
      Intent intent = new Intent(context, AlarmReceiver.class);
      intent.setAction(context.getString(R.string.background_service_tick));
      // setRepeating and cancel must get a PendingIntent with the same action so they address
      // the same alarm.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
      // Either warnings or at least one placed widget keeps the tick alarm alive; with neither,
      // any registered tick alarm is cancelled.
      if(!warningsEnabled && !hasWidgets(context)) {
         // FLAG_NO_CREATE makes this return null rather than creating anything. It only tests
         // whether a matching broadcast is already registered.
         if(PendingIntent.getBroadcast(context.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_NO_CREATE) != null) {
            alarmManager.cancel(pendingIntent);
         }
      } else {
         // RTC_WAKEUP inside the warnings time range, RTC otherwise
         int alarmType;
         if(warningsEnabled) {
            int[] warningsRange = AppPreferences.getWarningsRange(context);
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            // A range spanning 24 hours covers the whole day, so the tick always wakes the device
            // and no boundary alarms are set. Example for range [7,22]: at 10:xx the hour is
            // inside and gives RTC_WAKEUP; at 23:xx it is outside and gives RTC, which is
            // delivered only when the device is next awake.
            if(warningsRange[1] - warningsRange[0] != 24) {
               int hour = cal.get(Calendar.HOUR_OF_DAY);
               int day = cal.get(Calendar.DAY_OF_YEAR);
               if(warningsRange[0] <= hour && warningsRange[1] > hour) {
                  alarmType = AlarmManager.RTC_WAKEUP;
               } else {
                  alarmType = AlarmManager.RTC;
               }

               // Seconds and milliseconds keep their current values.
               cal.set(Calendar.MINUTE, 0);
               cal.set(Calendar.HOUR_OF_DAY, warningsRange[0]);
               // Moves to tomorrow once the start hour has been reached, so the alarm lies in the
               // future: at 10:xx with range [7,22] it fires tomorrow at 07:00. Calendar is
               // lenient by default, so a day past the year's end rolls into the next year.
               cal.set(Calendar.DAY_OF_YEAR, day + (warningsRange[0] <= hour?1:0));
               intent = new Intent(context, AlarmReceiver.class);
               intent.setAction(context.getString(R.string.background_receiver_ensure_update_alarms_first));
               // Request code 0 is shared with intentSecond, but the different actions keep the
               // two PendingIntents distinct.
               PendingIntent intentFirst = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
               // When this fires, onReceive calls scheduleUpdates again, which recomputes the
               // alarm type for the new hour.
               alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), intentFirst);

               ensureUpdateAlarmsTime.setTime(cal.getTimeInMillis());
               cal.set(Calendar.HOUR_OF_DAY, warningsRange[1]);
               // At 10:xx with range [7,22], 22 > 10 keeps today, so this fires at 22:00; at 23:xx
               // it moves to tomorrow.
               cal.set(Calendar.DAY_OF_YEAR, day + (warningsRange[1] <= hour?1:0));
               intent = new Intent(context, AlarmReceiver.class);
               intent.setAction(context.getString(R.string.background_receiver_ensure_update_alarms_second));
               PendingIntent intentSecond = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
               alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), intentSecond);

               ensureUpdateAlarmsTime.setTime(cal.getTimeInMillis());
            } else {
               alarmType = AlarmManager.RTC_WAKEUP;
            }
         } else {
            alarmType = AlarmManager.RTC;
         }

         int executionTime = AppPreferences.getExecutionTime(context);
         long now = System.currentTimeMillis();
         // next 15-minute boundary, shifted by the configured offset in seconds
         long startTime = now - now % AlarmManager.INTERVAL_FIFTEEN_MINUTES + executionTime * 1000;
         // Example: now 10:07:00 with executionTime 30 gives 10:00:30, which is already past, so
         // the first tick is 10:15:30. With executionTime 600 the result is 10:10:00, which stays.
         // The rounding is modulo the epoch, so boundaries are UTC quarter-hours.
         if(startTime < now) {
            startTime += AlarmManager.INTERVAL_FIFTEEN_MINUTES;
         }

         alarmManager.setRepeating(alarmType, startTime, AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
         ensureUpdateAlarmsTime.setTime(startTime);
      }
   }

   /**
    * True when any of the three widget providers has at least one placed instance.
    */
   private static boolean hasWidgets(Context context) {
      AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
      return widgetManager.getAppWidgetIds(new ComponentName(context, SmallWeatherWidgetProvider.class)).length != 0 || widgetManager.getAppWidgetIds(new ComponentName(context, LargeWeatherWidgetProvider.class)).length != 0 || widgetManager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class)).length != 0;
   }

   /**
    * A tick only starts the service, while the other handled actions first rebuild the alarms. The
    * wake lock taken by startWakefulService is held until UpdateService completes the service
    * intent.
    */
   public void onReceive(Context context, Intent intent) {
      Intent serviceIntent = new Intent(context, UpdateService.class);
      serviceIntent.setAction("de.zenveto.lib.wetterapp.background.BackgroundReceiver");
      if(context.getString(R.string.background_service_tick).equals(intent.getAction())) {
         this.startWakefulService(context, serviceIntent);
      } else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
         scheduleUpdates(context, intent.getAction());
         // The flag is set by a state that found no connection; once online again, the missed
         // update runs at once instead of waiting for the next tick.
         if(AppPreferences.isWaitingForInternet(context) && InternetConnectionReceiver.isConnected(context)) {
            AppPreferences.setWaitingForInternet(context, false);
            this.startWakefulService(context, serviceIntent);
         }
      } else if(!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && !"android.intent.action.QUICKBOOT_POWERON".equals(intent.getAction())) {
         if(intent.getAction().equals(context.getString(R.string.background_receiver_ensure_update_alarms_first)) || intent.getAction().equals(context.getString(R.string.background_receiver_ensure_update_alarms_second))) {
            scheduleUpdates(context, intent.getAction());
         } else if(Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            // PACKAGE_REPLACED is broadcast for every package, and the data URI's scheme-specific
            // part is the package name, so only this app's own replacement is handled.
            if(intent.getData().getSchemeSpecificPart().equals(context.getPackageName())) {
               scheduleUpdates(context, intent.getAction());
               this.startWakefulService(context, serviceIntent);
            }
         } else if(Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            scheduleUpdates(context, intent.getAction());
            this.startWakefulService(context, serviceIntent);
         }
      } else {
         scheduleUpdates(context, intent.getAction());
         this.startWakefulService(context, serviceIntent);
      }

   }
}
