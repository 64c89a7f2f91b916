/*
 * Fetches an hourly forecast for each row of the forecast-widget cursor on a background thread,
 * then on the main thread closes the cursor and moves the owning state on. Each successful fetch
 * is followed by removing orphan data for that location.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import de.zenveto.lib.weather.forecast.ForecastPeriod;
import de.zenveto.lib.wetterapp.net.WarningsApi;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;

class ForecastUpdateTask extends AsyncTask<Nullable, Void, Boolean> {
   final ForecastState owner;
   final Context context;
   final Cursor cursor;

   ForecastUpdateTask(ForecastState owner, Context context, Cursor cursor) {
      this.owner = owner;
      this.context = context;
      this.cursor = cursor;
   }

   protected Boolean doInBackground(Nullable... params) {
      return this.updateForecasts(params);
   }

   protected void onPostExecute(Boolean result) {
      this.onFinished(result);
   }

   protected Boolean updateForecasts(Nullable... params) {
      Thread.currentThread().setName("UpdateForecastTask");
      WidgetDatabase db = WidgetDatabase.getInstance(this.context);
      // Overwritten on each row, so the returned value reflects the last location fetched; with no
      // rows or a null cursor it stays true.
      boolean result = true;
      if(this.cursor != null) {
         this.cursor.moveToFirst();

         for(int i = 0; i < this.cursor.getCount(); ++i) {
            String locationId = this.cursor.getString(1);
            result = WarningsApi.fetchForecast(this.context, locationId, true, ForecastPeriod.HOURLY);
            if(result) {
               db.removeOrphanData(locationId);
            }

            this.cursor.moveToNext();
         }
      }

      return Boolean.valueOf(result);
   }

   protected void onFinished(Boolean result) {
      super.onPostExecute(result);
      // The guard covers a null or already closed cursor, and the owner advances whatever the
      // result.
      if(this.cursor != null && !this.cursor.isClosed()) {
         this.cursor.close();
      }

      this.owner.setNextState();
   }
}
