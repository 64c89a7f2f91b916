/*
 * Observable that stores an event and a value and then notifies observers. setChanged is needed
 * because Observable skips notification otherwise, and observers read the pair through the getters
 * because no argument is passed.
 */
package de.zenveto.lib.wetterradar.customviews;

import java.util.Observable;

public class SliderObservable extends Observable
{
  SliderEvent mEvent;
  Object mValue;

  public void publish(SliderEvent event, Object value)
  {
    setEvent(event);
    setValue(value);
    setChanged();
    notifyObservers();
  }

  private void setEvent(SliderEvent event)
  {
    mEvent = event;
  }

  public SliderEvent getEvent()
  {
    return mEvent;
  }

  private void setValue(Object value)
  {
    mValue = value;
  }

  public Object getValue()
  {
    return mValue;
  }
}
