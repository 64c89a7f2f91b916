/*
 * First step of the update cycle: it stores whether the device is online in the manager's enabled
 * flag, which later states read, then hands over to the location state; an exception instead
 * leaves the manager with no state.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.receiver.InternetConnectionReceiver;

public class ConnectionState extends UpdateState {
   public ConnectionState(UpdateManager manager) {
      super(manager);
   }

   public void update(Context context) {
      try {
         this.manager.setEnabled(InternetConnectionReceiver.isConnected(context));
         this.setNextState();
      } catch (Exception e) {
         LogCategory.logException(e);
         this.clearState();
      }

   }

   public void setNextState() {
      this.manager.setState(this.manager.states.locationState);
   }

   private void clearState() {
      this.manager.setState((UpdateState)null);
   }
}
