/*
 * Provider for widget type 1, the type `WidgetConfigActivity` gives to ids owned by this class.
 * Its static `updateWidget` redraws one widget through `WeatherWidgetUpdater` with type 1 fixed.
 */
package de.zenveto.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

public class WidgetProvider extends AbstractWidgetProvider {

    public static void updateWidget(Context context, int widgetId, AppWidgetManager appWidgetManager, boolean internetVerbindung) {
        WeatherWidgetUpdater.updateWidget(context, 1, widgetId, appWidgetManager, internetVerbindung);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }
}
