/*
 * Renders the type-2 weather layout through WeatherWidgetUpdater, schedules the clock alarm after
 * the base class's enable handling, and passes every broadcast to the base class unchanged.
 */
package de.zenveto.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

public class SmallWeatherWidgetProvider extends AbstractWidgetProvider {

    private static final SmallWeatherWidgetProvider INSTANCE = new SmallWeatherWidgetProvider();

    public static void update(Context context, int appWidgetId, AppWidgetManager appWidgetManager, boolean isLocalizationRequested) {
        // Type 2 selects the layout with three forecast days, each with separate maximum and
        // minimum temperature views.
        WeatherWidgetUpdater.updateWidget(context, 2, appWidgetId, appWidgetManager, isLocalizationRequested);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        scheduleClockAlarm(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
