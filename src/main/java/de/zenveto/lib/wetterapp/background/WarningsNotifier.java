/*
 * Runs the warnings step of the update manager. It checks that warnings are on, inside the allowed
 * hours and past their timeout, then loads the chosen location row, fetches through
 * UpdateWarningsTask and posts notifications for thunderstorm and storm warnings. The cursor,
 * context and dynamic flag are set during update and loading, and the notification code reads them
 * after the fetch returns. finish closes the cursor, so it must run only after showWarnings is
 * done with the row.
 */
package de.zenveto.lib.wetterapp.background;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.helper.WeatherFormatter;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class WarningsNotifier extends UpdateState {

    /**
     * Package-visible so the fetch task can read columns from it; it stays open from loadWarnings
     * until finish.
     */
    Cursor cursor;
    private Context context;
    private boolean dynamicLocation;

    public WarningsNotifier(UpdateManager manager) {
        super(manager);
    }

    /**
     * Each synchronous branch ends in finish, and so does any exception. The fetch path instead
     * finishes from the task's onPostExecute, so the manager leaves this state either way.
     */
    @Override
    public void update(Context context) {
        this.context = context;

        try {
            if (manager.enabled) {
                if (shouldShowWarning(context)) {
                    loadWarnings(context);
                } else {
                    finish();
                }
            } else {
                // With the manager disabled nothing is fetched, and only the waiting flag is set.
                AppPreferences.setWaitingForInternet(context, true);
                finish();
            }
        } catch (Exception ex) {
            LogCategory.logException(ex);
            finish();
        }

    }

    /**
     * True only when warnings are on, the current hour lies in the configured range with the end
     * hour excluded, and the last timeout has nearly run out. Example: shown at time T with a 900
     * second timeout, a run passes once T + 900000 - 60000, which is 14 minutes after T, is
     * earlier than now. With the reset values 0 and 0 it passes at once.
     */
    private boolean shouldShowWarning(Context context) {
        if (!AppPreferences.isWarningsEnabled(context)) {
            return false;
        }

        int[] range = AppPreferences.getWarningsRange(context);
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        if (range[0] > cal.get(Calendar.HOUR_OF_DAY) || range[1] <= cal.get(Calendar.HOUR_OF_DAY)) {
            return false;
        }

        // 1 Minute Puffer
        return (AppPreferences.getWarningsLastShown(context) + AppPreferences.getWarningsTimeout(context) * 1000 - 60000L)
                < DateTimeUtils.currentTimeMillis();
    }

    /**
     * Tolerates a null or already closed cursor, so it can run before loading or after a failed
     * load.
     */
    public void finish() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        manager.setState(manager.states.WARNINGS_DONE);
    }

    /**
     * A null reply, or one without a warnings array, returns without saving anything. A failed
     * fetch produces exactly that, so the next due run asks again. Otherwise the smallest
     * time_out, in seconds, becomes the next timeout.
     */
    void showWarnings(JSONObject response) {
        int first = 900;
        if (response == null || !response.has("warnings")) {
            return;
        }

        try {
            JSONArray warnings = response.getJSONArray("warnings");
            if (warnings.length() != 0) {
                first = Integer.MAX_VALUE;
                for (int i = 0; i < warnings.length(); ++i) {
                    JSONObject warning = warnings.getJSONObject(i);
                    warning.getString("start_date");
                    String start = warning.getString("start_localtime");
                    // A warning that lacks any of these keys throws into the catch below. Earlier
                    // warnings stay notified, but no timeout is saved.
                    first = Math.min(first, warning.getInt("time_out"));
                    final String type = warning.getString("type");

                    if (type.equals("thunderstorm")) {
                        notifyThunderstorm(start);
                    } else if (type.equals("storm")) {
                        notifyStorm(start, warning.getDouble("max_wind_gust"));
                    }
                }

                // Only reached when every time_out equals Integer.MAX_VALUE; the timeout then
                // falls back to 900 seconds.
                if (first == Integer.MAX_VALUE) {
                    first = 900;
                }

                AppPreferences.saveWarningsShown(context, first, DateTimeUtils.currentTimeMillis());
            } else {
                AppPreferences.saveWarningsShown(context, 900, DateTimeUtils.currentTimeMillis()); //Trotzdem Anzeigen setzen damit er nicht jede Minute nach Warnungen fragt
            }
        } catch (Exception ex) {
            LogCategory.logException(ex);
        }
    }

    private void notifyThunderstorm(String start) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Column 5 of the loaded row fills the title, so the cursor must still be open here,
        // before finish.
        String val = cursor.getString(5);
        final String title = context.getString(R.string.warnings_title, val);
        final String message = context.getString(R.string.warnings_thunderstorm_text, context.getString(R.string.warnings_type_thunderstorm), start);

        // 42 is both the notification id and the PendingIntent request code. A new thunderstorm
        // warning therefore replaces the previous one without touching the storm notification.
        Notification notification = buildNotification(title, message, context.getString(R.string.warnings_ticker, context.getString(R.string.app_name), message), 42, R.drawable.wo_ic_notification_warning);

        notificationManager.notify(42, notification);
    }

    private void notifyStorm(String start, double maxWindGust) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String val = cursor.getString(5);
        final String title = context.getString(R.string.warnings_title, val);
        final String message = context.getString(R.string.warnings_storm_text, context.getString(R.string.warnings_type_storm), start, new WeatherFormatter(context).formatWindGust(maxWindGust));

        Notification notification = buildNotification(title, message, context.getString(R.string.warnings_ticker, context.getString(R.string.app_name), message), 43, R.drawable.ic_sturmwarnung);

        notificationManager.notify(43, notification);
    }

    /**
     * warningType becomes the PendingIntent request code. This keeps the intents of the two
     * warning types apart, since under FLAG_UPDATE_CURRENT a shared code would overwrite one's
     * extras with the other's.
     */
    private Notification buildNotification(String title, String message, String ticker, int warningType, int icon) {
        return new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(ticker)
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.wo_ic_launcher_wapp))
                .setLights(Color.RED, 1000, 1000)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(createPendingIntent(context, cursor, dynamicLocation, warningType, message))
                .setColor(context.getResources().getColor(R.color.wo_color_red))
                .setPriority(Notification.PRIORITY_HIGH)
                .build();
    }

    /**
     * Rewinds to the first row and passes its column 0 as the City extra, along with the dynamic
     * flag and the warning text wrapped in an in-app string.
     */
    public PendingIntent createPendingIntent(Context context, Cursor cursor, boolean dynamic, int notificationIndex, String warning) {
        cursor.moveToFirst();
        final Intent launchIntent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.putExtra("City", cursor.getInt(0));
        launchIntent.putExtra("Dynamic", dynamic);
        launchIntent.putExtra("warning", context.getString(R.string.warnings_inapp_text, warning));

        // contentIntent
        return PendingIntent.getActivity(
                context.getApplicationContext(), notificationIndex, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * With a dynamic location the stored dynamic location is used. Otherwise
     * the stored location id is used. An empty cursor still starts the task. Its read then throws,
     * which yields an empty response and no notifications.
     */
    private void loadWarnings(Context context) {
        WidgetDatabase widgetDatabase = WidgetDatabase.getInstance(context);
        if (AppPreferences.isWarningsDynamicLocation(context)) {
            cursor = widgetDatabase.getDynamicLocations();
            dynamicLocation = true;
        } else {
            cursor = widgetDatabase.getLocationById(AppPreferences.getWarningsLocationId(context));
            dynamicLocation = false;
        }

        // A null cursor finishes at once. Otherwise the row is positioned first, because the task
        // reads its columns from the background thread.
        if (cursor != null) {
            cursor.moveToFirst();

            new UpdateWarningsTask(this, context).execute();
        } else {
            finish();
        }
    }
}
