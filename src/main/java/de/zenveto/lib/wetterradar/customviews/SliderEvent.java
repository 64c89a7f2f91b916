/*
 * Kinds of slider events that SliderObservable publishes together with a value.
 */
package de.zenveto.lib.wetterradar.customviews;

public enum SliderEvent
{
  SLIDER_SET,
  THUMB_TOUCHED,
  TRACKING_STARTED
}
