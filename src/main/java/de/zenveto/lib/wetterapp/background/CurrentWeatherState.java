/*
 * Refreshes current-weather reports for location widgets when any is stale, then hands over to the
 * tracking state. When online, the widget cursor either goes to an async task, which closes it and
 * advances the cycle when done, or is closed here before advancing at once. When offline, it sets
 * the waiting-for-internet flag so that a later connectivity broadcast reruns the update.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.Nullable;

import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;

public class CurrentWeatherState extends UpdateState {
   public CurrentWeatherState(UpdateManager manager) {
      super(manager);
   }

   public void update(Context context) {
      try {
         if(this.manager.enabled) {
            Cursor cursor = WidgetDatabase.getInstance(context).queryLocationWidgets();
            if(this.isStale(context, cursor)) {
               this.startUpdateTask(context, cursor);
            } else {
               if(cursor != null) {
                  cursor.close();
               }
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
      this.manager.setState(this.manager.states.trackingState);
   }

   /**
    * Walks each location widget row and looks up its current report by the id in column 1. It
    * returns stale at the first widget that has no report or whose report time, in the report's
    * column 1, is over 14 minutes old: a report 14m30s old gives 870000 + 60000 = 930000 > 900000.
    */
   private boolean isStale(Context context, Cursor cursor) {
      if(cursor != null) {
         WidgetDatabase db = WidgetDatabase.getInstance(context);
         cursor.moveToFirst();
         long currentTime = DateTimeUtils.currentTimeMillis();

         for(int i = 0; i < cursor.getCount(); ++i) {
            Cursor currentCursor = db.getCurrent(cursor.getString(1));
            if(currentCursor == null) {
               return true;
            }

            currentCursor.moveToFirst();
            long currentReportTime = currentCursor.getLong(1);
            if(currentTime - currentReportTime + 60000L > 900000L) {
               currentCursor.close();
               return true;
            }

            cursor.moveToNext();
            currentCursor.close();
         }

         return false;
      } else {
         return false;
      }
   }

   private void startUpdateTask(Context context, Cursor cursor) {
      if(cursor != null) {
         (new CurrentWeatherUpdateTask(this, context, cursor)).execute(new Nullable[0]);
      }

   }
}
