/*
 * Renders the type-3 weather layout through WeatherWidgetUpdater. Once the provider is enabled, it
 * runs the base class's enable handling and then schedules the clock alarm.
 */
package de.zenveto.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

public class LargeWeatherWidgetProvider extends AbstractWidgetProvider {

    public static void update(Context context, int appWidgetId, AppWidgetManager appWidgetManager, boolean isLocalizationRequested) {
        WeatherWidgetUpdater.updateWidget(context, 3, appWidgetId, appWidgetManager, isLocalizationRequested);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        scheduleClockAlarm(context);
    }
}
