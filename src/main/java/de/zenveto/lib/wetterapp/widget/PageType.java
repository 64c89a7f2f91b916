/*
 * Lists the widget pages, each with a fixed label and number. An enum has one instance per
 * constant, so the stamps stored through the setters are shared by every user in the process.
 */
package de.zenveto.lib.wetterapp.widget;

public enum PageType {

  TOP("DailyTopics", 14),
  GERMANY("GermanyWeather", 12),
  TREND("GermanyTrend", 13),
  WEEKEND("Weekend", 15),
  UNKNOWN("", 0),
  OFFLINE("Offline", -1);

  private String label;
  private int number;
  private long updateStamp;
  /**
   * Starts at 0. updateStamp has no initializer, so it also starts at 0 until a setter runs.
   */
  private long timeStamp = 0L;

  PageType(String label, int number) {
    this.label = label;
    this.number = number;

  }

  public String getLabel() {
    return this.label;
  }

  public int getNumber() {
    return this.number;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setUpdateStamp(long updateStamp) {
    this.updateStamp = updateStamp;
  }

  public long getUpdateStamp() {
    return updateStamp;
  }

}
