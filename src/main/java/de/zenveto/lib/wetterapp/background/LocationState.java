/*
 * Second step of the cycle. isUpdateDue combines the warnings setting with each dynamic widget's
 * interval and last time, and records in the manager whether any dynamic widget exists. When
 * offline, the state sets the waiting-for-internet flag and skips to forecast; it also skips to
 * forecast when no update is due or location permission is missing.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;
import android.database.Cursor;

import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.PermissionHelper;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.location.FindMode;
import de.zenveto.utils.location.FixCallback;
import de.zenveto.utils.location.FixType;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationOptionsBuilder;

/**
 * Decides whether warnings or dynamic-location widgets need a new position. If so, it requests a
 * fix and continues from onFix; otherwise it goes straight to forecast.
 */
public class LocationState extends UpdateState implements FixCallback {
   public LocationState(UpdateManager manager) {
      super(manager);
   }

   public void update(Context context) {
      try {
         if(this.manager.enabled) {
            if(this.isUpdateDue(context)) {
               if(PermissionHelper.hasLocationPermission(context)) {
                  this.requestLocation();
               } else {
                  this.setNextState();
               }
            } else {
               this.setNextState();
            }
         } else {
            AppPreferences.setWaitingForInternet(context, true);
            this.setNextState();
         }
      } catch (Exception e) {
         LogCategory.logException(e);
         this.setNextState();
      }

   }

   public void setNextState() {
      this.manager.setState(this.manager.states.forecastState);
   }

   private void setLocationFixState() {
      this.manager.setState(this.manager.states.searchState);
   }

   /**
    * Takes the smallest of 15 minutes (only when warnings use a dynamic location) and each dynamic
    * widget's non-zero column 5 as the interval, and the oldest non-zero column 6 as the widget
    * time; Long.MAX_VALUE in either means none was found. When no interval is found, no update is
    * due.
    */
   private boolean isUpdateDue(Context context) {
      WidgetDatabase db = WidgetDatabase.getInstance(context);
      long warningPrivateInterval = AppPreferences.isWarningsEnabled(context)?(AppPreferences.isWarningsDynamicLocation(context)?900000L:9223372036854775807L):9223372036854775807L;
      Cursor cursor = db.queryDynamicWidgets();
      long widgetPrivateInterval;
      if(cursor != null && cursor.getCount() > 0) {
         cursor.moveToFirst();
         widgetPrivateInterval = 9223372036854775807L;

         for(int i = 0; i < cursor.getCount(); ++i) {
            long widgetInterval = cursor.getLong(5);
            long widgetLastActuality = cursor.getLong(6);
            if(widgetInterval != 0L && widgetInterval < warningPrivateInterval) {
               warningPrivateInterval = widgetInterval;
            }

            if(widgetLastActuality != 0L && widgetLastActuality < widgetPrivateInterval) {
               widgetPrivateInterval = widgetLastActuality;
            }

            cursor.moveToNext();
         }

         this.manager.setForced(true);
      } else {
         this.manager.setForced(false);
         widgetPrivateInterval = 9223372036854775807L;
      }

      if(cursor != null) {
         cursor.close();
      }

      // Due when the oldest widget time is older than the interval less one minute: an interval of
      // 600000 and a time 595000 ms ago give now - 595000 < now + 60000 - 600000 = now - 540000.
      // Otherwise due when the stored dynamic-location value plus the interval lies before now
      // plus one minute.
      if(warningPrivateInterval != 9223372036854775807L) {
         long currentTime = DateTimeUtils.currentTimeMillis() + 60000L;
         if(widgetPrivateInterval < currentTime - warningPrivateInterval) {
            return true;
         }

         if(AppPreferences.getDynamicLocationUpdateInterval(context) + warningPrivateInterval < currentTime) {
            return true;
         }
      }

      return false;
   }

   private void requestLocation() {
      // The result arrives asynchronously in onFix, which picks the next state.
      WetterApplication.getLocationTracker().find((new LocationOptionsBuilder(this)).withFindMode(FindMode.WIDGET).build());
   }

   /**
    * FIX and LAST_KNOWN_FIX both store the location as not fixed and go through the city search.
    * Any other fix type goes straight to forecast and leaves the stored location unchanged.
    */
   public void onFix(GIDLocation location, FixType fixType) {
      switch(fixType) {
      case FIX:
      case LAST_KNOWN_FIX:
         this.manager.setLocation(location, false);
         this.setLocationFixState();
         break;
      default:
         this.setNextState();
      }

   }
}
