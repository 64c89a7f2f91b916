/*
 * Refreshes hourly forecasts for forecast widgets when any is stale, then hands over to the
 * current-weather state. It sets the waiting-for-internet flag when offline and still advances
 * after an error.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.Nullable;

import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;

public class ForecastState extends UpdateState {
   public ForecastState(UpdateManager manager) {
      super(manager);
   }

   public void update(Context context) {
      try {
         if(this.manager.enabled) {
            Cursor cursor = WidgetDatabase.getInstance(context).queryForecastWidgets();
            if(this.isStale(cursor)) {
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
      this.manager.setState(this.manager.states.currentState);
   }

   /**
    * A row's age is measured from the newer of column 18 and widget_stamp, and the first row older
    * than 59 minutes marks the set stale: a stamp 59.5 minutes old gives 3570000 + 60000 = 3630000
    * > 3600000.
    */
   private boolean isStale(Cursor cursor) {
      if(cursor != null) {
         cursor.moveToFirst();
         long currentTime = DateTimeUtils.currentTimeMillis();

         for(int i = 0; i < cursor.getCount(); ++i) {
            long dataActuality = cursor.getLong(18);
            long widgetStamp = cursor.getLong(cursor.getColumnIndexOrThrow("widget_stamp"));
            dataActuality = dataActuality > widgetStamp?dataActuality:widgetStamp;
            if(currentTime - dataActuality + 60000L > 3600000L) {
               return true;
            }

            cursor.moveToNext();
         }

         return false;
      } else {
         return false;
      }
   }

   /**
    * Only reached after isStale returned true, which needs a non-null cursor; the task then owns
    * the cursor and closes it.
    */
   private void startUpdateTask(Context context, Cursor cursor) {
      (new ForecastUpdateTask(this, context, cursor)).execute(new Nullable[0]);
   }
}
