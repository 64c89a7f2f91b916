/*
 * Base of every cycle step: update runs the step, then passes the manager on.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;

public abstract class UpdateState {
   protected final UpdateManager manager;

   public UpdateState(UpdateManager manager) {
      this.manager = manager;
   }

   public abstract void update(Context context);
}
