/*
 * Binder that UpdateService returns from onBind; it holds the service instance.
 */
package de.zenveto.lib.wetterapp.background;

import android.os.Binder;

public class ServiceBinder extends Binder {
   final UpdateService service;

   public ServiceBinder(UpdateService service) {
      this.service = service;
   }
}
