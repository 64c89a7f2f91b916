/*
 * Runs WarningsApi.updateLocations for the widget rows in the cursor on a background thread, then
 * on the main thread closes the cursor and moves the owning state to its next step. The task takes
 * over the cursor, so the caller must not close it, and the result does not change which step
 * follows.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import de.zenveto.lib.wetterapp.net.WarningsApi;

class CurrentWeatherUpdateTask extends AsyncTask<Nullable, Void, Boolean> {
   final CurrentWeatherState owner;
   final Context context;
   final Cursor cursor;

   CurrentWeatherUpdateTask(CurrentWeatherState owner, Context context, Cursor cursor) {
      this.owner = owner;
      this.context = context;
      this.cursor = cursor;
   }

   protected Boolean doInBackground(Nullable... params) {
      return this.updateCurrent(params);
   }

   protected void onPostExecute(Boolean result) {
      this.onFinished(result);
   }

   protected Boolean updateCurrent(Nullable... params) {
      Thread.currentThread().setName("UpdateCurrentTask");
      return WarningsApi.updateLocations(this.context, this.cursor);
   }

   protected void onFinished(Boolean result) {
      super.onPostExecute(result);
      this.cursor.close();
      this.owner.setNextState();
   }
}
