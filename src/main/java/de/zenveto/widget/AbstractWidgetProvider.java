/*
 * Keeps three kinds of home-screen weather widgets refreshed: a classic one handled by
 * WidgetProvider, plus large and small ones. Each widget's settings live in a preferences file
 * named after its id. onUpdate checks these settings, and widgets without them get a repair prompt
 * while the rest are redrawn. Periodic data updates are scheduled through AlarmReceiver. A
 * separate per-minute clock alarm, stored in the static clockIntent, is armed only while large or
 * small widgets exist. The clock broadcast arrives in onReceive and leads to refreshWidgets, and
 * resize or configuration broadcasts lead to updateAllWidgets. onDeleted removes a widget's
 * database row and preferences, and onDisabled cancels the clock alarm once no clock-bearing
 * widgets remain.
 */
package de.zenveto.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.utils.receiver.InternetConnectionReceiver;
import de.zenveto.lib.wetterapp.background.AlarmReceiver;
import de.zenveto.lib.wetterapp.background.UpdateService;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.utils.app.WetterApplication;

public abstract class AbstractWidgetProvider extends AppWidgetProvider {
    /**
     * Holds the clock PendingIntent built most recently by scheduleClockAlarm; onDisabled resets
     * it to null.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static PendingIntent clockIntent;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Walks every installed widget of all three provider classes, not just the appWidgetIds
        // passed in. The type codes passed on are 1 for classic, 3 for large and 2 for small.
        int[] classicAppWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
        for (int classicAppWidgetId : classicAppWidgetIds) {
            // Each widget's settings file is "Widget" plus its id, for example "Widget42".
            SharedPreferences prefs = context.getSharedPreferences("Widget" + classicAppWidgetId, Context.MODE_PRIVATE);
            String place = prefs.getString("ort", "#ERROR#");// no place
            int id = prefs.getInt("id", -1);//no id
            boolean isDynamic = prefs.getBoolean("dynamic", false);
            // The repair prompt appears only when all three settings are at their defaults: no
            // place, id -1 and not dynamic. Any one of them being set leads to a normal update
            // using current connectivity.
            if (place.equals("#ERROR#") && id == -1 && !isDynamic) {
                WeatherWidgetUpdater.showRepairPrompt(context, 1, classicAppWidgetId, appWidgetManager);
            } else {
                WeatherWidgetUpdater.updateWidget(context, 1, classicAppWidgetId, appWidgetManager, InternetConnectionReceiver.isConnected(context));
            }
        }
        int[] largeWeatherWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LargeWeatherWidgetProvider.class));
        for (int largeWeatherWidgetId : largeWeatherWidgetIds) {
            SharedPreferences prefs = context.getSharedPreferences("Widget" + largeWeatherWidgetId, Context.MODE_PRIVATE);
            String place = prefs.getString("ort", "#ERROR#");// no place
            int id = prefs.getInt("id", -1);//no id
            boolean isDynamic = prefs.getBoolean("dynamic", false);
            if (place.equals("#ERROR#") && id == -1 && !isDynamic) {
                WeatherWidgetUpdater.showRepairPrompt(context, 3, largeWeatherWidgetId, appWidgetManager);
            } else {
                WeatherWidgetUpdater.updateWidget(context, 3, largeWeatherWidgetId, appWidgetManager, InternetConnectionReceiver.isConnected(context));
            }
        }
        int[] smallWeatherWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, SmallWeatherWidgetProvider.class));
        for (int smallWeatherWidgetId : smallWeatherWidgetIds) {

            SharedPreferences prefs = context.getSharedPreferences("Widget" + smallWeatherWidgetId, Context.MODE_PRIVATE);
            String place = prefs.getString("ort", "#ERROR#");// no place
            int id = prefs.getInt("id", -1);//no id
            boolean isDynamic = prefs.getBoolean("dynamic", false);
            if (place.equals("#ERROR#") && id == -1 && !isDynamic) {
                WeatherWidgetUpdater.showRepairPrompt(context, 2, smallWeatherWidgetId, appWidgetManager);
            } else {
                WeatherWidgetUpdater.updateWidget(context, 2, smallWeatherWidgetId, appWidgetManager, InternetConnectionReceiver.isConnected(context));
            }
        }
        // Periodic updates are scheduled whenever at least one widget exists. The clock alarm is
        // scheduled only for large or small widgets, so classic widgets alone get no per-minute
        // refresh.
        if (classicAppWidgetIds.length != 0 || largeWeatherWidgetIds.length != 0 || smallWeatherWidgetIds.length != 0) {
            AlarmReceiver.scheduleUpdates(context,"onUpdate");
        }
        if (largeWeatherWidgetIds.length != 0 || smallWeatherWidgetIds.length != 0) {
            scheduleClockAlarm(context);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }


    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        WidgetDatabase instance = WidgetDatabase.getInstance(context);
        // Each id of the array is looked up, deleted from the database and cleared from
        // preferences.
        for (int appWidgetId : appWidgetIds) {
            // Column 3 of the widget row holds the same type code used in onUpdate, and it selects
            // the size label for the delete analytics event. Unknown codes track nothing.
            Cursor cursor = instance.queryWidget(appWidgetId);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                switch (cursor.getInt(3)) {

                    case 1:
                        WetterApplication.getGoogleAnalytics().trackEvent("Widget", "delete", "2x1", 1L);
                        break;
                    case 2:
                        WetterApplication.getGoogleAnalytics().trackEvent("Widget", "delete", "4x2", 1L);
                        break;
                    case 3:
                        WetterApplication.getGoogleAnalytics().trackEvent("Widget", "delete", "4x1", 1L);
                        break;
                }
                cursor.close();
            }
            // The row delete and the preference clearing below run even when no row was found for
            // the id.
            instance.deleteWidget(appWidgetId);
            SharedPreferences sharedPreferences = context.getSharedPreferences("Widget" + appWidgetId, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            // apply writes the cleared preferences asynchronously, so the method does not wait for
            // disk.
            editor.apply();
        }
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Enabling schedules updates and starts UpdateService with an action string that names
        // this callback.
        AlarmReceiver.scheduleUpdates(context, "onEnabled");
        Intent updateServiceIntent = new Intent(context.getApplicationContext(), UpdateService.class);
        updateServiceIntent.setAction("de.zenveto.wetterapp.widget.AbstractWidgetProvider.onEnabled");
        context.startService(updateServiceIntent);
    }

    /**
     * Each call builds an intent with the same action and request code 1, so repeated calls give
     * equal PendingIntents. That lets AlarmManager.cancel match an alarm set earlier.
     */
    private static PendingIntent createClockIntent(Context context) {
        Intent intent = new Intent(context.getString(R.string.widget_broadcast_clock));
        return PendingIntent.getBroadcast(context.getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void scheduleClockAlarm(Context context) {
        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        clockIntent = AbstractWidgetProvider.createClockIntent(context);
        // On SDK 16 or lower, the first alarm fires just after the next whole minute. For example,
        // a current_time of 125,000 gives 125,000 + 60,000 - 5,000 = 180,000, plus 100 gives
        // 180,100. It then repeats every 60,000 ms on the RTC clock, which does not wake the
        // device.
        if (Build.VERSION.SDK_INT <= 16) {
            long current_time = System.currentTimeMillis(), nextMinute = current_time + 60000L - (current_time % 60000L);
            nextMinute += 100;
            // The alarm is set only when a FLAG_NO_CREATE lookup for the clock action with request
            // code 0 finds no existing PendingIntent.
            if (PendingIntent.getBroadcast(context, 0, new Intent(context.getString(R.string.widget_broadcast_clock)), PendingIntent.FLAG_NO_CREATE) == null) {
                alarmManager.setRepeating(AlarmManager.RTC, nextMinute, 60000L, clockIntent);
            }
        } else {
            // On newer SDKs no clock alarm is set, and any existing one is cancelled.
            alarmManager.cancel(clockIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The clock broadcast refreshes only large and small widgets. Resize actions, including a
        // launcher-specific one, options changes and configuration changes redraw all three kinds.
        if (intent.getAction().equals(context.getString(R.string.widget_broadcast_clock))) {
            refreshWidgets(context);
        }
        if (intent.getAction().equals("com.sec.android.widgetapp.APPWIDGET_RESIZE") ||
                intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED) ||
                intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED)) {

            updateAllWidgets(context, InternetConnectionReceiver.isConnected(context));
        }
    }

    /**
     * Unlike onUpdate, each provider class's own static update method is used here, with no
     * repair-prompt check. Afterwards the clock alarm is re-armed if clock-bearing widgets exist.
     */
    public static void updateAllWidgets(Context context, boolean isNetworkAvailable) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
        for (int widgetId : widgetIds) {
            WidgetProvider.updateWidget(context, widgetId, widgetManager, isNetworkAvailable);
        }
        widgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, LargeWeatherWidgetProvider.class));
        for (int widgetId : widgetIds) {
            LargeWeatherWidgetProvider.update(context, widgetId, widgetManager, isNetworkAvailable);
        }
        // widgetIds is reassigned for each kind, so the array is saved first to keep the large
        // widgets' ids for the check at the end.
        int[] largeWeatherWidgetIds = widgetIds;
        widgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, SmallWeatherWidgetProvider.class));
        for (int widgetId : widgetIds) {
            SmallWeatherWidgetProvider.update(context, widgetId, widgetManager, isNetworkAvailable);
        }
        int[] smallWeatherWidgetIds = widgetIds;
        if (largeWeatherWidgetIds.length != 0 || smallWeatherWidgetIds.length != 0) {
            scheduleClockAlarm(context);
        }
    }

    public static void refreshWidgets(Context context) {
        // Connectivity is read once and shared by all widgets in this pass; classic widgets are
        // not touched here.
        boolean isIoConnection = InternetConnectionReceiver.isConnected(context);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, SmallWeatherWidgetProvider.class));
        for (int widgetId : widgetIds) {
            WeatherWidgetUpdater.updateWidget(context, 2, widgetId, widgetManager, isIoConnection);
        }
        int[] smallWeatherWidgetIds = widgetIds;
        widgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, LargeWeatherWidgetProvider.class));
        for (int widgetId : widgetIds) {
            WeatherWidgetUpdater.updateWidget(context, 3, widgetId, widgetManager, isIoConnection);
        }
        int[] largeWeatherWidgetIds = widgetIds;
        if (largeWeatherWidgetIds.length != 0 || smallWeatherWidgetIds.length != 0) {
            scheduleClockAlarm(context);
        }
    }

    @Override
    public void onDisabled(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] smallWeatherWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, SmallWeatherWidgetProvider.class));
        int[] largeWeatherWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LargeWeatherWidgetProvider.class));
        // The clock alarm is cancelled only when no large or small widgets remain. The cancel uses
        // a freshly built equal PendingIntent rather than the stored field.
        if (smallWeatherWidgetIds.length == 0 && largeWeatherWidgetIds.length == 0) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(AbstractWidgetProvider.createClockIntent(context));
            clockIntent = null;
        }
        super.onDisabled(context);
    }
}
