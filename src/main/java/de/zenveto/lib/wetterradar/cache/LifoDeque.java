/*
 * Blocking deque whose offer, add and put insert at the head, so consumers taking from the head
 * receive the most recently added element first.
 */
package de.zenveto.lib.wetterradar.cache;

import android.annotation.TargetApi;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

@TargetApi(9)
public class LifoDeque<E> extends LinkedBlockingDeque<E> {
   public LifoDeque() {
   }

   public boolean offer(E e) {
      return super.offerFirst(e);
   }

   public boolean offer(E e, long timeout, TimeUnit unit) throws InterruptedException {
      return super.offerFirst(e, timeout, unit);
   }

   public boolean add(E e) {
      return super.offerFirst(e);
   }

   public void put(E e) throws InterruptedException {
      super.putFirst(e);
   }
}
