/*
 * Builds a RemoteViews for one home-screen weather widget from its widget and location rows in
 * WidgetDatabase, then pushes it to AppWidgetManager. updateWidget is the entry point. It applies
 * the per-widget colour theme and reads the widget row to learn whether the widget follows the
 * device location or uses a fixed one. When location or freshness fails it draws a status message;
 * otherwise it fills current weather and, for types 2 and 3, the forecast. Type 1 shows current
 * weather only, type 2 adds three forecast days with separate max/min temperatures, and type 3
 * adds two days with a combined temperature and a short weekday date. Visibility goes through
 * setStatusVisibility, and later calls overwrite what earlier ones set, so call order decides what
 * ends up on screen.
 */
package de.zenveto.widget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.background.AlarmReceiver;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.lib.wetterapp.preferences.PreferenceConstants;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.PermissionHelper;
import de.zenveto.utils.helper.WeatherFormatter;
import de.zenveto.utils.location.GpsLocator;

import java.util.Calendar;
import java.util.Date;

public class WeatherWidgetUpdater {

    /**
     * Each call starts from the provider's initial layout, so every view attribute the widget
     * needs is set again here. isLocalizationRequested only has an effect for a dynamic widget
     * that has no location yet, where it shows the active localization message and schedules
     * updates.
     */
    public static void updateWidget(Context context, int type, int appWidgetId, AppWidgetManager appWidgetManager, boolean isLocalizationRequested){
        WidgetDatabase widgetDatabase = WidgetDatabase.getInstance(context);
        Cursor widgetCursor = null;
        Cursor locationCursor = null;

        try {
            // Get the widget layout resource ID.
            AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
            // initialLayout comes from the provider info, so one method serves every widget size.
            // getAppWidgetInfo returns null for an unbound id, which throws here, is logged by the
            // catch below, and leaves the widget unchanged.
            int layout = appWidgetInfo.initialLayout;

            // The settings click area is wired next, before any database read, so even a widget
            // without a database row still opens its configuration.
            RemoteViews rv = new RemoteViews(context.getPackageName(), layout);

            // Set the settings click intent and the color theme.
            setClickIntents(context, rv, null, appWidgetId, false, true);
            // Colours are resolved once and passed down, so every text and icon step uses the same
            // theme.
            WidgetColors widgetColors = applyColorTheme(context, appWidgetId, rv);

            // Query widget data.
            widgetCursor = widgetDatabase.queryWidget(appWidgetId);

            // Check if there is an entry for this widget id in the database.
            if (widgetCursor != null) {
                // Only the first row is read. Columns used: 1 is the location id, 2 the time the
                // widget was added, 4 the dynamic flag, 5 the update interval, 6 the last update
                // check. On an empty cursor the getInt calls throw, and the catch handles it.
                widgetCursor.moveToFirst();

                boolean isDynamic = widgetCursor.getInt(4) == 1;
                // hasFailed becomes true when a status was drawn instead of data; the location
                // lookup is then skipped and only date and time are added.
                boolean hasFailed = false;

                if (isDynamic) {
                    // A dynamic widget with -1 in the location column has nothing to show yet, so
                    // only the localization status is drawn.
                    if (widgetCursor.getInt(1) == -1) {
                        showLocalizationStatus(context, type, appWidgetId, isLocalizationRequested, rv);
                        hasFailed = true;
                    } else {
                        // A dynamic widget that has a location still fails if its data are too
                        // old; see showErrorIfOutdated.
                        hasFailed = showErrorIfOutdated(context, type, appWidgetId, widgetCursor, rv);
                    }
                }

                // Do not attempt to query location if it's known to be invalid
                if (!hasFailed) {
                    if (isDynamic) {
                        // Dynamic widgets read the dynamic location list rather than a single id,
                        // and fillWeatherData uses its first row.
                        locationCursor = widgetDatabase.getDynamicLocations();
                    } else {
                        // Fixed widgets keep their location id directly in column 1.
                        int locationId = widgetCursor.getInt(1);
                        locationCursor = widgetDatabase.getLocationById(locationId);
                    }

                    // A null location cursor means the stored location cannot be found. The widget
                    // is then replaced by the repair prompt and this method returns without
                    // pushing rv.
                    if (locationCursor != null) {
                        fillWeatherData(context, type, appWidgetId, isLocalizationRequested, locationCursor, widgetCursor, rv, widgetColors);
                        locationCursor.close();
                        // The app click intent is set only after data were filled, and it reads
                        // the location id and dynamic flag from the still-open widget cursor,
                        // which is why that cursor is closed only afterwards.
                        setClickIntents(context, rv, widgetCursor, appWidgetId, true, true);
                    } else {
                        showRepairPrompt(context, type, appWidgetId, appWidgetManager);
                        widgetCursor.close();
                        return;
                    }
                }

                widgetCursor.close();
            }

            // Set date and time.
            if (type != 1) {
                // Type 1 is not given a date or time.
                setDateAndTime(context, rv, type, widgetColors);
            }

            // Push the new version of the widget to the home screen.
            appWidgetManager.updateAppWidget(appWidgetId, rv);

        } catch (Exception e) {
            // Any failure, such as missing widget info or an empty cursor, skips updateAppWidget,
            // so the previous widget content stays on screen.
            LogCategory.logException(e);
        }

        // Close cursors left open by an exception.
        if (widgetCursor != null && !widgetCursor.isClosed()) {
            widgetCursor.close();
        }
        if (locationCursor != null && !locationCursor.isClosed()) {
            locationCursor.close();
        }
    }

    /**
     * Returns true and draws a status when neither the app-wide last widget update nor this
     * widget's last update check is recent enough. The allowed age is 25 hours, or 50 hours when
     * twice the update interval (in ms) exceeds 25 hours. Example: a 12 h interval gives 24 h, not
     * above 25 h, so the limit stays 25 h. A 13 h interval gives 26 h, so the limit becomes 50 h.
     */
    private static boolean showErrorIfOutdated(Context context,
                                               int type,
                                               int appWidgetId,
                                               Cursor selectedWidget,
                                               RemoteViews rv) {
        boolean isFailed = false;
        long lastWidgetUpdate = AppPreferences.getLastWidgetUpdate(context);
        // Using the newer of the two timestamps means either source alone counts as fresh.
        long lastUpdateCheck = selectedWidget.getLong(6);
        long updateInterval = selectedWidget.getLong(5);

        // in ms, 25 hours
        long outdatedTolerance = 25L * 60L * 60L * 1000L;

        // Allow a tolerance of 25 or 50 hours depending on the update interval.
        if (DateTimeUtils.currentTimeMillis() - Math.max(lastWidgetUpdate, lastUpdateCheck) >
                (updateInterval * 2 > outdatedTolerance ? 2 * outdatedTolerance : outdatedTolerance)) {
            // Permission is checked before location support, so without permission the permission
            // message is shown whatever the device supports.
            if (PermissionHelper.hasLocationPermission(context)){
                if (GpsLocator.hasLocationSupport(context)) {
                    // Show localization error.
                    setStatusVisibility(context, rv, type, true, WidgetStatus.LOCALIZATION_ERROR, appWidgetId);
                } else {
                    // Show localization disabled.
                    setStatusVisibility(context, rv, type, true, WidgetStatus.LOCALIZATION_DISABLED, appWidgetId);
                }
            } else {
                // Show no permission granted
                setStatusVisibility(context, rv, type, true, WidgetStatus.NO_PERMISSION_GRANTED, appWidgetId);
            }

            isFailed = true;
        }
        return isFailed;
    }

    /**
     * Sets the widgets color theme.
     */
    private static WidgetColors applyColorTheme(Context applicationContext, int appWidgetId, RemoteViews rv) {
        // The default border colour is hue 200, saturation 0.89, value 0.56. It is used when the
        // widget's own preferences file, named "Widget" plus the id, holds no colour.
        float[] hsv = {200, 0.89f, 0.56f};
        int textColor, borderColor, lightColor;

        SharedPreferences settings = applicationContext.getSharedPreferences("Widget" + appWidgetId, 0);

        // Get background color from prefs.
        borderColor = settings.getInt("color", Color.HSVToColor(hsv));
        // Create the hue saturation value array.
        Color.colorToHSV(borderColor, hsv);
        // HSVToColor always returns a fully opaque colour, so any alpha in the stored colour is
        // dropped here. Transparency is applied separately below.
        lightColor = Color.HSVToColor(hsv);
        // Get the font color from prefs.
        int fontColor = settings.getInt("fontColor", Color.WHITE);

        WidgetColors widgetColors;

        // Only exact opaque white counts as white text. Any other saved value falls back to black
        // text and a fontColor of Color.BLACK.
        if (fontColor == Color.WHITE) {
            // textColor comes from the app's colour resources and tints the text views. fontColor
            // is kept as exactly Color.WHITE or Color.BLACK so setWindIcon and setDateAndTime can
            // pick their variants by comparing it with Color.WHITE.
            textColor = applicationContext.getResources().getColor(R.color.wo_color_white);
            widgetColors = new WidgetColors(textColor, fontColor);
        } else {
            textColor = applicationContext.getResources().getColor(R.color.wo_color_black);
            widgetColors = new WidgetColors(textColor, Color.BLACK);
        }

        // Transparency defaults to 192 out of 255, roughly 75% opaque, and is applied as image
        // alpha on top of the tint.
        int alpha = settings.getInt("transparency", 192);

        rv.setInt(R.id.widget_background_image, "setColorFilter", lightColor);
        // setImageAlpha exists from API 16; older versions fall back to ImageView.setAlpha(int).
        if (Build.VERSION.SDK_INT >= 16) {
            rv.setInt(R.id.widget_background_image, "setImageAlpha", alpha);
        } else {
            rv.setInt(R.id.widget_background_image, "setAlpha", alpha);
        }

        return widgetColors;
    }

    /**
     * Shows the localization status.
     */
    private static void showLocalizationStatus(Context applicationContext,
                                               int type,
                                               int appWidgetId,
                                               boolean isLocalizationRequested,
                                               RemoteViews rv) {
        // Only when permission is granted, location is supported and a localization was requested
        // does this show the active message and schedule updates through AlarmReceiver. Without a
        // request it reports a localization error, so a plain refresh never schedules anything.
        if (PermissionHelper.hasLocationPermission(applicationContext)) {
            if (GpsLocator.hasLocationSupport(applicationContext)) {
                if (isLocalizationRequested) {
                    // Localisation in course.
                    setStatusVisibility(applicationContext, rv, type, true, WidgetStatus.LOCALIZATION_ACTIVE, appWidgetId);
                    // Request a localization.
                    AlarmReceiver.scheduleUpdates(applicationContext, "updateWidget: need localization");
                } else {
                    setStatusVisibility(applicationContext, rv, type, true, WidgetStatus.LOCALIZATION_ERROR, appWidgetId);
                }
            } else {
                // Show localization disabled.
                setStatusVisibility(applicationContext, rv, type, true, WidgetStatus.LOCALIZATION_DISABLED, appWidgetId);
            }
        } else {
            // Show NO permission granted
            setStatusVisibility(applicationContext, rv, type, true, WidgetStatus.NO_PERMISSION_GRANTED, appWidgetId);
        }
    }

    /**
     * Column 5 of the location row is the displayed name and column 1 the area id used for the
     * current and day queries. The status is first reset to UNDEFINED with everything visible, so
     * the fill methods only override it on failure. For any type other than 1 to 3, only the name
     * is filled.
     */
    private static void fillWeatherData(Context context,
                                        int type,
                                        int appWidgetId,
                                        boolean isLocalizationRequested,
                                        Cursor selectedLocation,
                                        Cursor selectedWidget,
                                        RemoteViews rv,
                                        WidgetColors widgetColors) {

        selectedLocation.moveToFirst();

        // Set city name.
        rv.setTextViewText(R.id.widget_txt_location, selectedLocation.getString(5));
        // Set text color.
        rv.setTextColor(R.id.widget_txt_location, widgetColors.textColor);

        // Show everything.
        setStatusVisibility(context, rv, type, false, WidgetStatus.UNDEFINED, appWidgetId);

        String locationId = selectedLocation.getString(1);

        // Apply type dependent design.
        switch (type) {
            case 1:
                // Current weather only.
                fillCurrentWeather(context, type, isLocalizationRequested, rv, locationId, appWidgetId, widgetColors);
                break;
            // Types 2 and 3 run the same steps. Their differences, the number of days and the
            // temperature views, are handled inside fillForecast and setForecastTemperatures.
            case 2:
                // Current weather and forecast.
                fillCurrentWeather(context, type, isLocalizationRequested, rv, locationId, appWidgetId, widgetColors);
                fillForecast(context, selectedWidget, selectedLocation, rv, type, isLocalizationRequested, appWidgetId, widgetColors);
                break;
            case 3:
                // Current weather and forecast.
                fillCurrentWeather(context, type, isLocalizationRequested, rv, locationId, appWidgetId, widgetColors);
                fillForecast(context, selectedWidget, selectedLocation, rv, type, isLocalizationRequested, appWidgetId, widgetColors);
                break;
        }
    }

    /**
     * Current row columns used: 1 is the storage time, 2 the symbol resource name, 3 the
     * temperature, 8 the wind colour. Data older than three hours (10,800,000 ms) are not drawn.
     * Instead the current block shows the no-connection icon and "-°", with hide=false so the
     * forecast stays visible. A null cursor leaves the current views as the layout defines them.
     */
    private static void fillCurrentWeather(Context context,
                                           int type,
                                           boolean isLocalizationRequested,
                                           RemoteViews rv,
                                           String areaId,
                                           int appWidgetId,
                                           WidgetColors widgetColors) {
        WidgetDatabase widgetDatabase = WidgetDatabase.getInstance(context);
        Cursor selectedWeather = widgetDatabase.getCurrent(areaId);

        try {
            if (selectedWeather != null) {
                selectedWeather.moveToFirst();
                long dbUpdateTime = selectedWeather.getLong(1);
                long updateWarnTime = 3L * 60L * 60L * 1000L;

                // Check if the data are not older than three hours.
                if (DateTimeUtils.currentTimeMillis() - dbUpdateTime < updateWarnTime) {
                    setSymbolImage(rv, context, R.id.widget_img_symbol_current, selectedWeather.getString(2));

                    // Set current temperature.
                    double tempC = selectedWeather.getDouble(3);
                    // Math.round on the float rounds half up to a whole degree: 21.5 shows as 22°,
                    // -0.5 as 0°, -0.6 as -1°.
                    rv.setTextViewText(R.id.widget_txt_temp_current, Math.round((float) tempC) + "\u00B0");
                    // Set text color.
                    rv.setTextColor(R.id.widget_txt_temp_current, widgetColors.textColor);
                    // Set caption "aktuell".
                    if (type != 1) {
                        rv.setTextColor(R.id.widget_txt_current, widgetColors.textColor);
                    }

                    // Wind
                    setWindIcon(context, rv, selectedWeather, 8, R.id.widget_img_wind_symbol_current, widgetColors);

                } else {
                    setStatusVisibility(context, rv, type, false, WidgetStatus.CONNECTION_ERROR_CURRENT, appWidgetId);
                }

                // Close the cursor.
                selectedWeather.close();
            }

        } catch (Exception e) {
            LogCategory.logException(e);
        } finally {
            if (selectedWeather != null && !selectedWeather.isClosed()) {
                selectedWeather.close();
            }
        }
    }

    /**
     * Shows the forecast only if the location's last update (column 18), or the widget's add time
     * when that is later, is under 24 hours old; otherwise it marks a connection error. Example:
     * location updated 30 h ago and widget added 2 h ago gives an age of 2 h, so the forecast is
     * shown.
     */
    private static void fillForecast(Context context,
                                     Cursor selectedWidget,
                                     Cursor selectedLocation,
                                     RemoteViews rv,
                                     int type,
                                     boolean isLocalizationRequested,
                                     int appWidgetId,
                                     WidgetColors widgetColors) {
        Context applicationContext = context.getApplicationContext();
        WidgetDatabase widgetDatabase = WidgetDatabase.getInstance(context);

        selectedLocation.moveToFirst();
        long lastUpdate = selectedLocation.getLong(18);
        long dateWidgetAdded = selectedWidget.getLong(2);

        if (lastUpdate <= dateWidgetAdded) {
            lastUpdate = dateWidgetAdded;
        }
        // 86,400,000 fits in an int; the subtraction below is done in long.
        int oneDay = 24 * 60 * 60 * 1000;

        // Only show the forecast if the last update is less than one day old.
        if (DateTimeUtils.currentTimeMillis() - lastUpdate < oneDay) {
            String areaId = selectedLocation.getString(1);
            Cursor selectedDays = widgetDatabase.getDays(areaId);

            try {
                if (selectedDays != null) {
                    selectedDays.moveToFirst();

                    // Check if there is a new weather forecast and shift the cursor.
                    boolean isUpdateNeeded = isUpdateDue(selectedLocation, lastUpdate);
                    if (isUpdateNeeded) {
                        // Skipping the first row also changes the labels from getDayLabel, which
                        // labels by cursor position: the first shown day is then at position 1.
                        selectedDays.moveToNext();
                    }
                    CharSequence dayText;

                    // Type 2 fills slots 1 to 3 and type 3 slots 1 to 2. View ids are looked up by
                    // name with the slot number appended. If there are fewer day rows than slots,
                    // getString throws; the exception is logged and the remaining slots stay
                    // unfilled.
                    for (int i = 1; i <= swapForecastIndex(type); i++) {
                        // Day row columns: 3 is the date and time, 4 the symbol name, 5 and 6 the
                        // min and max temperature strings, 14 the wind colour.
                        final Calendar date = WeatherFormatter.parseCalendar(selectedDays.getString(3));

                        // Get day letter.
                        dayText = getDayLabel(applicationContext, selectedDays, date);

                        // Set day.
                        int resID = applicationContext.getResources().getIdentifier("widget_txt_day_forecast" + i, "id", applicationContext.getPackageName());
                        rv.setTextViewText(resID, dayText);
                        // Set day label color.
                        rv.setTextColor(resID, widgetColors.textColor);

                        // Set temperature(s).
                        String maxTemp = selectedDays.getString(6);
                        String minTemp = selectedDays.getString(5);
                        setForecastTemperatures(rv, applicationContext, maxTemp, minTemp, i, type, widgetColors);

                        // Set symbol image.
                        String symbol = selectedDays.getString(4);
                        resID = applicationContext.getResources().getIdentifier("widget_img_symbol_forecast" + i, "id", applicationContext.getPackageName());
                        setSymbolImage(rv, applicationContext.getApplicationContext(), resID, symbol);

                        // Set wind icon
                        resID = applicationContext.getResources().getIdentifier("widget_img_wind_symbol_forecast" + i, "id", applicationContext.getPackageName());
                        setWindIcon(context, rv, selectedDays, 14, resID, widgetColors);

                        // Move to next weather data row.
                        selectedDays.moveToNext();
                    }
                    selectedDays.close();
                } else {
                    // A null day cursor, like stale data, calls the status with hide=true, which
                    // hides the content blocks for this type and shows the small no-connection
                    // icon.
                    setStatusVisibility(context, rv, type, true, WidgetStatus.CONNECTION_ERROR, appWidgetId);
                }

            } catch (Exception e) {
                LogCategory.logException(e);
            } finally {
                if (selectedDays != null && !selectedDays.isClosed()) {
                    selectedDays.close();
                }
            }
        } else {
            setStatusVisibility(context, rv, type, true, WidgetStatus.CONNECTION_ERROR, appWidgetId);
        }
    }

    /**
     * Type 2 has separate max and min views per slot. Type 3 combines them as "max° / min°", for
     * example "18° / 9°". The strings are shown as stored, without rounding, and any other type
     * sets nothing.
     */
    private static void setForecastTemperatures(RemoteViews rv,
                                                Context applicationContext,
                                                String maxTemp,
                                                String minTemp,
                                                int i,
                                                int widgetType,
                                                WidgetColors widgetColors) {
        if (widgetType == 2) {
            int resID = applicationContext.getResources().getIdentifier("widget_txt_temp_max_forecast" + i, "id", applicationContext.getPackageName());
            rv.setTextViewText(resID, maxTemp + "\u00B0");
            rv.setTextColor(resID, widgetColors.textColor);

            resID = applicationContext.getResources().getIdentifier("widget_txt_temp_min_forecast" + i, "id", applicationContext.getPackageName());
            rv.setTextViewText(resID, minTemp + "\u00B0");
            rv.setTextColor(resID, widgetColors.textColor);
        } else if (widgetType == 3) {
            int resID = applicationContext.getResources().getIdentifier("widget_txt_temp_forecast" + i, "id", applicationContext.getPackageName());
            rv.setTextViewText(resID, maxTemp + "\u00B0 / " + minTemp + "\u00B0");
            rv.setTextColor(resID, widgetColors.textColor);
        }
    }

    /*
     * Determines the drawable of the symbol.
     */
    @TargetApi(15)
    private static void setSymbolImage(RemoteViews rv, Context applicationContext, int view_id, String symbol) {
        // The symbol name from the database serves as both drawable and string resource name. An
        // unknown name gives resource id 0. For the description, getText(0) then throws
        // Resources.NotFoundException, which is caught so only the description is skipped.
        rv.setImageViewResource(view_id, applicationContext.getResources().getIdentifier(symbol, "drawable", applicationContext.getPackageName()));
        try {
            rv.setContentDescription(
                    view_id,
                    applicationContext.getText(
                            applicationContext.getResources()
                                    .getIdentifier(symbol, "string",
                                            applicationContext.getPackageName()
                                    )
                    )
            );
        } catch (Resources.NotFoundException e) {
            // No description string for this symbol.
        }
    }

    /*
     * Set the click intent to call the main app.
     */
    private static void setClickIntents(Context context,
                                         RemoteViews rv,
                                         Cursor selectedWidget,
                                         int appWidgetId,
                                         boolean callApp,
                                         boolean callSettings){

        // callApp needs a widget cursor positioned on its row, because column 1 (location id) and
        // column 4 (dynamic flag) go into the launch intent; updateWidget passes null only
        // together with callApp false. Using appWidgetId as the request code keeps each widget's
        // PendingIntent separate, and FLAG_UPDATE_CURRENT refreshes its extras on every update.
        if (callApp){
            // Intent to start the main app.
            Intent startAppIntent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            startAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startAppIntent.putExtra("City", selectedWidget.getInt(1));
            startAppIntent.putExtra("Dynamic", selectedWidget.getInt(4) == 1);

            PendingIntent pendingStartAppIntent = PendingIntent.getActivity(context.getApplicationContext(), appWidgetId, startAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            rv.setOnClickPendingIntent(R.id.rootLayout, pendingStartAppIntent);
        }
        if (callSettings){
            // Intent to start the appropriate widget configuration activity.
            Intent startConfigIntent = new Intent(context, WidgetConfigActivity.class);
            startConfigIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startConfigIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // This uses the same request code as the app intent, but the target component differs,
            // so the two PendingIntents do not replace each other.
            PendingIntent pendingStartConfigIntent = PendingIntent.getActivity(context, appWidgetId, startConfigIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            rv.setOnClickPendingIntent(R.id.linearLayoutSettingsClickArea, pendingStartConfigIntent);
        }
    }

    /**
     * Show current date as String and time.
     */
    private static void setDateAndTime(Context context, RemoteViews rv, int type, WidgetColors widgetColors) {

        // Type dependent date formats.
        String date_format;
        // Type 3 puts the abbreviated weekday ("EE") before the system date pattern; other types
        // use the full weekday name ("EEEE").
        switch (type) {
            case 3:
                date_format = String.format("EE %s", DateTimeUtils.systemDatePattern(context));
                break;
            default:
                date_format = String.format("EEEE, %s", DateTimeUtils.systemDatePattern(context));
                break;
        }

        // Up to API 16, date and time are formatted once here and stay fixed until the next
        // update. Later versions hand the pattern to the date view's setFormat24Hour and
        // setFormat12Hour (TextClock methods), so the view keeps itself current and the time
        // view's text is not set here.
        if (Build.VERSION.SDK_INT <= 16) {
            Date date = DateTimeUtils.now();
            CharSequence time = DateFormat.format("k:mm", date);
            CharSequence showDate = DateFormat.format(date_format, date);
            rv.setTextViewText(R.id.widget_txt_date, showDate);
            rv.setTextViewText(R.id.widget_txt_time, time.toString());
        } else {
            // Both clock formats get the same pattern, so the date looks the same whatever the
            // system's 12/24-hour setting.
            rv.setCharSequence(R.id.widget_txt_date, "setFormat24Hour", date_format);
            rv.setCharSequence(R.id.widget_txt_date, "setFormat12Hour", date_format);
        }

        // Set color for date.
        if (widgetColors.fontColor == Color.WHITE) {
            // day of week label color
            rv.setTextColor(R.id.widget_txt_date, context.getResources().getColor(R.color.ultralightgray));
        } else {
            // White-font themes get a very light grey date; all other themes get dark grey.
            rv.setTextColor(R.id.widget_txt_date, context.getResources().getColor(R.color.wo_color_darkgray));
        }

        // time text color
        rv.setTextColor(R.id.widget_txt_time, widgetColors.textColor);
    }

    /**
     * Builds and pushes its own fresh RemoteViews, so anything updateWidget had set on its rv is
     * discarded. Everything is hidden except the location text, which becomes the prompt. Tapping
     * anywhere opens the configuration activity with the Repair flag and this widget's id.
     */
    public static void showRepairPrompt(Context context, int type, int appWidgetId, AppWidgetManager appWidgetManager) {
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        int layout = appWidgetInfo.initialLayout;

        RemoteViews rv = new RemoteViews(context.getPackageName(), layout);

        // Hide all views
        setStatusVisibility(context, rv, type, true, WidgetStatus.UNDEFINED, appWidgetId);

        // Display message to repair
        rv.setTextViewText(R.id.widget_txt_location, "Bitte klicken!");

        Intent newIntent = new Intent(context, WidgetConfigActivity.class);
        newIntent.putExtra("Repair", true);
        newIntent.putExtra("RepairID", appWidgetId);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.rootLayout, pendingIntent);

        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    /**
     * Shows only the active localization message on a fresh layout, without reading the database;
     * the next updateWidget call replaces it.
     */
    public static void showLocalizingState(Context context, int type, int appWidgetId, AppWidgetManager appWidgetManager) {
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        int layout = appWidgetInfo.initialLayout;

        RemoteViews rv = new RemoteViews(context.getPackageName(), layout);

        // Hide all views and show the localization message
        setStatusVisibility(context, rv, type, true, WidgetStatus.LOCALIZATION_ACTIVE, appWidgetId);

        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    /**
     * Can hide the interface and show several icons dependent of the current widget status.
     */
    private static void setStatusVisibility(Context context, RemoteViews rv, int type, boolean hide, WidgetStatus widgetStatus, int appWidgetId) {

        // Section :: (Un)hides the content of the widget.

        int visibility;
        // hide toggles the main content blocks for each type; for type 1 only layoutInnerCurrent
        // is toggled. INVISIBLE keeps the views' space, so the widget keeps its size while empty.
        // The info text is always hidden first, and only the four localization and permission
        // statuses show it again.
        if (hide) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }

        rv.setViewVisibility(R.id.layoutInnerCurrent, visibility);
        rv.setViewVisibility(R.id.widget_txt_info, View.INVISIBLE);

        // Dependent on widget type.
        switch (type) {
            case 2:
                rv.setViewVisibility(R.id.layoutWeatherCurrent, visibility);
                rv.setViewVisibility(R.id.layoutWeather, visibility);
                break;
            case 3:
                rv.setViewVisibility(R.id.layoutWeatherCurrent, visibility);
                rv.setViewVisibility(R.id.layoutWhiteBorder, visibility);
                rv.setViewVisibility(R.id.layoutWeatherForecast1, visibility);
                rv.setViewVisibility(R.id.layoutWeatherForecast2, visibility);
                break;
        }

        // Section :: Sets different status dependent views and show error messages.

        switch (widgetStatus) {
            // UNDEFINED clears both no-connection icons. With hide=true, as in the repair prompt,
            // the widget is then blank apart from the location text.
            case UNDEFINED:
                // Dependent on widget type.
                if (type != 1) {
                    rv.setViewVisibility(R.id.widget_img_noconnection_small, View.INVISIBLE);
                }
                rv.setViewVisibility(R.id.widget_img_noconnection_current, View.INVISIBLE);
                break;
            // Only types 2 and 3 get the small icon for the forecast part. On type 1 this status
            // shows no icon at all.
            case CONNECTION_ERROR:
                // Dependent on widget type.
                if (type != 1) {
                    rv.setViewVisibility(R.id.widget_img_noconnection_small, View.VISIBLE);
                }
                rv.setViewVisibility(R.id.widget_img_noconnection_current, View.INVISIBLE);
                break;
            case LOCALIZATION_DISABLED:
                showInfoText(rv, type);
                rv.setTextViewText(R.id.widget_txt_info, context.getResources().getString(R.string.search_message_location_services_disabled));
                break;
            case NO_PERMISSION_GRANTED:
                showInfoText(rv, type);
                rv.setTextViewText(R.id.widget_txt_info, context.getResources().getString(R.string.permission_snackbar_location_denied));
                break;
            case LOCALIZATION_ACTIVE:
                showInfoText(rv, type);
                rv.setTextViewText(R.id.widget_txt_info, context.getResources().getString(R.string.widget_localization_active));
                break;
            case LOCALIZATION_ERROR:
                showInfoText(rv, type);
                rv.setTextViewText(R.id.widget_txt_info, context.getResources().getString(R.string.search_message_localization_error));
                break;
            // Runs after the shared section and overrides it. The outer current block stays
            // visible for types 2 and 3, the inner current content is hidden, only the current
            // no-connection icon is shown, and the temperature reads "-°".
            case CONNECTION_ERROR_CURRENT:
                // Dependent on widget type.
                if (type != 1) {
                    rv.setViewVisibility(R.id.layoutWeatherCurrent, View.VISIBLE);
                }
                rv.setViewVisibility(R.id.layoutInnerCurrent, View.INVISIBLE);
                rv.setViewVisibility(R.id.widget_img_noconnection_small, View.INVISIBLE);
                rv.setViewVisibility(R.id.widget_img_noconnection_current, View.VISIBLE);
                rv.setTextViewText(context.getResources().getIdentifier("widget_txt_temp_current", "id", context.getPackageName()), "-" + "\u00B0");
                break;
        }
    }

    /**
     * Clears both no-connection icons and shows the info view; the caller sets the message text
     * right after.
     */
    private static void showInfoText(RemoteViews views, int widgetType) {
        // Dependent on widget type.
        if (widgetType != 1) {
            views.setViewVisibility(R.id.widget_img_noconnection_small, View.INVISIBLE);
        }
        views.setViewVisibility(R.id.widget_img_noconnection_current, View.INVISIBLE);
        views.setViewVisibility(R.id.widget_txt_info, View.VISIBLE);
    }

    private static void setWindIcon(Context applicationContext,
                                    RemoteViews rv,
                                    Cursor cursor,
                                    int index,
                                    int wind_id,
                                    WidgetColors widgetColors) {
        // The column holds a colour word. "black" shows the medium-wind icon and "red" the
        // strong-wind icon, with the wdgt variants on white-font themes. Null or any other value,
        // including a different letter case, removes the view with GONE.
        if (cursor.isNull(index)) {
            rv.setViewVisibility(wind_id, View.GONE);
        } else {
            String windColor = cursor.getString(index);
            if (windColor.equals("black")) {
                if (widgetColors.fontColor == Color.WHITE) {
                    rv.setImageViewResource(wind_id, R.drawable.wo_icn_wdgt_wind_med);
                } else {
                    rv.setImageViewResource(wind_id, R.drawable.wo_icn_wind_med);
                }
                rv.setViewVisibility(wind_id, View.VISIBLE);
            } else if (windColor.equals("red")) {
                if (widgetColors.fontColor == Color.WHITE) {
                    rv.setImageViewResource(wind_id, R.drawable.wo_icn_wdgt_wind_strong);
                } else {
                    rv.setImageViewResource(wind_id, R.drawable.wo_icn_wind_strong);
                }
                rv.setViewVisibility(wind_id, View.VISIBLE);
            } else {
                rv.setViewVisibility(wind_id, View.GONE);
            }
        }
    }


    /**
     * Moves the data's own timestamp (location column 15) forward by the time elapsed since
     * dbUpdateTime, then compares it with the configured switch time on that timestamp's day.
     * Example: a stamp of 05:00 with the last update 3 h ago becomes 08:00, and the update counts
     * as due only if that is later than the switch time. A null cursor or any parse error counts
     * as due.
     */
    private static boolean isUpdateDue(Cursor weatherData, long dbUpdateTime) {
        boolean isUpdateDue;
        if (weatherData != null) {
            try {
                String dataUpdateString = weatherData.getString(15);
                // Cloning the calendar instances we later modify in order to avoid creating new ones.
                Calendar dataUpdate = WeatherFormatter.parseCalendar(dataUpdateString);
                Calendar pushUpdate = (Calendar) dataUpdate.clone();
                // Elapsed time is clamped at zero, so a clock behind dbUpdateTime cannot move the
                // stamp backwards. fillForecast only calls this with less than a day elapsed, so
                // the int cast stays in range.
                dataUpdate.add(Calendar.MILLISECOND, (int) Math.max(DateTimeUtils.currentTimeMillis() - dbUpdateTime, 0));

                // Set the configured switch time on the date for which the forecast is done to
                // decide which forecast we actually show.
                pushUpdate.set(Calendar.HOUR_OF_DAY, PreferenceConstants.firstCode);
                pushUpdate.set(Calendar.MINUTE, PreferenceConstants.secondCode);
                pushUpdate.set(Calendar.SECOND, PreferenceConstants.thirdCode);
                pushUpdate.set(Calendar.MILLISECOND, PreferenceConstants.fourthCode);

                isUpdateDue = (dataUpdate.compareTo(pushUpdate) > 0);
            } catch (Exception e) {
                LogCategory.logException(e);
                isUpdateDue = true;
            }
        } else {
            isUpdateDue = true;
        }

        return isUpdateDue;
    }

    /**
     * Get the day label text.
     */
    private static CharSequence getDayLabel(Context applicationContext, Cursor weatherData, Calendar date) {
        // Labels depend on cursor position, not on comparison with today's date. Position 0 is
        // "today", position 1 "tomorrow", and later rows get the weekday name. A row timed 00:00
        // to 00:15 moves one step later: position 0 becomes "tomorrow" and position 1 the weekday.
        CharSequence nextDay = applicationContext.getResources().getString(R.string.weather_time_tomorrow);
        CharSequence today = applicationContext.getResources().getString(R.string.weather_time_today);
        CharSequence dayText = "";

        if (weatherData.isFirst()) {
            if (date.get(Calendar.HOUR_OF_DAY) == 0 && date.get(Calendar.MINUTE) <= 15) {
                // Time is between 12:00 und 12:15 AM
                dayText = nextDay;
            } else {
                dayText = today;
            }
        } else if (weatherData.getPosition() == 1) {
            if (date.get(Calendar.HOUR_OF_DAY) == 0 && date.get(Calendar.MINUTE) <= 15) {
                // Time is between 12:00 und 12:15 AM
                dayText = DateTimeUtils.dayOfWeekName(date.getTime());
            } else {
                dayText = nextDay;
            }
        } else {
            dayText = DateTimeUtils.dayOfWeekName(date.getTime());
        }

        return dayText;
    }

    /**
     * A result of 0 for any type other than 2 or 3 makes the forecast loop do nothing.
     */
    private static int swapForecastIndex(int widgetType) {
        int i;
        switch (widgetType) {
            case 2:
                // Three forecast days.
                i = 3;
                break;
            case 3:
                // Two forecast days.
                i = 2;
                break;
            default:
                i = 0;
                break;
        }
        return i;
    }
}
