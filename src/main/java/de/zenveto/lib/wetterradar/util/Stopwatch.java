package de.zenveto.lib.wetterradar.util;

import android.os.SystemClock;

/**
 * A simple implementation of a stopwatch based on {@link SystemClock#uptimeMillis()}.
 * An implementation needs to specify what to do in case the threshold is elapsed
 */

public abstract class Stopwatch {

  private final long thresholdMillis;
  private long startTime;

  public Stopwatch(long thresholdMillis) {
    this.thresholdMillis = thresholdMillis;
  }

  public final void start() {
    // uptimeMillis does not advance during deep sleep, so sleep time is not counted.
    startTime = SystemClock.uptimeMillis();
  }

  public final void stop() {
    // Without a prior start, startTime is 0 and the whole uptime counts as elapsed.
    long elapsedMillis = SystemClock.uptimeMillis() - startTime;
    // Reaching the threshold exactly also counts as elapsed.
    if (elapsedMillis >= thresholdMillis) {
      onElapsed(elapsedMillis);
    }
  }

  protected abstract void onElapsed(long elapsedMillis);
}
