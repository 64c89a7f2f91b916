package de.zenveto.lib.wetterradar.util;

import de.zenveto.utils.LogCategory;

/**
 * An implementation of Stopwatch that logs a message in case the threshold is elapsed.
 */

public class LoggingStopwatch extends Stopwatch {

  private final LogCategory logger;
  private final String tag;
  private final String message;

  /**
   * The int threshold is widened to long by the parent.
   */
  public LoggingStopwatch(int thresholdMillis, LogCategory logger, String tag, String message) {
    super(thresholdMillis);
    this.logger = logger;
    this.tag = tag;
    this.message = message;
  }

  @Override
  protected void onElapsed(long elapsedMillis) {
    // Example: message "load" with 1200 elapsed logs "load 1200 ms".
    logger.warn(tag, message + " " + elapsedMillis + " ms");
  }

}
