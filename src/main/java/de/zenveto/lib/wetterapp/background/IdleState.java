/*
 * Final step of the cycle: it has the manager complete the intent that started the cycle, then
 * clears the current state even if that failed, so the next intent can start a new cycle.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;

import de.zenveto.utils.LogCategory;

public class IdleState extends UpdateState {
   public IdleState(UpdateManager manager) {
      super(manager);
   }

   public void update(Context context) {
      try {
         this.manager.finish();
      } catch (Exception e) {
         LogCategory.logException(e);
      }

      this.clearState();
   }

   public void clearState() {
      this.manager.setState((UpdateState)null);
   }
}
