/*
 * Display modes, each with a color resource: highlight for forecast, white for current.
 */
package de.zenveto.lib.wetterradar.customviews;

import de.zenveto.lib.wetterradar.R;

public enum ViewMode
{
  CURRENT,
  FORECAST;

  public int getColorRes()
  {
    switch (this)
    {
      case FORECAST:
        return R.color.wo_color_highlight;
      case CURRENT:
    }
    return R.color.wo_color_white;
  }
}
