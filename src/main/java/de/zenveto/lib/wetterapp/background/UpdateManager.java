/*
 * Process-wide singleton that drives the update cycle as a chain of states. setState stores a
 * state and runs its update at once, and each state ends by calling setState with its successor or
 * null, either directly or from an asynchronous callback. A null state means no cycle is running.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;
import android.content.Intent;

import de.zenveto.utils.location.GIDLocation;

public class UpdateManager {
   private static UpdateManager instance;
   protected UpdateStates states;
   IntentCompletionListener listener;
   private Intent intent;
   private UpdateState state;
   private Context context;
   boolean forced;
   boolean enabled;
   boolean fixed;
   GIDLocation location;

   private UpdateManager(Context context) {
      this.context = context;
      this.states = new UpdateStates(this, this);
   }

   public static UpdateManager getInstance(Context context) {
      if(instance == null) {
         instance = new UpdateManager(context);
      } else {
         instance.setContext(context);
      }

      return instance;
   }

   /**
    * The field is set before update runs, so while a step waits on async work, handleIntent sees a
    * cycle in progress.
    */
   public void setState(UpdateState state) {
      this.state = state;
      if(state != null) {
         this.state.update(this.context);
      }

   }

   public void handleIntent(Intent intent) {
      if(this.state == null) {
         this.intent = intent;
         this.setState(this.states.connectionState);
      } else {
         // A cycle is already running, so this intent's wake lock is released at once and the
         // intent is dropped.
         AlarmReceiver.completeWakefulIntent(intent);
      }

   }

   public void setListener(IntentCompletionListener listener) {
      this.listener = listener;
   }

   public void setContext(Context context) {
      this.context = context;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void finish() {
      this.listener.completeIntent(this.intent);
   }

   public void setForced(boolean forced) {
      this.forced = forced;
   }

   public void setLocation(GIDLocation location, boolean fixed) {
      this.location = location;
      this.fixed = fixed;
   }
}
