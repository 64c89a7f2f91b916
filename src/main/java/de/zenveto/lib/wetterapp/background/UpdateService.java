/*
 * Service started by AlarmReceiver. It passes each start intent to the UpdateManager singleton and
 * registers itself as the listener that releases the intent's wake lock when the cycle finishes.
 */
package de.zenveto.lib.wetterapp.background;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import de.zenveto.widget.AbstractWidgetProvider;

public class UpdateService extends Service implements IntentCompletionListener {
   private final IBinder binder = new ServiceBinder(this);

   public void onCreate() {
   }

   public int onStartCommand(Intent intent, int flags, int startId) {
      this.processIntent(intent);
      // 2 is START_NOT_STICKY: a killed service is not restarted until a new start arrives.
      return 2;
   }

   public void processIntent(Intent intent) {
      UpdateManager manager = UpdateManager.getInstance(this.getApplicationContext());
      manager.setListener(this);
      manager.handleIntent(intent);
   }

   public void completeIntent(Intent intent) {
      AlarmReceiver.completeWakefulIntent(intent);
   }

   public IBinder onBind(Intent intent) {
      return this.binder;
   }

   /**
    * Any configuration change refreshes all widgets.
    */
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      AbstractWidgetProvider.refreshWidgets(this.getApplicationContext());
   }
}
